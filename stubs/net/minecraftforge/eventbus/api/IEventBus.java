// Stand-in for Forge's event bus, a class here: posts each event to the handlers whose type takes it.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

public final class IEventBus {

    private final List<Consumer<Object>> listeners = new ArrayList<>();
    private final Set<Method> handlers = new LinkedHashSet<>();

    @SuppressWarnings("unchecked")
    public <T> void addListener(Consumer<T> listener) {
        listeners.add((Consumer<Object>) listener);
    }

    /** Registers the static SubscribeEvent methods of a class, once however often it is called. */
    public void register(Class<?> type) {
        for (Method method : type.getMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers())) {
                handlers.add(method);
            }
        }
    }

    public void post(Object event) {
        for (Consumer<Object> listener : listeners) {
            try {
                listener.accept(event);
            } catch (ClassCastException exception) {
                // A listener's event type is erased; one that does not take this event fails its
                // cast right here, while a fault inside the listener comes from deeper down.
                if (!exception.getStackTrace()[0].getClassName().equals(IEventBus.class.getName())) {
                    throw exception;
                }
            }
        }
        for (Method handler : handlers) {
            if (handler.getParameterTypes()[0].isInstance(event)) {
                try {
                    handler.invoke(null, event);
                } catch (ReflectiveOperationException exception) {
                    throw new IllegalStateException(exception.getCause());
                }
            }
        }
    }
}
