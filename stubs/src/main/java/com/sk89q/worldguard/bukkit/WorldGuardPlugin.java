// Stand-in for the WorldGuard plug-in (no registry serves it): protected regions, each a box between
// two corner blocks with the players who are its members. Load it under the name WorldGuard.
package com.sk89q.worldguard.bukkit;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class WorldGuardPlugin extends JavaPlugin {
    /** Each region as {minX, minY, minZ, maxX, maxY, maxZ}, with its members. */
    private final Map<int[], Set<Player>> regions = new HashMap<>();

    public void addRegion(Block a, Block b, Player... members) {
        int[] box = {Math.min(a.getX(), b.getX()), Math.min(a.getY(), b.getY()), Math.min(a.getZ(), b.getZ()),
            Math.max(a.getX(), b.getX()), Math.max(a.getY(), b.getY()), Math.max(a.getZ(), b.getZ())};
        regions.put(box, new HashSet<>(Arrays.asList(members)));
    }

    /** False inside a region of which the player is not a member. */
    public boolean canBuild(Player p, Block b) {
        for (Map.Entry<int[], Set<Player>> r : regions.entrySet()) {
            int[] c = r.getKey();
            if (c[0] <= b.getX() && b.getX() <= c[3] && c[1] <= b.getY() && b.getY() <= c[4]
                    && c[2] <= b.getZ() && b.getZ() <= c[5] && !r.getValue().contains(p)) {
                return false;
            }
        }
        return true;
    }
}
