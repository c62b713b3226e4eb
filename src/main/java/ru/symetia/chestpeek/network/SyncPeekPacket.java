/*
 * Carries a snapshot of chest slots from the server to one client: an entity id, a kind byte, a
 * column count and the item list. encode and decode rely on the same fixed field order. On
 * receipt, the data goes to ClientPeekCache.apply in a queued task that runs only on the client
 * dist.
 */
package ru.symetia.chestpeek.network;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

import ru.symetia.chestpeek.client.ClientPeekCache;

/**
 * Содержимое лодки с сундуком или животного с сундуком, которое сервер отправляет конкретному клиенту.
 */
public final class SyncPeekPacket {

    /**
     * The two kind values tell the client whether the slots came from a chest boat or a chested
     * animal.
     */
    public static final byte KIND_CHEST_BOAT = 0;
    public static final byte KIND_CHESTED_HORSE = 1;

    private final int entityId;
    private final byte kind;
    private final int columns;
    private final List<ItemStack> items;

    public SyncPeekPacket(int entityId, byte kind, int columns, List<ItemStack> items) {
        this.entityId = entityId;
        this.kind = kind;
        this.columns = columns;
        // List.copyOf makes an unmodifiable copy and throws NullPointerException on any null
        // element, so callers must pass no null stacks.
        this.items = List.copyOf(items);
    }

    public static void encode(SyncPeekPacket packet, FriendlyByteBuf buf) {
        buf.m_130130_(packet.entityId);
        buf.writeByte(packet.kind);
        buf.m_130130_(packet.columns);
        // The size prefix tells decode how many stacks to read back, so no terminator is needed.
        buf.m_130130_(packet.items.size());
        for (ItemStack stack : packet.items) {
            buf.m_130055_(stack);
        }
    }

    public static SyncPeekPacket decode(FriendlyByteBuf buf) {
        int entityId = buf.m_130242_();
        byte kind = buf.readByte();
        int columns = buf.m_130242_();
        int size = buf.m_130242_();
        // A negative size read from the buffer makes this constructor throw
        // IllegalArgumentException.
        List<ItemStack> items = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            items.add(buf.m_130267_());
        }
        return new SyncPeekPacket(entityId, kind, columns, items);
    }

    public static void handle(SyncPeekPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // The nested supplier delays any reference to ClientPeekCache until DistExecutor confirms
        // the client dist, so that class is not loaded on a dedicated server.
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> ClientPeekCache.apply(packet.entityId, packet.kind, packet.columns, packet.items)));
        context.setPacketHandled(true);
    }
}
