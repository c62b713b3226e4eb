// Stand-in for Minecraft's entity: an id, a position and the level it stands in.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public abstract class Entity {

    private static int nextId;

    private final int id = nextId++;
    private final Level level;
    public final double x;
    public final double y;
    public final double z;

    protected Entity(Level level, double x, double y, double z) {
        this.level = level;
        this.x = x;
        this.y = y;
        this.z = z;
        // Joins its level when built; in the game, an entity joins only when added to one.
        level.add(this);
    }

    public int m_19879_() {
        return id;
    }

    public Level m_9236_() {
        return level;
    }

    public double m_20280_(Entity other) {
        double dx = x - other.x;
        double dy = y - other.y;
        double dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }
}
