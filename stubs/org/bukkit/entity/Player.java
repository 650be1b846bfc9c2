// Stand-in for the Bukkit API: a player; what it is sent goes to standard output.
package org.bukkit.entity;

import java.util.List;

import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
    private final String name;
    private final List<String> permissions;

    public Player(String name, List<String> permissions) {
        this.name = name;
        this.permissions = permissions;
    }

    public String getDisplayName() {
        return name;
    }

    public boolean hasPermission(String permission) {
        return permissions.stream().anyMatch(permission::equalsIgnoreCase);
    }

    @Override
    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + message);
    }
}
