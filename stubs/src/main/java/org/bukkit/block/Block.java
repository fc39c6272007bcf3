// Stand-in for the Bukkit API: one block of a world, read and written through the world.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.World;

public class Block {
    private final World world;
    private final int x, y, z;

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    public Location getLocation() {
        return new Location(world, x, y, z);
    }

    public int getTypeId() {
        return world.getState(x, y, z) >> 8;
    }

    /** Sets id and data; returns whether the block changed. Physics is not simulated. */
    public boolean setTypeIdAndData(int id, byte data, boolean physics) {
        return world.setState(x, y, z, id << 8 | (data & 0xff));
    }
}
