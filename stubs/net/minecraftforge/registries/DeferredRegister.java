// Stand-in for Forge's DeferredRegister: entries are created once it is bound to the mod bus.
package net.minecraftforge.registries;

import java.util.*;
import java.util.function.Supplier;
import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {
    private final List<RegistryObject<?>> entries = new ArrayList<>();
    public static <T> DeferredRegister<T> create(Class<T> registry, String modId) { return new DeferredRegister<>(); }
    /**
     * Runs every factory at once, unlike Forge, which waits for its registry event.
     */
    public void register(IEventBus bus) { entries.forEach(RegistryObject::create); }

    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> factory) {
        RegistryObject<I> entry = new RegistryObject<>(factory);
        entries.add(entry);
        return entry;
    }
}
