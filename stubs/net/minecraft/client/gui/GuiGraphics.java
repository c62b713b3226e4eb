// Stand-in for Minecraft's GuiGraphics: no renderer, each call is written as a line of text.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public final class GuiGraphics {

    public final List<String> lines = new ArrayList<>();

    public void m_280509_(int x1, int y1, int x2, int y2, int argb) {
        lines.add(String.format("fill %d,%d %d,%d #%08X", x1, y1, x2, y2, argb));
    }

    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        lines.add(String.format("blit %s %d,%d uv %d,%d %dx%d", texture, x, y, u, v, width, height));
    }

    public void m_280614_(Font font, Component text, int x, int y, int rgb, boolean shadow) {
        lines.add(String.format("text \"%s\" %d,%d #%06X%s", text.getString(), x, y, rgb, shadow ? " shadow" : ""));
    }

    public void m_280480_(ItemStack stack, int x, int y) {
        lines.add(String.format("item %s %d,%d", stack.item(), x, y));
    }

    /**
     * Records any count, even 1 or 0; the game draws a stack's count only where it is not 1.
     */
    public void m_280370_(Font font, ItemStack stack, int x, int y) {
        lines.add(String.format("count %d %d,%d", stack.count(), x, y));
    }
}
