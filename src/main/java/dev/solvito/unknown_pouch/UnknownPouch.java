/*
 * Sets up the mod at load time: the constructor attaches the item register to the mod event bus,
 * registers this instance on the game-wide Forge bus, registers a common config built from
 * PouchConfig.SPEC, and adds a listener that puts the pouch into one creative tab.
 */
package dev.solvito.unknown_pouch;

import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(UnknownPouch.MOD_ID)
public class UnknownPouch {
    public static final Logger LOGGER = LogManager.getLogger();
    public static final String MOD_ID = "unknown_pouch";
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, MOD_ID);
    /**
     * PouchItem's no-argument constructor runs only when the register fires on the mod bus; until
     * then this handle is not yet filled.
     */
    public static final RegistryObject<Item> UNKNOWN_POUCH = ITEMS.register("unknown_pouch", PouchItem::new);
    public UnknownPouch(FMLJavaModLoadingContext context) {
        IEventBus bus = context.getModEventBus();
        ITEMS.register(bus);

        MinecraftForge.EVENT_BUS.register(this);

        context.registerConfig(ModConfig.Type.COMMON, PouchConfig.SPEC, "unknown_pouch-common.toml");

        bus.addListener(this::addCreative);
    }

    private void addCreative(BuildCreativeModeTabContentsEvent buildCreativeModeTabContentsEvent) {
        // Tab keys are compared by reference; for every other tab the event is left unchanged.
        if (buildCreativeModeTabContentsEvent.getTabKey() == CreativeModeTabs.f_256869_)
            buildCreativeModeTabContentsEvent.accept(UNKNOWN_POUCH);
    }
}
