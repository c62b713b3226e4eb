// Stand-in for Minecraft's client: the one instance and the fields the mod reads.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;

public final class Minecraft {

    private static final Minecraft INSTANCE = new Minecraft();

    public LocalPlayer f_91074_;
    public Level f_91073_;
    public Screen f_91080_;
    public HitResult f_91077_;
    public Font f_91062_ = new Font();
    /**
     * Public and swappable here; the game's window field is private and final.
     */
    public Window window = new Window(427, 240);

    private Minecraft() {
    }

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    public Window m_91268_() {
        return window;
    }
}
