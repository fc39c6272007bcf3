/*
 * Plugin entry point. onEnable registers the click listener, maps the cuboid, spheroid and line
 * commands to shape types 0, 1 and 2, and creates the shared selection map and protection hooks. A
 * command from a permitted player parses an optional block argument and a dashed flag. It then
 * stores a CESelector keyed by that player, and CEListener fills it with two clicked corners.
 */
package pl.weldalia.knest.classicedit;

import java.util.HashMap;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class ClassicEdit extends JavaPlugin {

    /**
     * Pending selections, one per player; a new command replaces any unfinished one, and
     * CEListener reads and removes entries.
     */
    public static HashMap<Player, CESelector> sel;
    /**
     * Set in the constructor so the shapes can schedule their tasks against this plugin.
     */
    public static Plugin plugin;
    private HashMap<PluginCommand, Byte> cmds;
    public static PluginHooks ph;

    public ClassicEdit() {
        plugin = this;
    }

    @Override
    public void onEnable() {
        getConfig().options().copyDefaults(true);
        saveConfig();
        getServer().getPluginManager().registerEvents(new CEListener(), this);
        getCommand("cuboid").setExecutor(this);
        cmds = new HashMap<>();
        cmds.put(getCommand("cuboid"), (byte) 0);
        cmds.put(getCommand("spheroid"), (byte) 1);
        cmds.put(getCommand("line"), (byte) 2);
        sel = new HashMap<Player, CESelector>();
        ph = new PluginHooks(this);
        Bukkit.getLogger().info("Enabled ClassicEdit");
    }

    @Override
    public void onDisable() {
    }

    /**
     * Accepts a numeric id ("1"), a material name ("stone"), or either form followed by a colon
     * and a data value. For "wool:14", parseInt fails and getMaterial("WOOL:14") gives null, so
     * getId throws. The tokens "wool" and "14" are then split, parseInt("wool") fails, and the
     * name lookup yields WOOL with data 14. A data value outside byte range or an unknown name
     * ends in "Bad item name or id".
     */
    private Pattern getBlock (String s) throws IllegalArgumentException {
        Pattern pat;
        try {
            pat = new Pattern(Integer.parseInt(s));
        } catch (NumberFormatException e) {
            try {
                pat = new Pattern(Material.getMaterial(s.toUpperCase()).getId());
            } catch (NullPointerException ex) {
                StringTokenizer tk;
                String id0;
                String data;
                try {
                    tk = new StringTokenizer(s);
                    id0 = tk.nextToken(":");
                    data = tk.nextToken(":");
                } catch (NoSuchElementException exc) {
                    // Reached when there is no second token after a colon, e.g. an unknown plain
                    // name such as "foo".
                    throw new IllegalArgumentException("Bad block name format");
                }
                try {
                    pat = new Pattern(Integer.parseInt(id0), Byte.parseByte(data));
                } catch (NumberFormatException exce) {
                    try {
                        pat = new Pattern(Material.getMaterial(id0.toUpperCase()).getId(), Byte.parseByte(data));
                    } catch (Exception excep) {
                        throw new IllegalArgumentException("Bad item name or id");
                    }
                }
            }
        }
        return pat;
    }

    @Override
    public boolean onCommand(CommandSender s, Command cmd, String label, String[] args) {
        if (cmds.containsKey(cmd)) {
            if (s instanceof ConsoleCommandSender) {
                s.sendMessage("Only player may call this");
            } else if (s instanceof Player) {
                Player p = (Player) s;
                if (p.hasPermission("ClassicEdit.create")) {
                    byte style = 0;
                    // args[1] of "d" or "dashed" selects style 1; any other second argument leaves
                    // the shape solid.
                    if (args.length >= 2 && ("d".equals(args[1]) || "dashed".equals(args[1]))) {
                        style = 1;
                    }
                    if (args.length >= 1) {
                        Pattern pat;
                        try {
                            pat = getBlock(args[0]);
                        } catch (IllegalArgumentException e) {
                            p.sendMessage(ChatColor.RED + "Invalid name or id");
                            // Returning false makes Bukkit also show the command's usage text.
                            return false;
                        }
                        pat.setStyle(style);
                        sel.put(p, new CESelector(cmds.get(cmd), style, pat));
                    } else {
                        sel.put(p, new CESelector(cmds.get(cmd), style));
                    }
                    p.sendMessage(ChatColor.YELLOW + "Click two blocks to determinate the edges");
                }
            }
        }
        return true;
    }
}
