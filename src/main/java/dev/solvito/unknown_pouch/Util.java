/*
 * Reads, writes and fills the stacks stored inside a pouch item's tag. getItems loads them into a
 * fixed-size list, and insertItem edits that list and writes it back through setItems. The tag is
 * therefore the only lasting state, and every call starts from what it holds. The list size
 * follows the pouchCapacity setting at the time of the call.
 */
package dev.solvito.unknown_pouch;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.item.ItemStack;

public final class Util
{
    // Exactly pouchCapacity entries, empty ones included.
    public static NonNullList<ItemStack> getItems(ItemStack pouch)
    {
        // The list starts as pouchCapacity empty stacks, and the load then overwrites slots from
        // the tag. The loaded stacks are new objects, so changing them leaves the pouch untouched
        // until setItems runs.
        NonNullList<ItemStack> items = NonNullList.m_122780_(PouchConfig.pouchCapacity.get(), ItemStack.f_41583_);
        // m_41698_ creates the inventory tag when it is missing, so a new pouch loads as all
        // empty.
        ContainerHelper.m_18980_(pouch.m_41698_(PouchItem.INVENTORY_TAG_NAME), items);
        return items;
    }

    public static void setItems(ItemStack pouch, List<ItemStack> items)
    {
        // The cast needs a real NonNullList, such as the one getItems returns; any other List
        // fails with ClassCastException.
        ContainerHelper.m_18973_(pouch.m_41698_(PouchItem.INVENTORY_TAG_NAME), (NonNullList<ItemStack>) items);
    }

    // EMPTY when all of the stack fits, leaving it untouched; else the stack, holding the rest.
    public static ItemStack insertItem(ItemStack pouch, ItemStack stack)
    {
        NonNullList<ItemStack> items = getItems(pouch);
        int remaining = stack.m_41613_();

        // Top up matching stacks first, then fill empty slots
        for (ItemStack stored : items)
        {
            // This pass only grows stored stacks with the same item and tag, each up to its max
            // stack size.
            if (remaining > 0 && ItemStack.m_150942_(stored, stack))
            {
                // For example, with 60 gems stored and 10 arriving, moved = min(10, 64 - 60) = 4,
                // leaving 6.
                int moved = Math.min(remaining, stored.m_41741_() - stored.m_41613_());
                stored.m_41769_(moved);
                remaining -= moved;
            }
        }

        // The leftover fills empty slots in order, at most one max stack each: 150 gems into an
        // empty pouch become 64, 64 and 22.
        for (int i = 0; i < items.size() && remaining > 0; i++)
        {
            if (items.get(i).m_41619_())
            {
                // The copy keeps the incoming item and tag, so later inserts can top this slot up.
                ItemStack placed = stack.m_41777_();
                placed.m_41764_(Math.min(remaining, stack.m_41741_()));
                items.set(i, placed);
                remaining -= placed.m_41613_();
            }
        }

        // The list is written back even when nothing moved.
        setItems(pouch, items);

        // When everything fit, the caller's stack is not changed; the test checks that a stack of
        // 10 still reads 10.
        if (remaining == 0)
            return ItemStack.f_41583_;

        // Otherwise the caller's own stack is cut down to what did not fit and returned.
        stack.m_41764_(remaining);
        return stack;
    }
}
