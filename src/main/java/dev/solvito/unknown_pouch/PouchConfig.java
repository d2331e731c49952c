/*
 * Declares the mod's settings on one shared Forge builder and builds SPEC from it. The mod reads
 * each value through get(), as Util does for the capacity. The tests change values with set() and
 * put the defaults back after each test.
 */
package dev.solvito.unknown_pouch;

import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;

public final class PouchConfig
{
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    /**
     * Stacks whose stage is listed here are destroyed rather than stored. The validator lets only
     * String entries through, and the empty default means no stage is disabled.
     */
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> disabledStagesList = BUILDER.comment("Items of these stages are destroyed, not stored").defineList("disabledStagesList", List.of(), stage -> stage instanceof String);
    public static final ForgeConfigSpec.ConfigValue<Boolean> showMessage = BUILDER.comment("Tell the player what happened to an item").define("showMessage", true);
    public static final ForgeConfigSpec.ConfigValue<Boolean> enablePickupDetection = BUILDER.comment("Also catch items as they are picked up").define("enablePickupDetection", true);
    public static final ForgeConfigSpec.ConfigValue<Boolean> ignoreNBT = BUILDER.comment("Judge items without their NBT").define("ignoreNBT", false);
    public static final ForgeConfigSpec.ConfigValue<Boolean> showItemName = BUILDER.comment("Name items in messages instead of calling them unfamiliar").define("showItemName", false);
    /**
     * Util.getItems sizes every pouch list from this, so a pouch always has exactly this many
     * slots. The lower bound of 1 keeps that list from ever being empty.
     */
    public static final ForgeConfigSpec.ConfigValue<Integer> pouchCapacity = BUILDER.comment("Stacks the pouch holds").defineInRange("pouchCapacity", 27, 1, Integer.MAX_VALUE);

    /**
     * Static fields run in textual order, so SPEC is built only after every value above has been
     * defined on the builder.
     */
    public static final ForgeConfigSpec SPEC = BUILDER.build();
}
