/*
 * Chooses which entity to peek at on each client tick and ties the request rate and the cache to
 * it. updateTarget accepts only a hit ChestBoat, or an AbstractChestedHorse for which m_30502_
 * holds, within the distance limit. While the same entity stays targeted, it sends a
 * RequestPeekPacket every sixth tick. Fresh ClientPeekCache data for that id is copied into
 * ChestPeekTarget, and any failed check resets request state, cache and target together.
 */
package ru.symetia.chestpeek.client;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.horse.AbstractChestedHorse;
import net.minecraft.world.entity.vehicle.ChestBoat;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

import ru.symetia.chestpeek.network.ModNetwork;
import ru.symetia.chestpeek.network.RequestPeekPacket;

public final class ChestPeekHandler {

    /**
     * After a send the countdown is set to 5 and drops by one each tick, so requests go out on
     * ticks 0, 6, 12 and so on for one target.
     */
    private static final int REQUEST_INTERVAL_TICKS = 5;
    /**
     * Cache data older than 1500 ms is not copied to the target, and the target keeps what it last
     * held.
     */
    private static final int STALE_MS = 1500;

    /**
     * -1 means no entity is targeted, so any real id counts as a change.
     */
    private static int lastRequestedId = -1;
    private static int ticksUntilRequest = 0;

    private ChestPeekHandler() {
    }

    public static void updateTarget() {
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91074_ == null || minecraft.f_91073_ == null) {
            clearTarget();
            return;
        }

        HitResult hitResult = minecraft.f_91077_;
        if (hitResult == null || hitResult.m_6662_() != HitResult.Type.ENTITY) {
            clearTarget();
            return;
        }

        Entity entity = ((EntityHitResult) hitResult).m_82443_();
        // squared distance: only entities within 6 blocks
        if (minecraft.f_91074_.m_20280_(entity) > 36.0D) {
            clearTarget();
            return;
        }

        boolean supported = entity instanceof ChestBoat
                || (entity instanceof AbstractChestedHorse horse && horse.m_30502_());

        if (!supported) {
            clearTarget();
            return;
        }

        int entityId = entity.m_19879_();

        // Switching to another entity drops the old cache and zeroes the countdown, so the first
        // request for the new entity goes out on this same tick.
        if (entityId != lastRequestedId) {
            lastRequestedId = entityId;
            ticksUntilRequest = 0;
            ClientPeekCache.clear();
        }

        if (ticksUntilRequest <= 0) {
            ModNetwork.CHANNEL.sendToServer(new RequestPeekPacket(entityId));
            ticksUntilRequest = REQUEST_INTERVAL_TICKS;
        } else {
            ticksUntilRequest--;
        }

        // A matching but stale cache leaves ChestPeekTarget unchanged, so the last contents stay
        // visible. Only a cache for another id, or an empty cache, clears it.
        if (ClientPeekCache.matches(entityId) && ClientPeekCache.isFresh(STALE_MS)) {
            ChestPeekTarget.setFromCache();
        } else if (!ClientPeekCache.matches(entityId)) {
            ChestPeekTarget.clear();
        }
    }

    private static void clearTarget() {
        lastRequestedId = -1;
        ticksUntilRequest = 0;
        ClientPeekCache.clear();
        ChestPeekTarget.clear();
    }
}
