// Stand-in for Minecraft's ContainerHelper.
package net.minecraft.world;

import java.util.List;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public class ContainerHelper {
    /**
     * Keeps empty stacks too, while Minecraft saves only filled ones, each with its slot number.
     */
    public static CompoundTag m_18973_(CompoundTag tag, NonNullList<ItemStack> items) {
        tag.put("Items", items.stream().map(ItemStack::m_41777_).toList());
        return tag;
    }

    public static void m_18980_(CompoundTag tag, NonNullList<ItemStack> items) {
        List<ItemStack> saved = (List<ItemStack>) tag.getOrDefault("Items", List.of());
        for (int i = 0; i < Math.min(saved.size(), items.size()); i++) items.set(i, saved.get(i).m_41777_());
    }
}
