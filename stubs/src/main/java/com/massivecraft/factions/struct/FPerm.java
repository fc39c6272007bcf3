// Stand-in for the Factions plug-in's permissions: only building, checked against chunk claims.
package com.massivecraft.factions.struct;

import java.util.Arrays;

import org.bukkit.Location;
import org.bukkit.entity.Player;

import com.massivecraft.factions.FactionsPlugin;

public enum FPerm {
    BUILD;

    /** False where the location's chunk is claimed by a faction that the player is not in. */
    public boolean has(Player p, Location l, boolean inform) {
        String owner = FactionsPlugin.plugin.claims.get(Arrays.asList(l.getBlockX() >> 4, l.getBlockZ() >> 4));
        return owner == null || owner.equals(FactionsPlugin.plugin.factions.get(p));
    }
}
