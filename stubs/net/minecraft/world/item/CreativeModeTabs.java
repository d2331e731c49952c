// Stand-in for Minecraft's CreativeModeTabs.
package net.minecraft.world.item;

public class CreativeModeTabs {
    public static final String f_256869_ = "tools_and_utilities", f_256788_ = "building_blocks";
}
