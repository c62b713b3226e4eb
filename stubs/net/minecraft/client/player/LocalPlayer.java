// Stand-in for Minecraft's client player, joined to its player on the server.
package net.minecraft.client.player;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public final class LocalPlayer extends Entity {

    public final ServerPlayer server;

    public LocalPlayer(ServerPlayer server) {
        super(server.m_9236_(), server.x, server.y, server.z);
        this.server = server;
    }
}
