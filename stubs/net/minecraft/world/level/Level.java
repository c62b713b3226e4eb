// Stand-in for Minecraft's level: the entities in it by id.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.Entity;

public final class Level {

    private final Map<Integer, Entity> entities = new HashMap<>();

    public void add(Entity entity) {
        entities.put(entity.m_19879_(), entity);
    }

    public Entity m_6815_(int id) {
        return entities.get(id);
    }
}
