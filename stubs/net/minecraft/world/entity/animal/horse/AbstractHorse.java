// Stand-in for Minecraft's horse: its inventory holds the saddle and armour slots.
package net.minecraft.world.entity.animal.horse;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public abstract class AbstractHorse extends Entity {

    protected SimpleContainer inventory = new SimpleContainer(2);

    protected AbstractHorse(Level level, double x, double y, double z) {
        super(level, x, y, z);
    }
}
