// Stand-in for Forge's PacketDistributor: only the one-player target.
package net.minecraftforge.network;

import java.util.function.Supplier;

import net.minecraft.server.level.ServerPlayer;

public final class PacketDistributor<T> {

    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>();

    private PacketDistributor() {
    }

    public PacketTarget with(Supplier<T> target) {
        // Reads the player now, while Forge reads it only at send.
        return new PacketTarget(target.get());
    }

    public static final class PacketTarget {

        public final Object player;

        private PacketTarget(Object player) {
            this.player = player;
        }
    }
}
