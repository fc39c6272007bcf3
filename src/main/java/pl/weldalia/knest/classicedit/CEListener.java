/*
 * Turns a player's clicks into selection corners. While the player has a pending entry in
 * ClassicEdit.sel, left-clicking a block or placing one passes that block's location to the
 * selector. The entry is dropped once setPoint reports that the second corner started a build.
 */
package pl.weldalia.knest.classicedit;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class CEListener implements Listener {
    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent e) {
        Action a = e.getAction();
        if (a == Action.LEFT_CLICK_BLOCK) {
            if (ClassicEdit.sel.containsKey(e.getPlayer())) {
                if (ClassicEdit.sel.get(e.getPlayer()).setPoint(e.getClickedBlock().getLocation(), e.getPlayer())) {
                    ClassicEdit.sel.remove(e.getPlayer());
                }
                // Cancelled for every click taken as a corner, the first as well as the second.
                e.setCancelled(true);
            }
        }
    }

    @EventHandler
    public void onBlockPlace(BlockPlaceEvent e) {
        if (ClassicEdit.sel.containsKey(e.getPlayer())) {
            if (ClassicEdit.sel.get(e.getPlayer()).setPoint(e.getBlockPlaced().getLocation(), e.getPlayer())) {
                ClassicEdit.sel.remove(e.getPlayer());
            }
            // Cancelling the place event keeps the placed block out of the world, so it only marks
            // a corner.
            e.setCancelled(true);
        }
    }

    public void onBlockPhysics() {
    }
}
