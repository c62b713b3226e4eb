/*
 * Each test drives the mod through GameHost the way the game would. The class loads the mod once,
 * and every test gets a fresh level. A test aims the crosshair with look, posts ticks, and then
 * reads ChestPeekTarget, ClientPeekCache or the lines a rendered frame records. A request sent
 * with ask reaches the server, and its reply is stored on the client before sendToServer returns,
 * so assertions can follow at once. The client instance, the event buses and the mod's static
 * client state are shared by every test, so the setup clears the target before each one.
 */
package ru.symetia.chestpeek;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.netty.buffer.Unpooled;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.mojang.blaze3d.platform.Window;

import example.GameHost;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.Container;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.horse.Donkey;
import net.minecraft.world.entity.animal.horse.Llama;
import net.minecraft.world.entity.vehicle.ChestBoat;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.network.NetworkEvent;

import ru.symetia.chestpeek.client.ChestPeekTarget;
import ru.symetia.chestpeek.client.ClientPeekCache;
import ru.symetia.chestpeek.network.ModNetwork;
import ru.symetia.chestpeek.network.RequestPeekPacket;
import ru.symetia.chestpeek.network.SyncPeekPacket;

class ChestPeekTest {

    /**
     * The current test's level, made new before each test. Entities must be built in it to be
     * found by id, since a boat in another level gets no reply.
     */
    private Level level;

    /**
     * Runs once for the class, because the buses and the client instance are static and the
     * handlers stay registered across tests.
     */
    @BeforeAll
    static void load() throws Exception {
        GameHost.load();
    }

    /**
     * Resets the shared state with a new level and player, the crosshair on nothing, and one tick.
     * That tick drops any target and cached contents a previous test left behind.
     */
    @BeforeEach
    void world() {
        level = GameHost.world();
        look(null);
        GameHost.tick();
    }

    /**
     * Null means looking at nothing, a MISS result. Any entity becomes the hit at whatever
     * distance, which leaves the reach check to the mod.
     */
    private static void look(Entity entity) {
        Minecraft.m_91087_().f_91077_ = entity == null ? new HitResult(HitResult.Type.MISS) : new EntityHitResult(entity);
    }

    /**
     * A chest boat z blocks in front of the player at the origin, with 32 oak logs in slot 0. At z
     * 6.1 it is just past six blocks.
     */
    private ChestBoat boat(double z) {
        ChestBoat boat = new ChestBoat(level, 0, 0, z);
        boat.m_6836_(0, new ItemStack("minecraft:oak_log", 32));
        return boat;
    }

    /**
     * Sends the request by entity id as the client does; in this host the answer is already in
     * ClientPeekCache when the call returns.
     */
    private static void ask(Entity entity) {
        ModNetwork.CHANNEL.sendToServer(new RequestPeekPacket(entity.m_19879_()));
    }

    // The jobs, one test each.

    @Test
    void loadLogsAndRegistersTheClientHandlers() throws Exception {
        // The mod's log goes to the error stream here, so the stream is swapped to catch the load
        // message. The finally restores it even if load throws.
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true));
        try {
            GameHost.load();
        } finally {
            System.setErr(err);
        }
        assertTrue(log.toString().contains("Chest Peek loaded"));
        // After a second load, the client handlers still work: one tick on a boat makes it the
        // target.
        look(boat(3));
        GameHost.tick();
        assertTrue(ChestPeekTarget.isActive());
    }

    @Test
    void channelTakesRequestsToTheServerOnlyAndRepliesToTheClientOnly() {
        assertEquals("chestpeek:main", ModNetwork.CHANNEL.name.toString());
        // A request is answered at once. A reply sent toward the server is refused with
        // IllegalArgumentException, so each packet type travels one way only.
        ask(boat(3));
        assertTrue(ClientPeekCache.isActive());
        SyncPeekPacket reply = new SyncPeekPacket(1, SyncPeekPacket.KIND_CHEST_BOAT, 9, List.of());
        assertThrows(IllegalArgumentException.class, () -> ModNetwork.CHANNEL.sendToServer(reply));
    }

    @Test
    void targetIsTheChestUnderTheCrosshair() {
        // A chest boat's 27 slots in rows of 9 give 3 rows.
        look(boat(3));
        GameHost.tick();
        assertEquals("32 minecraft:oak_log", ChestPeekTarget.container().m_8020_(0).toString());
        assertEquals(3, ChestPeekTarget.rows());
    }

    @Test
    void serverSendsAChestedHorsesChestFromSlotTwoInFiveColumns() {
        // Inventory slots 0 and 1 belong to the horse itself, so the reply starts at slot 2. Wheat
        // put there becomes slot 0 of the 15-slot copy, shown 5 wide.
        Donkey donkey = new Donkey(level, 0, 0, 3);
        donkey.addChest().m_6836_(2, new ItemStack("minecraft:wheat", 12));
        ask(donkey);
        assertEquals(5, ClientPeekCache.columns());
        assertEquals(15, ClientPeekCache.container().m_6643_());
        assertEquals("12 minecraft:wheat", ClientPeekCache.container().m_8020_(0).toString());
    }

    @Test
    void clientKeepsWhatComesBackFromTheBytes() {
        // Round-trips a packet through the byte format. Each empty stack goes as a false flag and
        // comes back as air with count 0, and id 300 takes two VarInt bytes. Three slots in 2
        // columns round up to 2 rows.
        List<ItemStack> items = List.of(ItemStack.f_41583_, new ItemStack("minecraft:bread", 5), ItemStack.f_41583_);
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        SyncPeekPacket.encode(new SyncPeekPacket(300, SyncPeekPacket.KIND_CHESTED_HORSE, 2, items), buf);
        SyncPeekPacket.handle(SyncPeekPacket.decode(buf), () -> new NetworkEvent.Context(null));
        assertTrue(ClientPeekCache.matches(300));
        assertEquals("Animal Chest", ClientPeekCache.title().getString());
        assertEquals(2, ClientPeekCache.columns());
        assertEquals(2, ClientPeekCache.rows());
        Container container = ClientPeekCache.container();
        assertEquals("[0 minecraft:air, 5 minecraft:bread, 0 minecraft:air]",
                List.of(container.m_8020_(0), container.m_8020_(1), container.m_8020_(2)).toString());
    }

    @Test
    void hudDrawsThePanelUnderTheCrosshair() {
        look(boat(3));
        GameHost.tick();
        // On the 427 by 240 screen the panel is 9 × 18 + 2 × 6 = 174 wide, centred on x 213, so it
        // runs from 126 to 300. It starts 14 below the middle, at y 134, and is 6 + 9 + 4 + 3 × 18
        // + 6 = 79 high.
        List<String> lines = GameHost.render();
        assertEquals("fill 126,134 300,213 #E0101010", lines.get(0));
        // The 10-character title is 60 pixels in the stub font, so it starts at 213 − 30 = 183, 6
        // below the panel top.
        assertEquals("text \"Chest Boat\" 183,140 #FFFFFF shadow", lines.get(5));
        // Each slot draws its background 6 in from the panel edge, then its item and count 1 pixel
        // further in.
        assertEquals(List.of("blit minecraft:textures/gui/container/inventory.png 132,153 uv 7,83 18x18",
                "item minecraft:oak_log 133,154", "count 32 133,154"), lines.subList(6, 9));
        // One background per slot, 27 for the boat, whether empty or not.
        assertEquals(27, lines.stream().filter(line -> line.startsWith("blit")).count());
    }

    // Polling.

    @Test
    void asksOnTheFirstTickThenEverySixth() {
        // Records each tick on which the cache holds a different container object, since a reply
        // replaces it. Asks therefore show on ticks 1, 7 and 13, six apart.
        look(boat(3));
        List<Integer> replies = new ArrayList<>();
        Container last = null;
        for (int tick = 1; tick <= 13; tick++) {
            GameHost.tick();
            if (ClientPeekCache.container() != last) {
                replies.add(tick);
                last = ClientPeekCache.container();
            }
        }
        assertEquals(List.of(1, 7, 13), replies);
    }

    @Test
    void startTicksDoNothing() {
        // Only the END phase drives the mod, so a START tick alone sends no request.
        look(boat(3));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        assertNull(ClientPeekCache.container());
    }

    @Test
    void aNewEntityDropsTheOldContentsAndLookingAwayClearsAll() {
        // First the boat is targeted and cached.
        look(boat(3));
        GameHost.tick();
        // A boat the server does not know gets no reply, so nothing of the first may stay.
        look(new ChestBoat(new Level(), 0, 0, 3));
        GameHost.tick();
        assertNull(ClientPeekCache.container());
        assertFalse(ChestPeekTarget.isActive());
        look(boat(3));
        GameHost.tick();
        // Looking at nothing then clears the target.
        look(null);
        GameHost.tick();
        assertFalse(ChestPeekTarget.isActive());
    }

    // Bounds.

    @Test
    void pastSixBlocksWithoutAChestOrUnknownNeitherSideActs() {
        // A boat 6.1 blocks away is just out of reach, and this donkey never got a chest.
        for (Entity entity : List.of(boat(6.1), new Donkey(level, 0, 0, 3))) {
            ask(entity);
            // The server answers neither, so the cache stays empty.
            assertNull(ClientPeekCache.container());
            look(entity);
            GameHost.tick();
            // Not a target, so not even a reply for it may show.
            ClientPeekCache.apply(entity.m_19879_(), SyncPeekPacket.KIND_CHEST_BOAT, 9, List.of(ItemStack.f_41583_));
            GameHost.tick();
            assertFalse(ChestPeekTarget.isActive());
        }
        // An id that no entity in the level has also gets no reply.
        ModNetwork.CHANNEL.sendToServer(new RequestPeekPacket(-5));
        assertNull(ClientPeekCache.container());
    }

    // The answer's shape.

    @Test
    void boatsComeInNineColumnsAndLlamasInThreeRows() {
        // A boat's 27 slots come 9 wide. A llama of strength 5 has 15 chest slots shown 5 wide,
        // giving 3 rows, and its chest also starts at inventory slot 2.
        ask(boat(3));
        assertEquals(9, ClientPeekCache.columns());
        assertEquals(27, ClientPeekCache.container().m_6643_());
        Llama llama = new Llama(level, 0, 0, 3, 5);
        llama.addChest().m_6836_(2, new ItemStack("minecraft:white_wool", 64));
        ask(llama);
        assertEquals(5, ClientPeekCache.columns());
        assertEquals(3, ClientPeekCache.rows());
        assertEquals("64 minecraft:white_wool", ClientPeekCache.container().m_8020_(0).toString());
    }

    @Test
    void rowsRoundUpAndColumnsAreAtLeastOne() {
        // Rows round up, so 28 slots at 9 columns make 4 rows.
        ClientPeekCache.apply(1, SyncPeekPacket.KIND_CHEST_BOAT, 9, Collections.nCopies(28, ItemStack.f_41583_));
        assertEquals(4, ClientPeekCache.rows());
        // A column count of 0 is raised to 1, so 3 slots stand in 3 rows.
        ClientPeekCache.apply(1, SyncPeekPacket.KIND_CHEST_BOAT, 0, Collections.nCopies(3, ItemStack.f_41583_));
        assertEquals(1, ClientPeekCache.columns());
        assertEquals(3, ClientPeekCache.rows());
    }

    // The panel.

    @Test
    void panelIsHiddenUnderAScreenWithoutATargetAndAfterAnEmptyReply() {
        // With no target, a frame draws nothing.
        assertTrue(GameHost.render().isEmpty());
        look(boat(3));
        GameHost.tick();
        // Any open screen hides the panel, even with a target.
        Minecraft.m_91087_().f_91080_ = new Screen();
        assertTrue(GameHost.render().isEmpty());
        Minecraft.m_91087_().f_91080_ = null;
        // Strength 0 gives a chest with no slots, and the empty reply draws nothing.
        Llama empty = new Llama(level, 0, 0, 3, 0);
        empty.addChest();
        look(empty);
        GameHost.tick();
        assertTrue(GameHost.render().isEmpty());
    }

    @Test
    void panelStaysFourPixelsInsideASmallScreenAndWidensForALongTitle() {
        Minecraft.m_91087_().window = new Window(180, 120);
        look(boat(3));
        GameHost.tick();
        // Centred on the 180 by 120 screen, the boat's panel would start at x 3 and end at y 74 +
        // 79 = 153. Instead it starts at x 4 and moves up so its bottom sits at 116, 4 above the
        // edge.
        assertEquals("fill 4,37 178,116 #E0101010", GameHost.render().get(0));
        // Strength 1 gives 3 slots in 1 column, so 3 rows and the boat's height. The width becomes
        // 72 + 2 × 6 = 84, starting at 90 − 42 = 48, and the column is centred at 90 − 9 = 81.
        Llama llama = new Llama(level, 0, 0, 3, 1);
        llama.addChest();
        look(llama);
        GameHost.tick();
        List<String> lines = GameHost.render();
        // "Animal Chest" is 72 pixels, wider than the llama's one 18-pixel column.
        assertEquals("fill 48,37 132,116 #E0101010", lines.get(0));
        assertTrue(lines.get(6).startsWith("blit minecraft:textures/gui/container/inventory.png 81,"));
    }
}
