// Stand-in for Forge's FakePlayer.
package net.minecraftforge.common.util;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class FakePlayer extends Player {
    public FakePlayer(Level level) { super(level); }
}
