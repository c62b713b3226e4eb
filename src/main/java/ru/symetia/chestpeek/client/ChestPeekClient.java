/*
 * Drives the peek feature from two Forge client events on the game event bus. At the end of each
 * client tick it refreshes the target and its requests, and after the HUD is drawn it paints the
 * preview around the screen centre. Handlers are registered through the class annotation, and init
 * has an empty body.
 */
package ru.symetia.chestpeek.client;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import ru.symetia.chestpeek.ChestPeekMod;

@Mod.EventBusSubscriber(modid = ChestPeekMod.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class ChestPeekClient {

    private ChestPeekClient() {
    }

    public static void init() {
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Client ticks fire in a START and an END phase, and keeping only END makes the update run
        // once per tick.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        ChestPeekHandler.updateTarget();
    }

    @SubscribeEvent
    public static void onRenderGui(RenderGuiEvent.Post event) {
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91074_ == null || minecraft.f_91073_ == null) {
            return;
        }

        // While f_91080_ is set, nothing is drawn, so the preview never overlaps it.
        if (minecraft.f_91080_ != null) {
            return;
        }

        int screenWidth = minecraft.m_91268_().m_85445_();
        int screenHeight = minecraft.m_91268_().m_85446_();

        // The anchor is the screen centre, and the renderer places the panel below it. For
        // example, a width of 854 and a height of 480 give an anchor of (427, 240).
        int anchorX = screenWidth / 2;
        int anchorY = screenHeight / 2;

        ChestPreviewRenderer.render(event.getGuiGraphics(), anchorX, anchorY);
    }
}
