// Working replacement for Item Stages' restriction list.
package net.darkhax.itemstages;

import java.util.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class RestrictionManager {
    public static final RestrictionManager INSTANCE = new RestrictionManager();
    public final List<Restriction> restrictions = new ArrayList<>();

    public Restriction getRestriction(Player player, ItemStack stack) {
        return restrictions.stream().filter(restriction -> restriction.isRestricted(stack)).findFirst().orElse(null);
    }
}
