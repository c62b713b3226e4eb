/*
 * Holds the snapshot that the renderer draws. setFromCache copies the current ClientPeekCache
 * fields, clear empties them, and isActive reports whether a complete snapshot is present. The
 * container field holds the same reference as the cache. Because a later apply assigns a new
 * SimpleContainer in the cache, this one is left as it was.
 */
package ru.symetia.chestpeek.client;

import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;

public final class ChestPeekTarget {

    private static Container container;
    private static Component title;
    private static int columns;
    private static int rows;

    private ChestPeekTarget() {
    }

    public static void clear() {
        container = null;
        title = null;
        columns = 0;
        rows = 0;
    }

    public static void setFromCache() {
        container = ClientPeekCache.container();
        title = ClientPeekCache.title();
        columns = ClientPeekCache.columns();
        rows = ClientPeekCache.rows();
    }

    public static Container container() {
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
        return container != null
                && title != null
                && columns > 0
                && rows > 0;
    }
}
