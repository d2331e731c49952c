// Stand-in for Minecraft's Style.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public class Style {
    public static final Style f_131099_ = new Style();
    /**
     * Ignores the format, while Minecraft returns a new Style carrying it.
     */
    public Style m_131140_(ChatFormatting format) { return this; }
}
