// Stand-in for Minecraft's chested horse: with a chest, its inventory grows by the chest's slots.
package net.minecraft.world.entity.animal.horse;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.level.Level;

public abstract class AbstractChestedHorse extends AbstractHorse {

    private final int chestSlots;
    private boolean chest;

    protected AbstractChestedHorse(Level level, double x, double y, double z, int chestSlots) {
        super(level, x, y, z);
        this.chestSlots = chestSlots;
    }

    public boolean m_30502_() {
        return chest;
    }

    /** Gives the horse a chest; returns its inventory, the chest from slot 2 on. */
    public SimpleContainer addChest() {
        chest = true;
        inventory = new SimpleContainer(2 + chestSlots);
        return inventory;
    }
}
