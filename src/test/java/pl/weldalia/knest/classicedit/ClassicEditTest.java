/*
 * Runs the ClassicEdit plug-in end to end. Each test loads it into the stub Server, has steve type
 * a command and pick two corners by left-click or placement, runs scheduler ticks, then checks
 * steve's chat lines and the block ids in the single world. JUnit creates a new instance per test,
 * so server, world and players start fresh. The plug-in folder under target/test-server and the
 * JVM-wide "Minecraft" logger outlive a test. Ids follow the Material stub: 1 stone, 3 dirt, 20
 * glass, 35 wool, 41 gold block, 264 diamond (an item).
 */
package pl.weldalia.knest.classicedit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.Test;

import com.massivecraft.factions.FactionsPlugin;
import com.sk89q.worldguard.bukkit.WorldGuardPlugin;

/** Each test loads ClassicEdit from plugin.yml into a stand-in server, where steve is an op. */
class ClassicEditTest {
    /**
     * The constructor also points the static Bukkit.server at this instance, so plug-in code
     * reaches the current test's scheduler and logger.
     */
    private final Server server = new Server(new File("target/test-server"));
    private final Player steve = server.getPlayer("steve");

    /**
     * A null argument reads the bundled /plugin.yml from the classpath; any other text is parsed
     * as a plugin.yml. steve is made op first because Player.hasPermission returns just the op
     * flag.
     */
    private JavaPlugin load(String pluginYml) throws Exception {
        steve.setOp(true);
        return server.load(pluginYml == null ? Server.class.getResourceAsStream("/plugin.yml")
                : new ByteArrayInputStream(pluginYml.getBytes("UTF-8")));
    }

    /** steve types the command and picks both corners; returns his last message, colour dropped. */
    private String make(String command, int... corners) {
        server.dispatchCommand(steve, command);
        server.click(steve, corners[0], corners[1], corners[2]);
        server.click(steve, corners[3], corners[4], corners[5]);
        // The fill runs on scheduler ticks, so the closing "Created" message exists only after
        // they run.
        assertTrue(server.getScheduler().runTicks(10000));
        // Chat lines start with a two-character colour code (section sign plus letter), which
        // substring(2) drops.
        return steve.getMessages().get(steve.getMessages().size() - 1).substring(2);
    }

    private boolean got(String message) {
        // Matches a whole yellow line exactly, not a substring.
        return steve.getMessages().contains(ChatColor.YELLOW + message);
    }

    private int id(int x, int y, int z) {
        // getTypeId drops the data byte, and positions never set read as 0, air.
        return server.getWorld().getBlockAt(x, y, z).getTypeId();
    }

    /** Blocks of this id from (0, 60, 0) to (20, 80, 20). */
    private int count(int id) {
        // Scans the 21 by 21 by 21 = 9261 cells, so tests keep every block they expect inside this
        // box.
        int n = 0;
        for (int x = 0; x <= 20; x++) {
            for (int y = 60; y <= 80; y++) {
                for (int z = 0; z <= 20; z++) {
                    n += id(x, y, z) == id ? 1 : 0;
                }
            }
        }
        return n;
    }

    @Test
    void enableSavesConfigRegistersListenerAndCommands() throws Exception {
        File config = new File("target/test-server/plugins/ClassicEdit/config.yml");
        // Deleting first makes the later isFile check prove that enabling wrote the file.
        config.delete();
        List<String> log = new ArrayList<>();
        Handler handler = new Handler() {
            @Override public void publish(LogRecord r) { log.add(r.getMessage()); }
            @Override public void flush() { }
            @Override public void close() { }
        };
        server.getLogger().addHandler(handler);
        load(null);
        // The logger is shared across the JVM, so the handler is removed to keep it from
        // collecting later tests' lines.
        server.getLogger().removeHandler(handler);
        assertTrue(config.isFile());
        assertEquals(Arrays.asList("Enabled ClassicEdit"), log);
        String[] commands = {"cuboid", "spheroid", "line"};
        for (int i = 0; i < 3; i++) {
            // Using i as x puts each command on a fresh cell; since only changed blocks are
            // counted, repeating one cell would report 0.
            assertEquals("Created 1 block.", make(commands[i] + " stone", i, 64, 0, i, 64, 0));
        }
    }

    @Test
    void cuboidFillsTheBox512PositionsATickAndCountsChangedBlocks() throws Exception {
        load(null);
        // This corner is already stone, so of the 10 by 6 by 10 = 600 cells only 599 change.
        server.getWorld().getBlockAt(9, 69, 9).setTypeIdAndData(1, (byte) 0, false);
        server.dispatchCommand(steve, "cuboid stone");
        server.click(steve, 0, 64, 0);
        server.click(steve, 9, 69, 9);
        server.getScheduler().runTicks(1);
        // 513 counts the 512 positions filled in the first tick plus the stone set beforehand.
        assertEquals(513, count(1));
        assertTrue(server.getScheduler().runTicks(10000));
        assertEquals(600, count(1));
        assertTrue(got("Creating cuboid of stone (1)") && got("Created 599 block."));
    }

    @Test
    void dashedFillsOnlyEvenCells() throws Exception {
        load(null);
        // The box is 5 by 4 by 3 = 60 cells; dashed sets half, 30, with the corner cell set and
        // its x neighbour empty.
        make("cuboid stone d", 0, 64, 0, 4, 67, 2);
        assertTrue(got("Creating dashed cuboid of stone (1)") && got("Created 30 block."));
        assertEquals(30, count(1));
        assertEquals(1, id(0, 64, 0));
        assertEquals(0, id(1, 64, 0));
    }

    @Test
    void spheroidFillsCellsStrictlyInsideTheEllipsoid() throws Exception {
        load(null);
        make("spheroid stone", 0, 64, 0, 4, 68, 4);
        // Offsets from the centre (2, 66, 2) whose squares add up to less than 2.5 squared.
        assertTrue(got("Creating spheroid of stone (1)") && got("Created 81 block."));
        assertEquals(81, count(1));
        // Offset (-2, 0, 0) gives 4, below 6.25, so it is filled.
        assertEquals(1, id(0, 66, 2));
        // Offset (-2, -2, 0) gives 8, not below 6.25, so it stays air.
        assertEquals(0, id(0, 64, 2));
    }

    @Test
    void lineSetsBothCornersAndOnlyTheLine() throws Exception {
        load(null);
        // Both ends count: x from 0 to 4 is 5 blocks.
        assertEquals("Created 5 block.", make("line stone", 0, 64, 0, 4, 64, 0));
        assertTrue(got("Creating line of stone (1)"));
        // A diagonal picked from high x to low x still gives 5 blocks, (4 - i, 70 + i).
        assertEquals("Created 5 block.", make("line glass", 4, 70, 0, 0, 74, 0));
        assertEquals("Created 1 block.", make("line dirt", 9, 64, 9, 9, 64, 9));
        for (int i = 0; i <= 4; i++) {
            assertEquals(1, id(i, 64, 0));
            assertEquals(20, id(4 - i, 70 + i, 0));
        }
        // A total of 11 shows nothing besides the three lines was set.
        assertEquals(5 + 5 + 1, count(1) + count(20) + count(3));
    }

    @Test
    void blockSpecsAreParsedOrGetTheUsageLine() throws Exception {
        load(null);
        make("cuboid 1", 0, 64, 0, 0, 64, 0);
        // A mixed-case name resolves like the id, so the name lookup ignores case.
        make("cuboid sTone", 0, 64, 0, 0, 64, 0);
        assertEquals(2, Collections.frequency(steve.getMessages(), ChatColor.YELLOW + "Creating cuboid of stone (1)"));
        make("cuboid 35:14", 0, 64, 0, 0, 64, 0);
        make("cuboid wool:14", 1, 64, 0, 1, 64, 0);
        assertEquals(2, Collections.frequency(steve.getMessages(), ChatColor.YELLOW + "Creating cuboid of wool (35:14)"));
        assertEquals(2, count(35));
        for (String spec : new String[] {"bogus", "35:x", "bogus:1"}) {
            make("cuboid " + spec, 5, 64, 0, 5, 64, 0);
            int n = steve.getMessages().size();
            // Each spec is rejected with the red line, then PluginCommand adds the usage line
            // because the command returned false.
            assertEquals(Arrays.asList(ChatColor.RED + "Invalid name or id", "/cuboid [block] [d|dashed]"), steve.getMessages().subList(n - 2, n));
        }
        assertEquals(0, id(5, 64, 0));
    }

    @Test
    void noBlockTakesTheItemInHandAtTheSecondPickAndItemsClear() throws Exception {
        load(null);
        // This stone is ignored, since the block is read from the hand at the second pick.
        steve.setItemInHand(new ItemStack(1, (byte) 0));
        server.dispatchCommand(steve, "cuboid");
        server.click(steve, 0, 64, 0);
        steve.setItemInHand(new ItemStack(35, (byte) 14));
        server.click(steve, 2, 65, 2);
        assertTrue(server.getScheduler().runTicks(10000));
        assertTrue(got("Creating cuboid of wool (35:14)"));
        // 3 by 2 by 3 = 18 cells of wool.
        assertEquals(18, count(35));
        // 264 is not a block, so the fill uses air and clears the 18 wool cells.
        steve.setItemInHand(new ItemStack(264, (byte) 0));
        make("cuboid", 0, 64, 0, 2, 65, 2);
        assertTrue(got("Creating cuboid of air (0)") && got("Created 18 block."));
        assertEquals(0, count(35));
        make("cuboid stone", 0, 64, 0, 1, 64, 0);
        make("cuboid 264 d", 0, 64, 0, 1, 64, 0);
        assertTrue(got("Creating dashed cuboid of air (0)"));
        // The dashed air clears one of the two stone cells.
        assertEquals(1, count(1));
        assertEquals("Created 1 block.", make("cuboid 7", 0, 64, 0, 1, 64, 0));
    }

    @Test
    void placingPicksACornerAndIsCancelledAndANewCommandReplaces() throws Exception {
        load(null);
        steve.setItemInHand(new ItemStack(20, (byte) 0));
        // With no command pending the place goes ahead and glass is set.
        server.place(steve, 9, 64, 9);
        assertEquals(20, id(9, 64, 9));
        server.dispatchCommand(steve, "cuboid stone");
        server.click(steve, 0, 64, 0);
        server.dispatchCommand(steve, "line gold_block");
        server.place(steve, 2, 64, 0);
        // While a command is pending, placing is cancelled and only picks a corner.
        assertEquals(0, id(2, 64, 0));
        server.place(steve, 4, 64, 0);
        assertTrue(server.getScheduler().runTicks(10000));
        // 3 blocks (x 2 to 4), not 5, shows the new command dropped the corner clicked under
        // cuboid.
        assertTrue(got("Creating line of gold_block (41)") && got("Created 3 block."));
        int n = steve.getMessages().size();
        server.place(steve, 6, 64, 0);
        assertEquals(20, id(6, 64, 0));
        // Once the line is made, placing works normally again and sends nothing.
        assertEquals(n, steve.getMessages().size());
    }

    @Test
    void consoleAndPlayersWithoutPermissionAreRefused() throws Exception {
        load(null);
        server.dispatchCommand(server.getConsoleSender(), "cuboid stone");
        assertEquals(Arrays.asList("Only player may call this"), server.getConsoleSender().getMessages());
        Player alex = server.getPlayer("alex");
        server.dispatchCommand(alex, "cuboid stone");
        server.click(alex, 0, 64, 0);
        server.click(alex, 0, 64, 0);
        assertTrue(server.getScheduler().runTicks(10000));
        // Without permission the command, clicks and ticks give no reply at all.
        assertTrue(alex.getMessages().isEmpty());
        assertEquals(0, count(1));
    }

    @Test
    void worldGuardRegionsAndFactionClaimsAreSkipped() throws Exception {
        load(null);
        WorldGuardPlugin wg = (WorldGuardPlugin) load("name: WorldGuard\nmain: com.sk89q.worldguard.bukkit.WorldGuardPlugin");
        load("name: Factions\nmain: com.massivecraft.factions.FactionsPlugin");
        // A region with no members blocks x 0 and 1.
        wg.addRegion(server.getWorld().getBlockAt(0, 64, 0), server.getWorld().getBlockAt(1, 64, 0));
        // steve is a member, so x 2 stays buildable.
        wg.addRegion(server.getWorld().getBlockAt(2, 64, 0), server.getWorld().getBlockAt(2, 64, 0), steve);
        // Chunk [1, 0] covers x 16 to 31 and z 0 to 15.
        FactionsPlugin.plugin.claims.put(Arrays.asList(1, 0), "north");
        // 20 cells minus 2 in the region and 4 in the claim (x 16 to 19) leaves 14.
        assertEquals("Created 14 block.", make("cuboid stone", 0, 64, 0, 19, 64, 0));
        assertEquals(0, id(1, 64, 0) + id(16, 64, 0));
        FactionsPlugin.plugin.factions.put(steve, "north");
        // In the claiming faction, steve now fills x 16 to 19; the 14 stone cells are unchanged,
        // so 4 are counted.
        assertEquals("Created 4 block.", make("cuboid stone", 0, 64, 0, 19, 64, 0));
        assertEquals(0, id(1, 64, 0));
    }
}
