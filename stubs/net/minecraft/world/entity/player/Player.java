// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import java.util.*;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends Entity {
    private final Inventory inventory = new Inventory();
    public final List<Component> messages = new ArrayList<>();
    public boolean creative;
    public Player(Level level) { super(level); }
    public Inventory m_150109_() { return inventory; }
    public boolean m_7500_() { return creative; }
    public void m_213846_(Component message) { messages.add(message); }
    /**
     * The main hand is always slot 0 here; Minecraft uses the selected hotbar slot.
     */
    public ItemStack m_21120_(InteractionHand hand) { return inventory.m_8020_(hand == InteractionHand.MAIN_HAND ? 0 : 40); }
}
