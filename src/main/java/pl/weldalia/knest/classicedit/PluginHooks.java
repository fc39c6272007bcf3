/*
 * Decides whether a player may build at a block by asking WorldGuard and Factions when they are
 * loaded; with neither present, every block is allowed. Both plugins are looked up again on each
 * call, and the shapes call this for every cell.
 */
package pl.weldalia.knest.classicedit;

import com.massivecraft.factions.struct.FPerm;
import com.sk89q.worldguard.bukkit.WorldGuardPlugin;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public final class PluginHooks {
    private Plugin ce;
    public PluginHooks(Plugin ce) {
        this.ce = ce;
    }

    public WorldGuardPlugin getWorldGuard() {
        Plugin plugin = ce.getServer().getPluginManager().getPlugin("WorldGuard");
        // Null unless a plugin named WorldGuard is loaded and is a WorldGuardPlugin.
        if (plugin != null && plugin instanceof WorldGuardPlugin) {
            return (WorldGuardPlugin) plugin;
        }
        return null;
    }

    public boolean canBuild(Block b, Player p) {
        WorldGuardPlugin wg = this.getWorldGuard();
        if (wg != null) {
            if (!wg.canBuild(p, b)) {
                return false;
            }
        }
        if (ce.getServer().getPluginManager().getPlugin("Factions") != null) {
            if (!FPerm.BUILD.has(p, b.getLocation(), false)) {
                return false;
            }
        }
        return true;
    }

}
