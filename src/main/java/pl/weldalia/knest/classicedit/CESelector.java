/*
 * Holds one pending shape request and collects its two corners. The first setPoint call stores l1
 * and returns false. The second stores l2, settles the block pattern, announces the build and
 * starts it, then returns true so the caller drops the selector. type picks the shape (0 cuboid, 1
 * spheroid, 2 line) and style 1 means dashed.
 */
package pl.weldalia.knest.classicedit;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;

public class CESelector {
    /**
     * False until the first corner has been stored.
     */
    private boolean which = false;

    private Location l1;
    private Location l2;

    private byte type;
    private Pattern pat;
    private byte style;

    public CESelector (byte type, byte style, Pattern pat) {
        this.type = type;
        this.pat = pat;
        this.style = style;

    }
    public CESelector(byte type, byte style) {
        this.type = type;
        this.style = style;
    }

    public boolean setPoint(Location l, Player p) {
        if (!which) {
            l1 = l;
            which = true;
            return false;
        }
        l2 = l;
        String name = "something";
        switch (type) {
            case 0:
                name = "cuboid";
                break;
            case 1:
                name = "spheroid";
                break;
            case 2:
                name = "line";
        }

        // With no pattern from the command, the item in the player's hand supplies id and data; an
        // empty hand gives id 0 with data forced to 0.
        if (pat == null) {
            pat = new Pattern(p.getItemInHand().getTypeId(), p.getItemInHand().getData().getData());
            if (pat.getId() == 0) {
                pat.setData((byte) 0);
            }
        }
        // An id that is not a block, or that no material has, falls back to id 0 in the same style.
        if (Material.getMaterial(pat.getId()) == null || !Material.getMaterial(pat.getId()).isBlock()) {
            pat = new Pattern(0);
            pat.setStyle(style);
        }
        p.sendMessage(ChatColor.YELLOW + "Creating " + (style == 1 ? "dashed " : "") + name + " of " + Material.getMaterial(pat.getId()).toString().toLowerCase() + " (" + pat.getId() + (pat.getData() != 0 ? ":" + pat.getData(): "") + ")");
        create(p);
        return true;
    }

    /**
     * Each shape constructor schedules its own repeating task, so nothing else is needed here; any
     * other type builds nothing.
     */
    public void create(Player p) {
        if (type == 0) {
            new Cuboid(p, l1, l2, pat);
        } else if (type == 1) {
            new Spheroid(p, l1, l2, pat);
        } else if (type == 2) {
            new Line(p, l1, l2, pat);
        }
    }
}
