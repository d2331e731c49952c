// Working replacement for an Item Stages restriction.
package net.darkhax.itemstages;

import java.util.Set;
import java.util.function.Predicate;
import net.minecraft.world.item.ItemStack;

public class Restriction {
    private final Predicate<ItemStack> covers;
    private final Set<String> stages;
    public Restriction(Predicate<ItemStack> covers, String... stages) { this.covers = covers; this.stages = Set.of(stages); }
    public boolean isRestricted(ItemStack stack) { return covers.test(stack); }
    public Set<String> getStages() { return stages; }
}
