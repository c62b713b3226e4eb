/*
 * Handles the server side of a peek. A client sends an entity id, and the handler looks that
 * entity up in the sender's level and checks how close it is. For a chest boat, or a chested
 * animal for which m_30502_ is true, it gathers the chest slots. sendContainer then turns those
 * slots into a SyncPeekPacket sent back to that player alone. Every check and the reply run inside
 * the queued work, not on the network thread.
 */
package ru.symetia.chestpeek.network;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.horse.AbstractChestedHorse;
import net.minecraft.world.entity.animal.horse.Llama;
import net.minecraft.world.entity.vehicle.ChestBoat;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

import ru.symetia.chestpeek.server.HorseInventoryAccess;

/**
 * Клиентский запрос на просмотр содержимого конкретной сущности.
 */
public final class RequestPeekPacket {

    private final int entityId;

    public RequestPeekPacket(int entityId) {
        this.entityId = entityId;
    }

    /**
     * Writes only the entity id, which decode reads back as the sole field.
     */
    public static void encode(RequestPeekPacket packet, FriendlyByteBuf buf) {
        buf.m_130130_(packet.entityId);
    }

    public static RequestPeekPacket decode(FriendlyByteBuf buf) {
        return new RequestPeekPacket(buf.m_130242_());
    }

    public static void handle(RequestPeekPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // Lookup and reply happen in this queued task; the packet is marked handled below without
        // waiting for it to run.
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player == null || player.m_9236_() == null) {
                return;
            }

            Entity entity = player.m_9236_().m_6815_(packet.entityId);
            if (entity == null) {
                return;
            }

            // Requests where m_20280_ between player and entity exceeds 36.0 are dropped silently,
            // so the client receives no reply.
            if (player.m_20280_(entity) > 36.0D) {
                return;
            }

            // A chest boat sends all of its m_6643_ slots from index 0, laid out in rows of 9.
            if (entity instanceof ChestBoat boat) {
                sendContainer(player, packet.entityId, boat, 0, boat.m_6643_(), 9, SyncPeekPacket.KIND_CHEST_BOAT);
            } else if (entity instanceof AbstractChestedHorse horse && horse.m_30502_()) {
                Container inventory = HorseInventoryAccess.getInventory(horse);
                if (inventory == null) {
                    return;
                }
                // The animal's first two slots are skipped. For example, a container of 17 slots
                // gives chestSize 15, so a llama gets 5 columns (15 / 3) and any other chested
                // animal gets the fixed 5.
                int chestStart = 2;
                int chestSize = inventory.m_6643_() - chestStart;
                // A llama's chest is three rows of one column a point of strength, and other chested
                // animals show five columns.
                int columns = horse instanceof Llama ? chestSize / 3 : 5;
                sendContainer(player, packet.entityId, inventory, chestStart, chestSize, columns, SyncPeekPacket.KIND_CHESTED_HORSE);
            }
        });
        context.setPacketHandled(true);
    }

    /**
     * Reads count slots starting at startIndex, putting the shared ItemStack.f_41583_ in place of
     * any stack for which m_41619_ is true. It sends the list only to the given player through
     * PacketDistributor.PLAYER.
     */
    private static void sendContainer(ServerPlayer player, int entityId, Container container, int startIndex, int count, int columns, byte kind) {
        List<ItemStack> items = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            ItemStack stack = container.m_8020_(startIndex + i);
            items.add(stack.m_41619_() ? ItemStack.f_41583_ : stack.m_41777_());
        }
        ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                new SyncPeekPacket(entityId, kind, columns, items));
    }
}
