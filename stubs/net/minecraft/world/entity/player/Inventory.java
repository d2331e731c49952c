// Stand-in for Minecraft's Inventory: 0-35 main, 36-39 armour, 40 offhand.
package net.minecraft.world.entity.player;

import java.util.Arrays;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    private final ItemStack[] slots = new ItemStack[41];
    public Inventory() { Arrays.fill(slots, ItemStack.f_41583_); }
    public ItemStack m_8020_(int slot) { return slots[slot]; }
    public void m_6836_(int slot, ItemStack stack) { slots[slot] = stack; }
    public int m_6643_() { return slots.length; }

    public void m_36057_(ItemStack stack) {
        for (int i = 0; i < slots.length; i++)
            if (slots[i] == stack) slots[i] = ItemStack.f_41583_;
    }

    public int m_36062_() {
        for (int i = 0; i < 36; i++)
            if (slots[i].m_41619_()) return i;
        return -1;
    }
}
