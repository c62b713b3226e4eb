// Stand-in for Minecraft's donkey: a chest of 15 slots.
package net.minecraft.world.entity.animal.horse;

import net.minecraft.world.level.Level;

public final class Donkey extends AbstractChestedHorse {

    public Donkey(Level level, double x, double y, double z) {
        super(level, x, y, z, 15);
    }
}
