// Starts the mod in the stand-in host and shows the panel for three chests in front of the player.
package example;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.horse.Donkey;
import net.minecraft.world.entity.animal.horse.Llama;
import net.minecraft.world.entity.vehicle.ChestBoat;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

public final class ChestPeekExample {

    private ChestPeekExample() {
    }

    public static void main(String[] args) throws Exception {
        // Load registers the mod's client handlers before any tick is posted, and world puts a new
        // level and player into the shared client instance.
        GameHost.load();
        Level level = GameHost.world();

        // Each chest stands three blocks from the player at the origin, within the six-block reach
        // the tests check.
        ChestBoat boat = new ChestBoat(level, 0, 0, 3);
        boat.m_6836_(0, new ItemStack("minecraft:oak_log", 32));
        boat.m_6836_(4, new ItemStack("minecraft:diamond", 3));
        boat.m_6836_(26, new ItemStack("minecraft:compass", 1));

        Donkey donkey = new Donkey(level, 2, 0, 3);
        // addChest gives the donkey 2 + 15 slots, so slot 2 is the chest's first slot and slot 9
        // its eighth.
        SimpleContainer donkeyInventory = donkey.addChest();
        donkeyInventory.m_6836_(2, new ItemStack("minecraft:wheat", 12));
        donkeyInventory.m_6836_(9, new ItemStack("minecraft:bread", 5));

        // Strength 2 gives the llama 3 × 2 = 6 chest slots, so slot 4 of its 8-slot inventory is
        // the chest's third.
        Llama llama = new Llama(level, -2, 0, 3, 2);
        llama.addChest().m_6836_(4, new ItemStack("minecraft:white_wool", 64));

        for (Entity chest : List.of(boat, donkey, llama)) {
            // Aims the crosshair at the chest; one end-of-tick lets the mod fetch the contents
            // before render draws the panel.
            Minecraft.m_91087_().f_91077_ = new EntityHitResult(chest);
            GameHost.tick();
            System.out.println(chest.getClass().getSimpleName() + ":");
            GameHost.render().forEach(line -> System.out.println("  " + line));
        }
    }
}
