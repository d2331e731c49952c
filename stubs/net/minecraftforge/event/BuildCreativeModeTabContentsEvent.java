// Stand-in for Forge's BuildCreativeModeTabContentsEvent.
package net.minecraftforge.event;

import java.util.*;
import java.util.function.Supplier;
import net.minecraft.world.item.Item;

public class BuildCreativeModeTabContentsEvent {
    private final String tabKey;
    public final List<Item> items = new ArrayList<>();
    public BuildCreativeModeTabContentsEvent(String tabKey) { this.tabKey = tabKey; }
    public String getTabKey() { return tabKey; }
    public void accept(Supplier<? extends Item> item) { items.add(item.get()); }
}
