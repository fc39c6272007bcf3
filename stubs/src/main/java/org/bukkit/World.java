// Stand-in for the Bukkit API: a world that keeps each block's id and data by position; air (id 0)
// where nothing was set.
package org.bukkit;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;

public class World {
    /** id << 8 | data, by position. */
    private final Map<List<Integer>, Integer> blocks = new HashMap<>();

    public Block getBlockAt(int x, int y, int z) {
        return new Block(this, x, y, z);
    }

    public int getState(int x, int y, int z) {
        return blocks.getOrDefault(Arrays.asList(x, y, z), 0);
    }

    /** Returns whether the block changed. */
    public boolean setState(int x, int y, int z, int state) {
        Integer old = blocks.put(Arrays.asList(x, y, z), state);
        return (old == null ? 0 : old) != state;
    }
}
