// Stand-in for Forge's common setup event; the host posts it on the main thread, so work runs at once.
package net.minecraftforge.fml.event.lifecycle;

public final class FMLCommonSetupEvent {

    public void enqueueWork(Runnable work) {
        work.run();
    }
}
