// Stand-in for Minecraft's llama: a chest of 3 slots a point of strength.
package net.minecraft.world.entity.animal.horse;

import net.minecraft.world.level.Level;

public final class Llama extends AbstractChestedHorse {

    public Llama(Level level, double x, double y, double z, int strength) {
        super(level, x, y, z, 3 * strength);
    }
}
