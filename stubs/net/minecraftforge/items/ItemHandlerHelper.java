// Stand-in for Forge's ItemHandlerHelper.
package net.minecraftforge.items;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Unlike Forge's helper, plays no pickup sound and never splits the stack.
 */
public class ItemHandlerHelper {
    public static void giveItemToPlayer(Player player, ItemStack stack) {
        int slot = player.m_150109_().m_36062_();
        if (slot >= 0) player.m_150109_().m_6836_(slot, stack);
        else player.m_9236_().m_7967_(new ItemEntity(player.m_9236_(), player.m_20185_(), player.m_20186_(), player.m_20189_(), stack));
    }
}
