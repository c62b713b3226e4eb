/*
 * Stores the latest peek data received for one entity. apply rebuilds the container from a stack
 * list, derives the grid rows, picks a translated title from the kind byte and records the receive
 * time. ChestPeekHandler checks matches and isFresh before letting ChestPeekTarget copy these
 * fields. It clears the cache whenever the targeted entity changes or is lost.
 */
package ru.symetia.chestpeek.client;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

import ru.symetia.chestpeek.network.SyncPeekPacket;

public final class ClientPeekCache {

    /**
     * -1 means no data; matches fails anyway while the container is null.
     */
    private static int entityId = -1;
    private static SimpleContainer container;
    private static Component title;
    private static int columns;
    private static int rows;
    private static long receivedAtMs;

    private ClientPeekCache() {
    }

    public static void clear() {
        entityId = -1;
        container = null;
        title = null;
        columns = 0;
        rows = 0;
        receivedAtMs = 0L;
    }

    public static void apply(int id, byte kind, int columnCount, List<ItemStack> items) {
        entityId = id;
        // A columnCount below 1 is treated as 1, which also keeps the rows division away from
        // zero.
        columns = Math.max(1, columnCount);
        // This is ceiling division: 15 items in 9 columns give (15 + 8) / 9 = 2 rows. An empty
        // list gives 0 rows, which makes isActive false.
        rows = (items.size() + columns - 1) / columns;

        container = new SimpleContainer(items.size());

        // The container is sized to the list, so slot indexes line up one to one with the received
        // items. Null entries are stored as ItemStack.f_41583_.
        for (int i = 0; i < items.size(); i++) {
            ItemStack stack = items.get(i);
            container.m_6836_(i, stack == null ? ItemStack.f_41583_ : stack.m_41777_());
        }

        // any kind but a chested horse is a chest boat
        title = kind == SyncPeekPacket.KIND_CHESTED_HORSE
                ? Component.m_237115_("chestpeek.tooltip.chested_horse")
                : Component.m_237115_("chestpeek.tooltip.chest_boat");

        // This is a wall-clock stamp, compared against the current time in isFresh.
        receivedAtMs = System.currentTimeMillis();
    }

    public static boolean matches(int id) {
        return entityId == id && container != null && title != null;
    }

    /**
     * Checks age only, not id, so callers pair it with matches. For example, data received at
     * 10000 ms and checked at 11600 ms is 1600 ms old, which exceeds 1500, so it is not fresh.
     */
    public static boolean isFresh(int maxAgeMs) {
        return container != null && System.currentTimeMillis() - receivedAtMs <= maxAgeMs;
    }

    public static SimpleContainer container() {
        return container;
    }

    public static Component title() {
        return title;
    }

    public static int columns() {
        return columns;
    }

    public static int rows() {
        return rows;
    }

    public static boolean isActive() {
        return container != null && title != null && columns > 0 && rows > 0;
    }
}
