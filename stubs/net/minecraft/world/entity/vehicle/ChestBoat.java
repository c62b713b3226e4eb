// Stand-in for Minecraft's chest boat: an entity with 27 chest slots.
package net.minecraft.world.entity.vehicle;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public final class ChestBoat extends Entity implements Container {

    private final SimpleContainer chest = new SimpleContainer(27);

    public ChestBoat(Level level, double x, double y, double z) {
        super(level, x, y, z);
    }

    @Override
    public int m_6643_() {
        return chest.m_6643_();
    }

    @Override
    public ItemStack m_8020_(int slot) {
        // This stub reads the slot directly, while Minecraft's chest boat first fills in any loot
        // table it has not yet unpacked.
        return chest.m_8020_(slot);
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        chest.m_6836_(slot, stack);
    }
}
