// Stand-in for the Bukkit API: the kind of click; the stand-in server makes left clicks on blocks.
package org.bukkit.event.block;

public enum Action {
    LEFT_CLICK_BLOCK
}
