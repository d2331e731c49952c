// The start: does Forge's and the game's part for the mod, then runs each of its jobs once.
import java.util.*;

import dev.solvito.unknown_pouch.*;
import net.darkhax.gamestages.GameStageHelper;
import net.darkhax.itemstages.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.*;
import net.minecraftforge.event.entity.player.EntityItemPickupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public class PouchExample {
    public static void main(String[] args) throws Exception {
        // UnknownPouch is built with this context before anything is posted, because the tab event
        // below only reaches listeners it has put on this context's mod bus.
        var context = new FMLJavaModLoadingContext();
        new UnknownPouch(context);
        // Registering the class makes the stub bus wire up its static @SubscribeEvent methods;
        // registering it twice would run each handler twice.
        MinecraftForge.EVENT_BUS.register(PouchEvents.class);
        // Without this the stub I18n hands back keys, so the printed messages would show
        // translation keys instead of text.
        I18n.load(UnknownPouch.MOD_ID);
        context.getModEventBus().post(new BuildCreativeModeTabContentsEvent(CreativeModeTabs.f_256869_));

        var gem = new Item(new Item.Properties());
        // Every gem stack now needs the "magic" stage, which the player lacks until near the end.
        RestrictionManager.INSTANCE.restrictions.add(new Restriction(stack -> stack.m_41720_() == gem, "magic"));
        var level = new Level(false);
        var player = new Player(level);
        var pouch = new ItemStack(UnknownPouch.UNKNOWN_POUCH.get(), 1);
        // The player stub treats slot 0 as the main hand, so the use call further down opens this
        // pouch.
        player.m_150109_().m_6836_(0, pouch);
        // Slot 5 holds the gems for the tick sweep to catch.
        player.m_150109_().m_6836_(5, new ItemStack(gem, 16));
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
        print("Tick sweep", player.messages);
        // The pickup handler catches these 8 gems too, topping up the stack already in the pouch.
        MinecraftForge.EVENT_BUS.post(new EntityItemPickupEvent(player, new ItemEntity(level, 0, 0, 0, new ItemStack(gem, 8))));
        print("Ground pickup", player.messages);
        // A client player is put in place before the tooltip is asked for, in the same order the
        // tests use.
        Minecraft.m_91087_().f_91074_ = new LocalPlayer(level);
        List<Component> tooltip = new ArrayList<>();
        pouch.m_41720_().m_7373_(pouch, level, tooltip, null);
        print("Tooltip", tooltip);
        GameStageHelper.addStage(player, "magic");
        // With the stage gained, opening gives the stored gems back; the test of this path expects
        // them in slot 1, the first free slot after the pouch.
        pouch.m_41720_().m_7203_(level, player, InteractionHand.MAIN_HAND);
        print("Open after gaining the stage", player.messages);
        // The 16 swept gems and the 8 picked up share one stored stack, so 24 is expected here.
        System.out.println("Gems now in inventory slot 1: " + player.m_150109_().m_8020_(1).m_41613_());
    }

    /**
     * Clearing after printing limits each job's output to the lines it produced, since the
     * player's message list is reused.
     */
    private static void print(String job, List<Component> lines) {
        System.out.println(job + ": " + lines.stream().map(Component::getString).toList());
        lines.clear();
    }
}
