/*
 * Fills the ellipsoid inscribed in the box between two corners, placing only cells whose centres
 * fall inside it. It visits every cell of the box in the same order as Cuboid and uses the same
 * per-tick task, memory pause and 512-cell budget.
 */
package pl.weldalia.knest.classicedit;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class Spheroid extends Creation implements Runnable {
    private long base;
    private long size;
    private int taskid;
    private double sx;
    private double sy;
    private double sz;

    public Spheroid(Player p, Location l1, Location l2, Pattern pat) {
        init(l1, l2, pat, p);
        base = x * y;
        size = base * z;
        // Half-extents, which are the ellipsoid's radii along each axis in blocks.
        sx = x * 0.5;
        sy = y * 0.5;
        sz = z * 0.5;
        taskid = Bukkit.getScheduler().scheduleSyncRepeatingTask(ClassicEdit.plugin, this, 0L, 1L);
    }

    @Override
    public void run() {
        if (memory - Runtime.getRuntime().freeMemory() > 500000) {
            memory = Runtime.getRuntime().freeMemory();
            return;
        }
        for (int i = 0; i < 512; ) {
            if (nr < size) {
                int px = (int) (nr % x);
                int py = (int) (nr / x) % y;
                int pz = (int) (nr / base);
                Block b = world.getBlockAt(minx + px, pat.getId() == 0 ? (maxy - py) : (miny + py), minz + pz);
                if (ClassicEdit.ph.canBuild(b, p)) {
                    // Offset of the cell centre from the box centre: with x=5, sx is 2.5, so px 0
                    // gives -2.0 and px 2 gives 0.
                    double dsx = px - sx + 0.5;
                    double dsy = py - sy + 0.5;
                    double dsz = pz - sz + 0.5;
                    double posx = Math.abs(dsx / sx);
                    double posy = Math.abs(dsy / sy);
                    double posz = Math.abs(dsz / sz);
                    // Each axis is scaled by its radius, so dist < 1.0 means inside; px 0 alone on
                    // that axis gives 0.8 and is kept.
                    double dist = Math.sqrt(Math.pow(posx, 2) + Math.pow(posy, 2) + Math.pow(posz, 2));
                    if (dist < 1.0 && pat.getBlockId(b) != -1 && b.setTypeIdAndData(pat.getBlockId(b), pat.getBlockData(b), false)) {
                        ++placed;
                    }
                    // The budget counts permitted cells even when they lie outside the shape.
                    ++i;
                }
                ++nr;
            } else {
                Bukkit.getScheduler().cancelTask(taskid);
                sendCreatedBlocks();
                try {
                    finalize();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }
}
