// Stand-in for Minecraft's ChatFormatting.
package net.minecraft;

public enum ChatFormatting {
    RED('c'), YELLOW('e'), GOLD('6'), AQUA('b'), GREEN('a'), GRAY('7');
    private final char code;
    ChatFormatting(char code) { this.code = code; }
    @Override public String toString() { return "\u00a7" + code; }
}
