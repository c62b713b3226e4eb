/*
 * Sets up one Forge channel for the mod, guarded by a protocol string, and registers the two
 * packets on it: RequestPeekPacket is accepted only from client to server and SyncPeekPacket only
 * from server to client.
 */
package ru.symetia.chestpeek.network;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * Единый канал передачи пакетов между сервером и клиентом.
 */
public final class ModNetwork {

    private static final String PROTOCOL = "1";

    /**
     * The client and server checks both require the exact string "1", so a peer that reports any
     * other version string is refused on this channel.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("chestpeek", "main"),
            () -> PROTOCOL,
            version -> PROTOCOL.equals(version),
            version -> PROTOCOL.equals(version)
    );

    private static int id = 0;

    private ModNetwork() {
    }

    /**
     * Ids are handed out in call order, 0 then 1, so both sides must register these packets in the
     * same order; calling register again would assign new ids.
     */
    public static void register() {
        CHANNEL.registerMessage(id++, RequestPeekPacket.class,
                RequestPeekPacket::encode,
                RequestPeekPacket::decode,
                RequestPeekPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(id++, SyncPeekPacket.class,
                SyncPeekPacket::encode,
                SyncPeekPacket::decode,
                SyncPeekPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT));
    }
}
