// Stand-in for the Bukkit API: the console, which may do everything, or a player.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);

    default boolean hasPermission(String permission) {
        return true;
    }
}
