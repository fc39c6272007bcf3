// Stand-in for the Bukkit API: an item by legacy id and data.
package org.bukkit.inventory;

import org.bukkit.material.MaterialData;

public class ItemStack {
    private final int typeId;
    private final byte data;

    public ItemStack(int typeId, byte data) {
        this.typeId = typeId;
        this.data = data;
    }

    public int getTypeId() {
        return typeId;
    }

    public MaterialData getData() {
        return new MaterialData(data);
    }
}
