// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.world.level.Level;

public class Entity {
    private final Level level;
    private final UUID uuid = UUID.randomUUID();
    private final Set<String> tags = new HashSet<>();
    public double x, y, z;
    public boolean sneaking;
    public RemovalReason removed;
    public Entity(Level level) { this.level = level; }
    public Level m_9236_() { return level; }
    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public UUID m_20148_() { return uuid; }
    public Set<String> m_19880_() { return tags; }
    public boolean m_20049_(String tag) { return tags.add(tag); }
    /**
     * Only records the reason, while Minecraft also takes the entity out of its level.
     */
    public void m_142687_(RemovalReason reason) { removed = reason; }
    public boolean m_6144_() { return sneaking; }
    public enum RemovalReason { DISCARDED }
}
