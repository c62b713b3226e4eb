// Stand-in for Minecraft's FriendlyByteBuf: VarInts, bytes and item stacks over a netty ByteBuf.
package net.minecraft.network;

import java.nio.charset.StandardCharsets;

import io.netty.buffer.ByteBuf;

import net.minecraft.world.item.ItemStack;

public final class FriendlyByteBuf {

    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) {
        this.source = source;
    }

    /** Seven bits a byte, low bits first; the high bit says another byte follows. */
    public void m_130130_(int value) {
        while ((value & ~0x7F) != 0) {
            source.writeByte(value & 0x7F | 0x80);
            value >>>= 7;
        }
        source.writeByte(value);
    }

    public int m_130242_() {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            if (shift >= 35) {
                throw new IllegalStateException("VarInt too big");
            }
            byte part = source.readByte();
            value |= (part & 0x7F) << shift;
            if ((part & 0x80) == 0) {
                return value;
            }
        }
    }

    public void writeByte(int value) {
        source.writeByte(value);
    }

    public byte readByte() {
        return source.readByte();
    }

    /** A present flag, then the item id and the count. */
    public void m_130055_(ItemStack stack) {
        source.writeBoolean(!stack.m_41619_());
        if (!stack.m_41619_()) {
            byte[] item = stack.item().getBytes(StandardCharsets.UTF_8);
            m_130130_(item.length);
            source.writeBytes(item);
            source.writeByte(stack.count());
        }
    }

    public ItemStack m_130267_() {
        if (!source.readBoolean()) {
            return ItemStack.f_41583_;
        }
        byte[] item = new byte[m_130242_()];
        source.readBytes(item);
        return new ItemStack(new String(item, StandardCharsets.UTF_8), source.readByte());
    }
}
