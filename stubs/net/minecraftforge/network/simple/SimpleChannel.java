// Stand-in for Forge's SimpleChannel: a loopback to the server in the same process. Each message
// must be registered for its direction, and passes through its bytes before its handler runs.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import io.netty.buffer.Unpooled;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public final class SimpleChannel {

    private record Message(int id, BiConsumer<Object, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, ?> decoder,
            BiConsumer<Object, Supplier<NetworkEvent.Context>> handler, Optional<NetworkDirection> direction) {
    }

    public final ResourceLocation name;
    private final Map<Class<?>, Message> byType = new HashMap<>();
    private final Map<Integer, Message> byId = new HashMap<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    @SuppressWarnings("unchecked")
    public <M> void registerMessage(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler,
            Optional<NetworkDirection> direction) {
        Message message = new Message(id, (BiConsumer<Object, FriendlyByteBuf>) encoder, decoder,
                (BiConsumer<Object, Supplier<NetworkEvent.Context>>) handler, direction);
        byType.put(type, message);
        byId.put(id, message);
    }

    public void sendToServer(Object message) {
        deliver(message, NetworkDirection.PLAY_TO_SERVER, Minecraft.m_91087_().f_91074_.server);
    }

    /** Only the joined client's player is connected, so a message for another reaches no one. */
    public void send(PacketDistributor.PacketTarget target, Object message) {
        if (target.player == Minecraft.m_91087_().f_91074_.server) {
            deliver(message, NetworkDirection.PLAY_TO_CLIENT, null);
        }
    }

    private void deliver(Object message, NetworkDirection direction, ServerPlayer sender) {
        Message sent = byType.get(message.getClass());
        if (sent == null || sent.direction().orElse(direction) != direction) {
            throw new IllegalArgumentException(message.getClass().getSimpleName() + " is not registered for " + direction);
        }
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.m_130130_(sent.id());
        sent.encoder().accept(message, buf);
        Message received = byId.get(buf.m_130242_());
        NetworkEvent.Context context = new NetworkEvent.Context(sender);
        // The handler runs within the send call on the sender's thread, while Forge handles the
        // message later on the receiving side.
        received.handler().accept(received.decoder().apply(buf), () -> context);
    }
}
