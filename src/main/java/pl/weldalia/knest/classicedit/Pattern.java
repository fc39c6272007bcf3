/*
 * Block id and data to place, plus a style in which 1 means dashed. Shapes call getBlockId and
 * getBlockData for each target block, so the style can change the result by position.
 */
package pl.weldalia.knest.classicedit;

import org.bukkit.block.Block;

public class Pattern {
    private int id;
    private byte data;
    private byte style;

    /**
     * style keeps its default of 0 (solid) until setStyle is called.
     */
    public Pattern(int id) {
        this.id = id;
        this.data = 0;
    }

    public Pattern(int id, byte data) {
        this.id = id;
        this.data = data;
        this.style = 0;
    }

    // Dashed style (1) only fills every other block in a checkerboard; -1 means skip
    public int getBlockId(Block b) {
        if (this.style == 1) {
            // Uses the parity of the coordinate sum: (1,2,3) sums to 6 and is filled, while
            // (1,2,4) is skipped. Odd negative sums give -1 here and are skipped too.
            return (b.getX() + b.getY() + b.getZ()) % 2 == 0 ? this.getId() : -1;
        }
        return this.getId();
    }

    public void setStyle(byte style) {
        this.style = style;
    }

    public byte getBlockData(Block b) {
        if (this.style == 1) {
            return (b.getX() + b.getY() + b.getZ()) % 2 == 0 ? this.getData() : -1;
        }
        return this.getData();
    }

    public int getId() {
        return this.id;
    }

    public byte getData() {
        return this.data;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setData(byte data) {
        this.data = data;
    }

}
