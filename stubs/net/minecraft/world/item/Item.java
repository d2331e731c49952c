// Stand-in for Minecraft's Item.
package net.minecraft.world.item;

import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Item {
    final int maxStackSize;
    public String descriptionId = "item.unnamed";
    public Item(Properties properties) { maxStackSize = properties.stacksTo; }
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) { }
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) { return InteractionResultHolder.m_19100_(player.m_21120_(hand)); }

    public static class Properties {
        private int stacksTo = 64;
        public Properties m_41487_(int stacksTo) { this.stacksTo = stacksTo; return this; }
        /**
         * Drops the rarity, which Minecraft's Properties keep.
         */
        public Properties m_41497_(Rarity rarity) { return this; }
    }
}
