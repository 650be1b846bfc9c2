// Stand-in for the Bukkit API: chat colours, written as § and a code.
package org.bukkit;

public enum ChatColor {
    /**
     * Only six colours exist in this stub, unlike Bukkit's full set.
     */
    GOLD('6'), WHITE('f'), YELLOW('e'), GRAY('7'), GREEN('a'), RED('c');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "§" + code;
    }
}
