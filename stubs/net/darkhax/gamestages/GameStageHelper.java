// Working replacement for Game Stages: the stages each player holds.
package net.darkhax.gamestages;

import java.util.*;
import net.minecraft.world.entity.player.Player;

/**
 * Stages live only in memory here; Game Stages saves them.
 */
public class GameStageHelper {
    private static final Map<Player, Set<String>> STAGES = new WeakHashMap<>();
    public static boolean hasAllOf(Player player, Collection<String> stages) { return STAGES.getOrDefault(player, Set.of()).containsAll(stages); }
    public static void addStage(Player player, String stage) { STAGES.computeIfAbsent(player, p -> new HashSet<>()).add(stage); }
}
