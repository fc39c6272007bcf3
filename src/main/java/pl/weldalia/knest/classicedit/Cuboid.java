/*
 * Fills the box between two corners, one cell per nr step. It runs on a repeating task that starts
 * at once and fires every tick until all x*y*z cells are visited, then cancels itself and reports
 * the count.
 */
package pl.weldalia.knest.classicedit;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class Cuboid extends Creation implements Runnable {
    private long base;
    private long size;
    private int taskid;

    public Cuboid(Player p, Location l1, Location l2, Pattern pat) {
        init(l1, l2, pat, p);
        base = x * y;
        size = base * z;
        taskid = Bukkit.getScheduler().scheduleSyncRepeatingTask(ClassicEdit.plugin, this, 0L, 1L);
    }

    @Override
    public void run() {
        // If free memory fell by more than 500000 bytes since the last sample, this tick is
        // skipped and the sample is reset.
        if (memory - Runtime.getRuntime().freeMemory() > 500000) {
            memory = Runtime.getRuntime().freeMemory();
            return;
        }
        for (int i = 0; i < 512; ) {
            if (nr < size) {
                // nr steps through x fastest, then y, then z: with x=3, y=2, z=2 (base 6), nr 7
                // gives px 1, py 0, pz 1.
                int px = (int) (nr % x);
                int py = (int) (nr / x) % y;
                int pz = (int) (nr / base);
                // For id 0 (air) the layers go from the top down; any other id fills from the
                // bottom up.
                Block b = world.getBlockAt(minx + px, pat.getId() == 0 ? (maxy - py) : (miny + py), minz + pz);
                if (ClassicEdit.ph.canBuild(b, p)) {
                    if (pat.getBlockId(b) != -1 && b.setTypeIdAndData(pat.getBlockId(b), pat.getBlockData(b), false)) {
                        ++placed;
                    }
                    // i counts only cells where building is allowed, so each tick handles up to
                    // 512 permitted cells.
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
