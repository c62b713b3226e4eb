// Stand-in for Minecraft's server player.
package net.minecraft.server.level;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public final class ServerPlayer extends Entity {

    /**
     * Takes a level and position, unlike the game's server, level and profile.
     */
    public ServerPlayer(Level level, double x, double y, double z) {
        super(level, x, y, z);
    }
}
