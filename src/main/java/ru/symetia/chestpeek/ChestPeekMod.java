/*
 * Sets up the mod when Forge builds it. The constructor hooks common setup on the mod event bus,
 * calls the client entry point only on the client distribution, and logs a load message. Common
 * setup then defers packet channel registration to work queued by that event.
 */
package ru.symetia.chestpeek;

import com.mojang.logging.LogUtils;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

import org.slf4j.Logger;

import ru.symetia.chestpeek.client.ChestPeekClient;
import ru.symetia.chestpeek.network.ModNetwork;

@Mod(ChestPeekMod.MOD_ID)
public class ChestPeekMod {
    public static final String MOD_ID = "chestpeek";
    public static final Logger LOGGER = LogUtils.getLogger();

    public ChestPeekMod() {
        final IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();

        modBus.addListener(this::commonSetup);

        // Testing the distribution before touching ChestPeekClient keeps that client-only class
        // from being loaded on a dedicated server.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            ChestPeekClient.init();
        }

        LOGGER.info("Chest Peek loaded");
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        // enqueueWork runs ModNetwork.register on the main thread after the event, not on the
        // parallel setup thread.
        event.enqueueWork(ModNetwork::register);
    }
}
