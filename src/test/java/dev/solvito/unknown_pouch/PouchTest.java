/*
 * JUnit tests that drive the mod through the stub Minecraft and Forge classes much as the game
 * would. They post tick and pickup events, call the pouch item's use and tooltip methods, and call
 * Util and PouchEvents.isQualified directly. The mod is built and PouchEvents registered once for
 * the class, while each test gets a new level, player and pouch in slot 0. Config values and the
 * restriction singleton outlive a test, so the hooks reset them. Stages are keyed by player, so
 * the new player starts with none.
 */
package dev.solvito.unknown_pouch;

import static org.junit.jupiter.api.Assertions.*;

import java.util.*;

import net.darkhax.gamestages.GameStageHelper;
import net.darkhax.itemstages.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.*;
import net.minecraftforge.event.entity.player.EntityItemPickupEvent;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import org.junit.jupiter.api.*;

class PouchTest {
    /**
     * Static, so the configs and mod bus listeners from the single UnknownPouch construction stay
     * visible to every test.
     */
    private static final FMLJavaModLoadingContext CONTEXT = new FMLJavaModLoadingContext();
    /**
     * Only GEM gets a restriction in the setup, so any player may hold STONE.
     */
    private static final Item GEM = new Item(new Item.Properties()), STONE = new Item(new Item.Properties());
    /**
     * JUnit rebuilds these for each test under its default lifecycle, so messages, dropped
     * entities and stages start empty.
     */
    private final Level level = new Level(false);
    private final Player player = new Player(level);
    private final Inventory inventory = player.m_150109_();
    private final ItemStack pouch = new ItemStack(UnknownPouch.UNKNOWN_POUCH.get(), 1);

    @BeforeAll
    static void loadMod() throws Exception {
        // This runs once because the stub bus appends listeners on every register call; doing it
        // per test would fire each handler several times.
        new UnknownPouch(CONTEXT);
        MinecraftForge.EVENT_BUS.register(PouchEvents.class);
        I18n.load(UnknownPouch.MOD_ID);
        // The pickup test turns showItemName on and expects this key in its message.
        GEM.descriptionId = "item.gem";
    }

    @BeforeEach
    void givePouch() {
        // Cleared first because the isQualified test adds a second restriction to this shared
        // singleton.
        RestrictionManager.INSTANCE.restrictions.clear();
        RestrictionManager.INSTANCE.restrictions.add(new Restriction(stack -> stack.m_41720_() == GEM, "magic"));
        // Slot 0 is the main hand in the player stub, so open() uses this pouch.
        inventory.m_6836_(0, pouch);
    }

    @AfterEach
    void resetConfig() {
        // Config values are static, so each one goes back to its default after every test.
        PouchConfig.disabledStagesList.set(List.of());
        PouchConfig.showMessage.set(true);
        PouchConfig.enablePickupDetection.set(true);
        PouchConfig.ignoreNBT.set(false);
        PouchConfig.showItemName.set(false);
        PouchConfig.pouchCapacity.set(27);
    }

    private static ItemStack gems(int count) {
        return new ItemStack(GEM, count);
    }

    /**
     * Puts the stack in slot 5 and posts a START tick. The assertion only checks that the sweep
     * took the stack out of that slot, whatever it then did with it.
     */
    private void tick(ItemStack stack) {
        inventory.m_6836_(5, stack);
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
        assertTrue(inventory.m_8020_(5).m_41619_());
    }

    /**
     * Returns whether a handler cancelled the pickup.
     */
    private boolean pickupCancelled(ItemEntity entity) {
        EntityItemPickupEvent event = new EntityItemPickupEvent(player, entity);
        MinecraftForge.EVENT_BUS.post(event);
        return event.isCanceled();
    }

    private void open() {
        pouch.m_41720_().m_7203_(level, player, InteractionHand.MAIN_HAND);
    }

    private int stored(int slot) {
        return Util.getItems(pouch).get(slot).m_41613_();
    }

    /**
     * The index follows the order in which entities were added to the level.
     */
    private int dropped(int index) {
        return ((ItemEntity) level.entities.get(index)).m_32055_().m_41613_();
    }

    private void assertMessages(String... expected) {
        // Compares every message the player has had since the test began, in order.
        assertEquals(List.of(expected), player.messages.stream().map(Component::getString).toList());
    }

    @Test
    void loadRegistersItemConfigAndToolsTabEntry() {
        assertInstanceOf(PouchItem.class, UnknownPouch.UNKNOWN_POUCH.get());
        assertEquals(List.of(new ModConfig(ModConfig.Type.COMMON, PouchConfig.SPEC, "unknown_pouch-common.toml")), CONTEXT.configs);
        var tools = new BuildCreativeModeTabContentsEvent(CreativeModeTabs.f_256869_);
        var other = new BuildCreativeModeTabContentsEvent(CreativeModeTabs.f_256788_);
        CONTEXT.getModEventBus().post(tools);
        CONTEXT.getModEventBus().post(other);
        assertEquals(List.of(UnknownPouch.UNKNOWN_POUCH.get()), tools.items);
        assertEquals(List.of(), other.items);
    }

    @Test
    void tickSweepStoresWhatOpeningGivesBackOnceQualified() {
        tick(gems(16));
        PouchConfig.showMessage.set(false);
        tick(gems(2));
        GameStageHelper.addStage(player, "magic");
        open();
        assertEquals(18, inventory.m_8020_(1).m_41613_());
        assertEquals(0, stored(0));
        assertMessages("§6Unfamiliar Item §e* §b16§e went into your pouch", "Took 1 stack(s) out");
    }

    @Test
    void groundPickupStoresWhatFitsAndWarnsOnceWhenFull() {
        PouchConfig.pouchCapacity.set(1);
        PouchConfig.showItemName.set(true);
        ItemEntity fits = new ItemEntity(level, 0, 0, 0, gems(60));
        PouchConfig.enablePickupDetection.set(false);
        assertFalse(pickupCancelled(fits));
        PouchConfig.enablePickupDetection.set(true);
        assertTrue(pickupCancelled(fits));
        assertNotNull(fits.removed);
        ItemEntity rest = new ItemEntity(level, 0, 0, 0, gems(16));
        assertTrue(pickupCancelled(rest));
        assertTrue(pickupCancelled(rest));
        assertNull(rest.removed);
        assertEquals(12, rest.m_32055_().m_41613_());
        assertEquals(64, stored(0));
        assertMessages("§6item.gem §e* §b60§e went into your pouch", "Your pouch is full");
    }

    @Test
    void tooltipCountsStacksThatInsertTopsUpThenSpills() {
        Util.insertItem(pouch, gems(60));
        ItemStack stack = gems(10);
        assertTrue(Util.insertItem(pouch, stack).m_41619_());
        assertEquals(10, stack.m_41613_());
        assertEquals(64, stored(0));
        Util.insertItem(pouch, new ItemStack(STONE, 1));
        Minecraft.m_91087_().f_91074_ = new LocalPlayer(level);
        List<Component> tooltip = new ArrayList<>();
        pouch.m_41720_().m_7373_(pouch, level, tooltip, null);
        assertEquals(List.of("§aCan take out: 1", "§eStored: 3", "§7Capacity: 27"), tooltip.stream().map(Component::getString).toList());
    }

    @Test
    void isQualifiedHonoursCreativeStagesAndIgnoreNBT() {
        player.creative = true;
        assertTrue(PouchEvents.isQualified(player, gems(1), true));
        assertFalse(PouchEvents.isQualified(player, gems(1), false));
        GameStageHelper.addStage(player, "magic");
        assertTrue(PouchEvents.isQualified(player, gems(1), false));

        RestrictionManager.INSTANCE.restrictions.add(new Restriction(ItemStack::m_41782_, "lore"));
        ItemStack tagged = new ItemStack(STONE, 1);
        tagged.m_41698_("display");
        assertFalse(PouchEvents.isQualified(player, tagged, false));
        PouchConfig.ignoreNBT.set(true);
        assertTrue(PouchEvents.isQualified(player, tagged, false));
    }

    @Test
    void sweepDestroysDisabledAndDropsWhatDoesNotFit() {
        PouchConfig.disabledStagesList.set(List.of("magic"));
        tick(gems(4));
        assertEquals(List.of(), level.entities);
        assertEquals(0, stored(0));

        PouchConfig.disabledStagesList.set(List.of());
        // The pouch can now hold one stack, prefilled with 60 gems, so only 4 of the next 16 fit
        // and 12 are dropped.
        PouchConfig.pouchCapacity.set(1);
        Util.insertItem(pouch, gems(60));
        tick(gems(16));
        assertEquals(64, stored(0));
        assertEquals(12, dropped(0));

        // Removing the pouch from slot 0 leaves nowhere to store the gems, so all 3 are dropped.
        inventory.m_6836_(0, ItemStack.f_41583_);
        tick(gems(3));
        assertEquals(3, dropped(1));
        // The 4 gems that fit get no message of their own, only the full warning.
        assertMessages("A disabled item was destroyed", "Your pouch is full", "You can't pick this up yet");
    }

    @Test
    void openingWithAFullInventoryWorksOnlyWhenSneaking() {
        // The first open, with the pouch still empty, gives the first expected message.
        open();
        Util.insertItem(pouch, new ItemStack(STONE, 1));
        // Filling slots 1 to 35 leaves no free main-inventory slot. Opening then keeps the stone
        // in the pouch until the player sneaks, and sneaking drops it as an entity instead.
        for (int slot = 1; slot < 36; slot++)
            inventory.m_6836_(slot, new ItemStack(STONE, 64));
        open();
        assertEquals(1, stored(0));
        player.sneaking = true;
        open();
        assertEquals(0, stored(0));
        assertEquals(1, dropped(0));
        assertMessages("Nothing you can take out", "Your inventory is full", "Took 1 stack(s) out");
    }
}
