// Stand-in for Minecraft's crosshair target on an entity.
package net.minecraft.world.phys;

import net.minecraft.world.entity.Entity;

public final class EntityHitResult extends HitResult {

    private final Entity entity;

    public EntityHitResult(Entity entity) {
        super(Type.ENTITY);
        this.entity = entity;
    }

    public Entity m_82443_() {
        return entity;
    }
}
