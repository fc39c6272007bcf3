/*
 * Shared state for the shape builders. init turns two corner locations into min/max block
 * coordinates and inclusive extents. Subclasses then walk the counter nr over those cells and
 * count successful placements in placed.
 */
package pl.weldalia.knest.classicedit;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;

public class Creation {
    protected World world;
    protected Pattern pat;
    protected int maxx, maxy, maxz, minx, miny, minz, x, y, z;
    protected long nr, memory;
    protected Player p;
    protected long placed = 0;

    protected void init(Location l1, Location l2, Pattern pat, Player p) {
        world = l1.getWorld();

        maxx = l1.getBlockX()< l2.getBlockX() ? l2.getBlockX() : l1.getBlockX();
        maxy = l1.getBlockY()< l2.getBlockY() ? l2.getBlockY() : l1.getBlockY();
        maxz = l1.getBlockZ()< l2.getBlockZ() ? l2.getBlockZ() : l1.getBlockZ();
        minx = l1.getBlockX()> l2.getBlockX() ? l2.getBlockX() : l1.getBlockX();
        miny = l1.getBlockY()> l2.getBlockY() ? l2.getBlockY() : l1.getBlockY();
        minz = l1.getBlockZ()> l2.getBlockZ() ? l2.getBlockZ() : l1.getBlockZ();

        // Extents are inclusive, so corners at x=2 and x=5 give minx 2, maxx 5 and x 4.
        x = (maxx - minx) + 1;
        y = (maxy - miny) + 1;
        z = (maxz - minz) + 1;

        nr = 0;
        this.p = p;
        this.pat = pat;
        // Baseline free heap that each subclass's run compares against, so it can pause when
        // memory drops sharply.
        memory = Runtime.getRuntime().freeMemory();
    }

    public void sendCreatedBlocks() {
        p.sendMessage(ChatColor.YELLOW + "Created " + placed + " block.");
    }
}
