/*
 * Finds the chested animal's container field on AbstractHorse once by reflection and reads it for
 * RequestPeekPacket. It tries "inventory" first and then the second field name.
 */
package ru.symetia.chestpeek.server;

import java.lang.reflect.Field;

import net.minecraft.world.Container;
import net.minecraft.world.entity.animal.horse.AbstractChestedHorse;
import net.minecraft.world.entity.animal.horse.AbstractHorse;

/**
 * Утилита для доступа к внутреннему контейнеру животных с сундуком независимо от имени поля в проде.
 */
public final class HorseInventoryAccess {

    /**
     * Resolved when the class initializes. If neither name exists, ExceptionInInitializerError
     * leaves the class unusable, and any later use of it fails as well.
     */
    private static final Field INVENTORY_FIELD = resolveInventoryField();

    private HorseInventoryAccess() {
    }

    private static Field resolveInventoryField() {
        try {
            Field field = AbstractHorse.class.getDeclaredField("inventory");
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException ignored) {
            try {
                Field field = AbstractHorse.class.getDeclaredField("f_30520_");
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException exception) {
                throw new ExceptionInInitializerError(exception);
            }
        }
    }

    public static Container getInventory(AbstractChestedHorse horse) {
        try {
            // The cast throws ClassCastException if the field does not hold a Container. A null
            // field value comes back as null, which the caller checks.
            return (Container) INVENTORY_FIELD.get(horse);
        } catch (IllegalAccessException exception) {
            // IllegalAccessException is rethrown unchecked so callers need no throws clause.
            throw new IllegalStateException("Failed to read horse inventory", exception);
        }
    }
}
