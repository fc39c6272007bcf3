/*
 * Draws a straight line of blocks between two corners on a repeating per-tick task. It samples
 * points at the fraction nr/size of the bounding box's extents.
 */
package pl.weldalia.knest.classicedit;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class Line extends Creation implements Runnable {
    private int taskid;
    private double size;
    /**
     * The corners are kept so run can tell which way each axis goes.
     */
    private Location l1;
    private Location l2;

    public Line(Player p, Location l1, Location l2, Pattern pat) {
        this.l1 = l1;
        this.l2 = l2;
        init(l1, l2, pat, p);
        // nr steps by 1 while below the distance plus one, so a distance of 4.0 gives 5 samples (nr
        // 0 to 4) and both corners are set.
        size = l1.distance(l2) + 1;
        taskid = Bukkit.getScheduler().scheduleSyncRepeatingTask(ClassicEdit.plugin, this, 0L, 1L);
    }

    @Override
    public void run() {
        if (memory - Runtime.getRuntime().freeMemory() > 500000) {
            memory = Runtime.getRuntime().freeMemory();
            return;
        }
        for (int i = 0; i < 512; ) {
            if (!(nr < size)) {
                Bukkit.getScheduler().cancelTask(taskid);
                sendCreatedBlocks();
                try {
                    finalize();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
            }
            double pos = nr/size;
            // With corners (0,0,0) and (4,0,0), size is 5 and x is 5, so nr 2 gives pos 0.4 and px
            // 2, and nr 4 gives px 4.
            int px = (int) (pos*x);
            int py = (int) (pos*y);
            int pz = (int) (pos*z);

            // On each axis the walk starts at l1's coordinate: it goes up from the min when l1 is
            // lower, otherwise down from the max.
            Block b = world.getBlockAt(l1.getBlockX()< l2.getBlockX() ? minx+px : maxx-px, l1.getBlockY()< l2.getBlockY() ? miny+py : maxy-py, l1.getBlockZ()< l2.getBlockZ() ? minz+pz : maxz-pz);
            if (ClassicEdit.ph.canBuild(b, p)) {
                if (pat.getBlockId(b) != -1 && b.setTypeIdAndData(pat.getBlockId(b), pat.getBlockData(b), false)) {
                    ++placed;
                }
                ++i;
            }

            ++nr;
        }

    }
}
