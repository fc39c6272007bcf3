// Stand-in for the Factions plug-in (no registry serves it): which faction claims each chunk, and
// which faction each player is in. Load it under the name Factions.
package com.massivecraft.factions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class FactionsPlugin extends JavaPlugin {
    public static FactionsPlugin plugin;

    /** Claiming faction by chunk, as [x >> 4, z >> 4]. */
    public final Map<List<Integer>, String> claims = new HashMap<>();
    public final Map<Player, String> factions = new HashMap<>();

    public FactionsPlugin() {
        plugin = this;
    }
}
