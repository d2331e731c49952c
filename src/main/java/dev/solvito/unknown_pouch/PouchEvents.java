/*
 * Moves items a player may not hold, as decided by item stage restrictions, out of the inventory
 * and into the player's first unknown pouch, or refuses and drops them when there is no pouch.
 * Both event handlers find a pouch by scanning slots 0 to 39, then use isQualified to judge the
 * item and Util.insertItem to store it. The tick handler cleans up items that are already in the
 * inventory, and the pickup handler stops new ones from arriving. getDisplayName builds the
 * coloured chat text that both handlers send after a successful store.
 */
package dev.solvito.unknown_pouch;

import java.lang.reflect.Method;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicReference;

import net.darkhax.gamestages.GameStageHelper;
import net.darkhax.itemstages.RestrictionManager;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.EntityItemPickupEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "unknown_pouch")
public final class PouchEvents
{
    /**
     * Upper bound of the pouch search in both handlers; only the first pouch found below this slot
     * index is used.
     */
    public static final int MAX_SLOT_NUMBER = 40;
    /**
     * Read by getDisplayName and invoked reflectively as a static method that takes the stack; any
     * failure of that call falls back to a translated default name.
     */
    private static final AtomicReference<Method> method = new AtomicReference<>();

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onPlayerTick(TickEvent.PlayerTickEvent e)
    {
        // Runs once per tick, in the start phase, for real players, and only when the level flag
        // checked here is unset.
        if (e.phase != TickEvent.Phase.START || e.player == null || e.player.m_9236_().f_46443_ || e.player instanceof FakePlayer)
        {
            return;
        }
        
        Player player = e.player;
        Inventory inv = player.m_150109_();
        boolean hasPouch = false;
        ItemStack pouch = ItemStack.f_41583_;

        // The first matching slot wins, so if the player carries several pouches only the
        // lowest-indexed one is ever filled.
        for (int i = 0; i < MAX_SLOT_NUMBER; ++i)
        {
            var stack = player.m_150109_().m_8020_(i);
            if (isValidPouch(stack))
            {
                hasPouch = true;
                pouch = stack;
                break;
            }
        }

        for (int slot = 0; slot < inv.m_6643_(); slot++)
        {
            ItemStack stack = inv.m_8020_(slot);
            if (!isQualified(player, stack, true))
            {
                // Clear invalid items
                inv.m_36057_(stack);

                // The pouch itself must pass isQualified; a pouch the player is not qualified for
                // counts as no pouch, and the item is dropped instead.
                if (hasPouch && isQualified(player, pouch, true))
                {
                    // Items in any configured disabled stage have already been cleared above, so
                    // continue discards them without storing or dropping them. requireNonNull
                    // throws if no restriction is found for the stack.
                    if (PouchConfig.disabledStagesList.get().stream().anyMatch(stage -> Objects.requireNonNull(RestrictionManager.INSTANCE.getRestriction(player, stack)).getStages().contains(stage)))
                    {
                        if (PouchConfig.showMessage.get())
                            player.m_213846_(Component.m_237115_("unknown_pouch.disabled_item_message").m_6270_(Style.f_131099_.m_131140_(ChatFormatting.RED)));

                        continue;
                    }

                    // A non-empty remnant means the pouch could not take the whole stack.
                    ItemStack remnant = Util.insertItem(pouch, stack);

                    String displayString = getDisplayName(stack);

                    // On overflow the whole stack is dropped as a new ItemEntity, not just the
                    // remnant. This message is sent even when showMessage is off.
                    if (!remnant.m_41619_())
                    {
                        player.m_213846_(Component.m_237115_("unknown_pouch.cant_pickup_pouch_full_message").m_6270_(Style.f_131099_.m_131140_(ChatFormatting.YELLOW)));
                        player.m_9236_().m_7967_(new ItemEntity(player.m_9236_(), player.m_20185_(), player.m_20186_(), player.m_20189_(), stack.m_41777_()));
                    }
                    else
                    {
                        inv.m_36057_(stack);

                        if (PouchConfig.showMessage.get())
                            player.m_213846_(Component.m_237110_("unknown_pouch.pickup_message", displayString).m_6270_(Style.f_131099_.m_131140_(ChatFormatting.YELLOW)));
                    }
                }

                // Drop it if player doesn't have a usable pouch to store it in
                else if (!stack.m_41619_())
                {
                    if (PouchConfig.showMessage.get())
                        player.m_213846_(Component.m_237115_("unknown_pouch.cant_pickup_message").m_6270_(Style.f_131099_.m_131140_(ChatFormatting.YELLOW)));
                    player.m_9236_().m_7967_(new ItemEntity(player.m_9236_(), player.m_20185_(), player.m_20186_(), player.m_20189_(), stack.m_41777_()));
                }
            }
        }
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onEntityItemPickup(EntityItemPickupEvent e)
    {
        if (!PouchConfig.enablePickupDetection.get())
            return;

        // Unlike the tick handler, this has no side or fake-player check and relies on the event
        // only firing where pickups happen.
        final Player player = e.getEntity();
        boolean hasPouch = false;

        ItemStack pouch = ItemStack.f_41583_;

        for (int i = 0; i < MAX_SLOT_NUMBER; ++i)
        {
            var stack = player.m_150109_().m_8020_(i);
            if (isValidPouch(stack))
            {
                hasPouch = true;
                pouch = stack;
                break;
            }
        }

        ItemStack stack = e.getItem().m_32055_();
        if (!isQualified(player, stack, true))
        {
            // Cancelling leaves the ItemEntity in the world; it is only discarded below when its
            // contents were stored or belong to a disabled stage.
            e.setCanceled(true);

            if (hasPouch && isQualified(player, pouch, true))
            {
                if (PouchConfig.disabledStagesList.get().stream().anyMatch(stage -> Objects.requireNonNull(RestrictionManager.INSTANCE.getRestriction(player, stack)).getStages().contains(stage)))
                {
                    e.getItem().m_142687_(Entity.RemovalReason.DISCARDED);

                    if (PouchConfig.showMessage.get())
                        player.m_213846_(Component.m_237115_("unknown_pouch.disabled_item_message").m_6270_(Style.f_131099_.m_131140_(ChatFormatting.RED)));

                    return;
                }

                ItemStack remnant = Util.insertItem(pouch, stack);

                String displayString = getDisplayName(stack);

                if (!remnant.m_41619_())
                {
                    // The tag holds the player's identifier, so each player sees the pouch-full
                    // message once per item entity rather than on every pickup attempt.
                    if (!e.getItem().m_19880_().contains(player.m_20148_().toString()))
                    {
                        player.m_213846_(Component.m_237115_("unknown_pouch.cant_pickup_pouch_full_message").m_6270_(Style.f_131099_.m_131140_(ChatFormatting.YELLOW)));
                        e.getItem().m_20049_(player.m_20148_().toString()); // Add tag to prevent sending message every tick
                    }
                }
                else
                {
                    e.getItem().m_142687_(Entity.RemovalReason.DISCARDED);

                    if (PouchConfig.showMessage.get())
                        player.m_213846_(Component.m_237110_("unknown_pouch.pickup_message", displayString).m_6270_(Style.f_131099_.m_131140_(ChatFormatting.YELLOW)));
                }
            }
            else if (PouchConfig.showMessage.get() && !stack.m_41619_() && !e.getItem().m_19880_().contains(player.m_20148_().toString()))
            {
                // Else just cancel the event and send message
                player.m_213846_(Component.m_237115_("unknown_pouch.cant_pickup_message").m_6270_(Style.f_131099_.m_131140_(ChatFormatting.YELLOW)));
                e.getItem().m_20049_(player.m_20148_().toString());
            }
        }
    }

    public static boolean isValidPouch(ItemStack pouch)
    {
        return pouch.m_41720_() == UnknownPouch.UNKNOWN_POUCH.get();
    }

    /**
     * Returns true when the player may hold the stack. ignoreCreative true lets creative players
     * pass. With ignoreNBT set, the stages are looked up for a fresh stack of the same item and
     * count, so data on the original stack cannot change the answer. Any exception, including
     * requireNonNull failing when no restriction exists, counts as qualified. An empty stack skips
     * the first check and is decided by the later ones.
     */
    public static boolean isQualified(Player player, ItemStack stack, boolean ignoreCreative)
    {
        // Check if stack is pickupable
        if (!Optional.ofNullable(RestrictionManager.INSTANCE.getRestriction(player, stack)).map(r -> r.isRestricted(stack)).orElse(false) && !stack.m_41619_())
            return true;

        // Check if Player is in Creative Mode
        if (player.m_7500_() && ignoreCreative)
            return true;

        // Check game stage using a new itemstack
        if (PouchConfig.ignoreNBT.get())
        {
            ItemStack baseStack = new ItemStack(stack.m_41720_(), stack.m_41613_());
            try
            {
                return GameStageHelper.hasAllOf(player, Objects.requireNonNull(RestrictionManager.INSTANCE.getRestriction(player, baseStack)).getStages());
            }
            catch (Exception ignore)
            {
            }

            return true;
        }

        try
        {
            // Check using the actual stack
            return GameStageHelper.hasAllOf(player, Objects.requireNonNull(RestrictionManager.INSTANCE.getRestriction(player, stack)).getStages());
        }
        catch (Exception ignore)
        {
        }

        return true;
    }

    public static String getDisplayName(ItemStack stack)
    {
        String unfamiliarName;
        if (PouchConfig.showItemName.get())
            unfamiliarName = stack.m_41611_().getString();

        else
        {
            try
            {
                unfamiliarName = (String) method.get().invoke(null, stack);
            }
            catch (Exception e)
            {
                unfamiliarName = Component.m_237115_("unknown_pouch.unfamiliar.default.name").getString();
            }
        }

        // For 16 of an item shown as Iron, this yields gold Iron, a space, a yellow asterisk, aqua
        // 16, then a trailing yellow code.
        return ChatFormatting.GOLD + unfamiliarName + " " + ChatFormatting.YELLOW + "* " + ChatFormatting.AQUA + stack.m_41613_() + ChatFormatting.YELLOW;
    }
}
