// Stand-in for the Minecraft server, a host that is not rebuilt here: it loads plug-ins from their
// plugin.yml, keeps one world and its players, hands them commands and events, and runs ticks. Its
// main is a console where a person plays the players, one line at a time (see README.md).
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final File folder;
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final World world = new World();
    private final Map<String, Player> players = new HashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final ConsoleCommandSender console = new ConsoleCommandSender();

    /** Plug-ins keep their data in plugins/NAME below the folder. */
    public Server(File folder) {
        this.folder = folder;
        Bukkit.server = this;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public Logger getLogger() {
        return Logger.getLogger("Minecraft");
    }

    public World getWorld() {
        return world;
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    /** The player of that name; a player joins on first use. */
    public Player getPlayer(String name) {
        return players.computeIfAbsent(name, Player::new);
    }

    /** Reads a plugin.yml, creates the class that main names, creates the declared commands and
     * enables the plug-in. */
    @SuppressWarnings("unchecked")
    public JavaPlugin load(InputStream pluginYml) throws ReflectiveOperationException {
        Map<String, Object> desc = new Yaml().load(pluginYml);
        String name = (String) desc.get("name");
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) desc.get("main")).getConstructor().newInstance();
        Map<String, Map<String, String>> declared =
                (Map<String, Map<String, String>>) desc.getOrDefault("commands", new HashMap<>());
        plugin.init(this, new File(folder, "plugins/" + name), declared);
        for (String command : declared.keySet()) {
            commands.put(command, plugin.getCommand(command));
        }
        pluginManager.addPlugin(name, plugin);
        plugin.onEnable();
        return plugin;
    }

    /** Runs a command line typed without its slash, such as "cuboid stone d". */
    public void dispatchCommand(CommandSender sender, String line) {
        String[] words = line.trim().split("\\s+");
        PluginCommand command = commands.get(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command");
        } else {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    /** The player left-clicks the block. */
    public void click(Player player, int x, int y, int z) {
        pluginManager.callEvent(new PlayerInteractEvent(player, Action.LEFT_CLICK_BLOCK, world.getBlockAt(x, y, z)));
    }

    /** The player places the item in hand at the block, unless a listener cancels it. */
    public void place(Player player, int x, int y, int z) {
        BlockPlaceEvent event = new BlockPlaceEvent(player, world.getBlockAt(x, y, z));
        pluginManager.callEvent(event);
        if (!event.isCancelled()) {
            ItemStack item = player.getItemInHand();
            event.getBlockPlaced().setTypeIdAndData(item.getTypeId(), item.getData().getData(), true);
        }
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%n");
        Server server = new Server(new File("target/server"));
        server.load(Server.class.getResourceAsStream("/plugin.yml"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; server.scheduler.runTicks(100000)) {
            String[] w = line.trim().split("\\s+");
            try {
                server.console(line, w);
            } catch (RuntimeException e) {
                System.out.println("Failed: " + line + " (" + e + ")");
            }
        }
        server.pluginManager.disablePlugins();
    }

    private void console(String line, String[] w) {
        if (w[0].equals("op")) {
            getPlayer(w[1]).setOp(true);
        } else if (w[0].equals("layer")) {
            int[] n = Arrays.stream(w, 1, 6).mapToInt(Integer::parseInt).toArray();
            for (int z = n[2]; z <= n[4]; z++) {
                StringBuilder row = new StringBuilder();
                for (int x = n[1]; x <= n[3]; x++) {
                    row.append(String.format("%4d", world.getBlockAt(x, n[0], z).getTypeId()));
                }
                System.out.println(row);
            }
        } else if (w[1].startsWith("/")) {
            dispatchCommand(w[0].equals("console") ? console : getPlayer(w[0]), line.substring(line.indexOf('/') + 1));
        } else if (w[1].equals("hold")) {
            String[] item = w[2].split(":");
            getPlayer(w[0]).setItemInHand(new ItemStack(Integer.parseInt(item[0]), item.length > 1 ? Byte.parseByte(item[1]) : 0));
        } else {
            int[] n = Arrays.stream(w, 2, 5).mapToInt(Integer::parseInt).toArray();
            if (w[1].equals("click")) {
                click(getPlayer(w[0]), n[0], n[1], n[2]);
            } else if (w[1].equals("place")) {
                place(getPlayer(w[0]), n[0], n[1], n[2]);
            } else {
                throw new IllegalArgumentException(w[1]);
            }
        }
    }
}
