// Stand-in for Minecraft's Component.
package net.minecraft.network.chat;

import net.minecraft.client.resources.language.I18n;

public class Component {
    private final String text;
    private final Object[] args;
    private Component(String text, Object[] args) { this.text = text; this.args = args; }
    public static Component m_130674_(String text) { return new Component(text, null); }
    public static Component m_237115_(String key) { return new Component(key, new Object[0]); }
    public static Component m_237110_(String key, Object... args) { return new Component(key, args); }
    /**
     * Ignores the style, while Minecraft's components keep it.
     */
    public Component m_6270_(Style style) { return this; }
    public String getString() { return args == null ? text : I18n.m_118938_(text, args); }
}
