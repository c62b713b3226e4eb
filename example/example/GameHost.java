// The host's part, played as Forge and the game would: it loads the mod, makes a world and runs
// ticks and frames. The example and the tests both start here.
package example;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

import ru.symetia.chestpeek.ChestPeekMod;

public final class GameHost {

    private GameHost() {
    }

    /**
     * Builds the mod on the client, registers its EventBusSubscriber classes on the bus and dist
     * that each names, then posts common setup on the mod bus.
     */
    public static ChestPeekMod load() throws Exception {
        FMLEnvironment.dist = Dist.CLIENT;
        ChestPeekMod mod = new ChestPeekMod();
        Path classes = Path.of(ChestPeekMod.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        try (Stream<Path> files = Files.walk(classes.resolve("ru/symetia/chestpeek"))) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                String name = classes.relativize(file).toString().replace('/', '.').replace(".class", "");
                Class<?> type = Class.forName(name, false, GameHost.class.getClassLoader());
                Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                if (subscriber != null && List.of(subscriber.value()).contains(FMLEnvironment.dist)) {
                    subscriber.bus().bus().register(type);
                }
            }
        }
        FMLJavaModLoadingContext.get().getModEventBus().post(new FMLCommonSetupEvent());
        return mod;
    }

    /** A new level with the joined client's two players at its origin, looking at nothing. */
    public static Level world() {
        Minecraft minecraft = Minecraft.m_91087_();
        minecraft.f_91073_ = new Level();
        minecraft.f_91074_ = new LocalPlayer(new ServerPlayer(minecraft.f_91073_, 0, 0, 0));
        minecraft.f_91080_ = null;
        minecraft.f_91077_ = new HitResult(HitResult.Type.MISS);
        minecraft.window = new Window(427, 240);
        return minecraft.f_91073_;
    }

    public static void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** One HUD frame; returns what it drew, a line a call. */
    public static List<String> render() {
        GuiGraphics graphics = new GuiGraphics();
        MinecraftForge.EVENT_BUS.post(new RenderGuiEvent.Post(graphics));
        return graphics.lines;
    }
}
