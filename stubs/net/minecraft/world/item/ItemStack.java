// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

import java.util.Objects;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;

public class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(null, 0);
    private final Item item;
    private int count;
    private CompoundTag tag;
    public ItemStack(Item item, int count) { this.item = item; this.count = count; }
    public Item m_41720_() { return item; }
    public int m_41613_() { return count; }
    public void m_41764_(int count) { this.count = count; }
    public void m_41769_(int amount) { count += amount; }
    public boolean m_41619_() { return item == null || count <= 0; }
    public int m_41741_() { return item.maxStackSize; }
    public boolean m_41782_() { return tag != null; }
    /**
     * Always shows the item's key, where Minecraft would first use a custom name.
     */
    public Component m_41611_() { return Component.m_237115_(item.descriptionId); }
    public static boolean m_150942_(ItemStack a, ItemStack b) { return a.item == b.item && Objects.equals(a.tag, b.tag); }

    public CompoundTag m_41698_(String key) {
        if (tag == null) tag = new CompoundTag();
        return (CompoundTag) tag.computeIfAbsent(key, k -> new CompoundTag());
    }

    public ItemStack m_41777_() {
        ItemStack copy = new ItemStack(item, count);
        // A shallow clone, so nested tags stay shared; Minecraft copies them deeply.
        copy.tag = tag == null ? null : (CompoundTag) tag.clone();
        return copy;
    }
}
