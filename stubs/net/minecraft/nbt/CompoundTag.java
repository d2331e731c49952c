// Stand-in for Minecraft's CompoundTag: named values, copied shallowly.
package net.minecraft.nbt;

public class CompoundTag extends java.util.HashMap<String, Object> { }
