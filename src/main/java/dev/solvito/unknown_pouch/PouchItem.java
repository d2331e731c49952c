/*
 * Defines the unknown pouch item, which stores items that PouchEvents moved out of a player's
 * inventory. Its tooltip counts the stored stacks using PouchEvents.isQualified without the
 * creative bypass. Using the pouch gives back, in reverse slot order, the stacks the player now
 * qualifies for. It reads and writes the stored list through Util.getItems and Util.setItems.
 */
package dev.solvito.unknown_pouch;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.items.ItemHandlerHelper;

@Mod.EventBusSubscriber(modid = "unknown_pouch")
public final class PouchItem extends Item
{
    public static final String INVENTORY_TAG_NAME = "Inventory";

    public PouchItem()
    {
        super(new Properties().m_41487_(1).m_41497_(Rarity.UNCOMMON));
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public void m_7373_(ItemStack stack, @Nullable Level worldIn, List<Component> tooltip, TooltipFlag flagIn)
    {
        // Needs the client player to judge qualification, so nothing is added when there is none.
        LocalPlayer playerEntity = Minecraft.m_91087_().f_91074_;
        if (playerEntity != null)
        {
            int canPickupItemCount = 0;
            int totalItemCount = 0;
            List<ItemStack> items = Util.getItems(stack);
            for (ItemStack storedStack : items)
            {
                // ignoreCreative is false, so a creative player sees only the stacks their stages
                // actually allow.
                if (!storedStack.m_41619_() && PouchEvents.isQualified(playerEntity, storedStack, false))
                    canPickupItemCount++;

                if (!storedStack.m_41619_())
                    totalItemCount++;
            }

            String pickupItemDisplay = ChatFormatting.GREEN + I18n.m_118938_("unknown_pouch.tooltip.pickupable", String.valueOf(canPickupItemCount));
            String totalItemDisplay = ChatFormatting.YELLOW + I18n.m_118938_("unknown_pouch.tooltip.total", String.valueOf(totalItemCount));

            tooltip.add(Component.m_130674_(pickupItemDisplay));
            tooltip.add(Component.m_130674_(totalItemDisplay));
            tooltip.add(Component.m_130674_(ChatFormatting.GRAY + I18n.m_118938_("unknown_pouch.tooltip.maxcapacity", String.valueOf(PouchConfig.pouchCapacity.get()))));
        }
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level worldIn, Player player, InteractionHand handIn)
    {
        // Extraction and messages happen only when the level flag is unset. Otherwise the held
        // stack is returned unchanged.
        if (!worldIn.f_46443_)
        {
            ItemStack pouch = player.m_21120_(handIn);
            if (!(pouch.m_41720_() instanceof PouchItem))
                return InteractionResultHolder.m_19100_(player.m_21120_(handIn));

            // When set, every qualified stack is extracted regardless of free space; Forge's
            // giveItemToPlayer drops whatever does not fit at the player's feet.
            boolean pickUpAll = player.m_6144_();
            int dropCount = 0;

            // Pull items out to player
            List<ItemStack> items = Util.getItems(pouch);

            boolean isInventoryFull = false;

            // Walks from the last stored slot to the first, so later stacks are handed out before
            // earlier ones.
            for (int i = items.size() - 1; i >= 0; i--)
            {
                // Only extract items the player is qualified for
                if (PouchEvents.isQualified(player, items.get(i), false))
                {
                    // Without pickUpAll, a negative result from the inventory query stops further
                    // extraction, while later qualified stacks remain in the pouch.
                    if (!items.get(i).m_41619_() && (pickUpAll || player.m_150109_().m_36062_() >= 0))
                    {
                        dropCount++;
                        var extract = items.get(i);
                        items.set(i, ItemStack.f_41583_);
                        ItemHandlerHelper.giveItemToPlayer(player, extract);
                    }

                    // Checked after each qualified stack, so a stack that fills the last space
                    // also marks the inventory as full.
                    if (!pickUpAll && player.m_150109_().m_36062_() < 0)
                        isInventoryFull = true;
                }
            }

            // Writes the list back with extracted slots replaced by empty stacks.
            Util.setItems(pouch, items);

            // Send message
            if (dropCount == 0)
                if (isInventoryFull)
                    player.m_213846_(Component.m_237115_("unknown_pouch.open_message_full_inventory").m_6270_(Style.f_131099_.m_131140_(ChatFormatting.RED)));

                else
                    player.m_213846_(Component.m_237115_("unknown_pouch.open_message_empty").m_6270_(Style.f_131099_.m_131140_(ChatFormatting.RED)));

            else
                player.m_213846_(Component.m_237110_("unknown_pouch.open_message", String.valueOf(dropCount)).m_6270_(Style.f_131099_.m_131140_(ChatFormatting.GREEN)));
        }

        return InteractionResultHolder.m_19090_(player.m_21120_(handIn));
    }
}
