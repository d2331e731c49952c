// Stand-in for Forge's RegistryObject: empty until its register is bound to a bus.
package net.minecraftforge.registries;

import java.util.Objects;
import java.util.function.Supplier;

/**
 * Keeps its own factory's result, while Forge's looks the value up by name.
 */
public class RegistryObject<T> implements Supplier<T> {
    private final Supplier<? extends T> factory;
    private T value;
    RegistryObject(Supplier<? extends T> factory) { this.factory = factory; }
    void create() { value = factory.get(); }
    public T get() { return Objects.requireNonNull(value, "Registry Object not present"); }
}
