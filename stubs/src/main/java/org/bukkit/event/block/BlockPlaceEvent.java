// Stand-in for the Bukkit API: a player places a block; unless cancelled, the server sets it.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class BlockPlaceEvent extends Event {
    private final Block placed;

    public BlockPlaceEvent(Player player, Block placed) {
        super(player);
        this.placed = placed;
    }

    public Block getBlockPlaced() {
        return placed;
    }
}
