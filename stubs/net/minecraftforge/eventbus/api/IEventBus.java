// Stand-in for Forge's IEventBus: hands each posted event to the listeners of its type.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.*;
import java.util.*;
import java.util.function.Consumer;

public class IEventBus {
    private final List<Consumer<Object>> listeners = new ArrayList<>();

    // A class: its static @SubscribeEvent methods; an object: its own
    public void register(Object target) {
        boolean isClass = target instanceof Class;
        for (Method method : (isClass ? (Class<?>) target : target.getClass()).getMethods())
            if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers()) == isClass)
                listeners.add(event -> {
                    try { if (method.getParameterTypes()[0].isInstance(event)) method.invoke(target, event); }
                    catch (ReflectiveOperationException e) { throw new RuntimeException(e); }
                });
    }

    // Events of another type fail the listener's cast
    public <T> void addListener(Consumer<T> listener) {
        listeners.add(event -> {
            try { listener.accept((T) event); } catch (ClassCastException otherType) { }
        });
    }

    /**
     * Runs listeners in registration order and ignores priority, unlike Forge, which orders them
     * by it.
     */
    public void post(Object event) { listeners.forEach(listener -> listener.accept(event)); }
}
