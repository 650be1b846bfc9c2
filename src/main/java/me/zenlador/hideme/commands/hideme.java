/*
 * Handles the hideme command: with no arguments it shows help, and with one argument it turns the
 * sender's join and quit announcement hiding on or off, reports it, broadcasts a stored imitation
 * join or quit line, or reloads the config. Hidden state is a list of lower-cased display names
 * under "ishidden" in the plugin's storage config, which the join and quit listener reads on each
 * event. Mimic text comes from the main config, keyed by the display name as typed.
 */
package me.zenlador.hideme.commands;

import java.util.List;

import me.zenlador.hideme.HideMe;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class hideme implements CommandExecutor {
    public HideMe plugin;

    public hideme(HideMe plugin) {
        this.plugin = plugin;
    }


    /**
     * Returns true on every path, so Bukkit never prints the command's usage text; an unknown word
     * or more than one argument gets no reply at all.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Stays null when the sender is not a player, such as the console; the subcommands that
        // act on a player check for that null before use.
        Player player = null;
        if (sender instanceof Player)
            player = (Player) sender;

        // This check runs before any subcommand, so reload needs hideme.hideme as well as
        // hideme.reload.
        if (!sender.hasPermission("hideme.hideme")) {
            player.sendMessage(plugin.RED + "You do not have permission.");
            return true;
        }
        if (args.length == 0) {
            //args missing - deliver help page
            plugin.displayHelp(sender);
            return true;
        } else if ((args.length == 1) && (args[0].equalsIgnoreCase("on"))) {
            /** Hide */
            if (player == null || !player.hasPermission("hideme.hideme")) {
                sender.sendMessage(plugin.RED + "You do not have permission.");
                return true;
            }
            // The list is written back and saved so the change persists; the contains check keeps
            // entries unique, so running "on" twice still leaves one entry.
            List<String> ishidden = plugin.getStorageConfig().getStringList("ishidden");

            // Lower-casing here must match the listener, which lower-cases the same way before its
            // lookup; "Steve" is stored as "steve".
            String playername = player.getDisplayName().toLowerCase();
            if (!ishidden.contains(playername)) {
                ishidden.add(playername);
            }
            plugin.getStorageConfig().set("ishidden", ishidden);
            plugin.saveStorageConfig();
            player.sendMessage(plugin.GOLD + "[" + plugin.GRAY + "HideMe" + plugin.GOLD + "] " + plugin.WHITE + "Join & Quit events: " + plugin.GREEN + "Hidden");
            return true;

        } else if ((args.length == 1) && (args[0].equalsIgnoreCase("off"))) {
            /** Unhide */
            if (player == null || !player.hasPermission("hideme.hideme")) {
                sender.sendMessage(plugin.RED + "You do not have permission.");
                return true;
            }
            List<String> ishidden = plugin.getStorageConfig().getStringList("ishidden");

            String playername = player.getDisplayName().toLowerCase();
            // When the name is absent nothing is saved and the player gets no message.
            if (ishidden.contains(playername)) {
                ishidden.remove(playername);
                plugin.getStorageConfig().set("ishidden", ishidden);
                plugin.saveStorageConfig();
            } else {
                //Not hidden! - dont do anything
                return true;
            }
            player.sendMessage(plugin.GOLD + "[" + plugin.GRAY + "HideMe" + plugin.GOLD + "] " + plugin.WHITE + "Join & Quit events: " + plugin.RED + "UnHidden");
            return true;

        } else if ((args.length == 1) && (args[0].equalsIgnoreCase("status"))) {
            /** status */
            if (player == null || !player.hasPermission("hideme.hideme")) {
                sender.sendMessage(plugin.RED + "You do not have permission.");
                return true;
            }
            List<String> ishidden = plugin.getStorageConfig().getStringList("ishidden");

            String playername = player.getDisplayName().toLowerCase();
            if (ishidden.contains(playername)) {
                player.sendMessage(plugin.GOLD + "[" + plugin.GRAY + "HideMe" + plugin.GOLD + "] " + plugin.WHITE + "Join & Quit events: " + plugin.GREEN + "Hidden");
                return true;
            }
            player.sendMessage(plugin.GOLD + "[" + plugin.GRAY + "HideMe" + plugin.GOLD + "] " + plugin.WHITE + "Join & Quit events: " + plugin.RED + "UnHidden");
            return true;
        } else if ((args.length == 1) && (args[0].equalsIgnoreCase("join"))) {
            //join
            if (player == null || !player.hasPermission("hideme.mimic")) {
                sender.sendMessage(plugin.RED + "You do not have permission.");
                return true;
            }
            String playername = player.getDisplayName();
            // Keys use the display name unchanged, so "Steve" reads "Steve.JoinMimic.Mimic" and
            // "Steve.JoinMimic.NickColour"; both must be set or the broadcast is refused.
            String JoinMimic = plugin.getConfig().getString(playername + ".JoinMimic.Mimic");
            String JoinMimicNC = plugin.getConfig().getString(playername + ".JoinMimic.NickColour");
            if (JoinMimic == null || JoinMimicNC == null) {
                sender.sendMessage(plugin.GOLD + "[" + plugin.GRAY + "HideMe" + plugin.GOLD + "] " + plugin.RED + "Mimic text / colours not set");
                return true;
            }
            for (Player pl : Bukkit.getOnlinePlayers()) {
                // The line is NickColour, then the display name, a space and the mimic text,
                // passed through colour macro replacement; with NickColour "X", name "Steve" and
                // Mimic "joined the game" the input is "XSteve joined the game".
                pl.sendMessage(plugin.replaceColorMacros(JoinMimicNC + player.getDisplayName() + " " + JoinMimic));
            }
            return true;


        } else if ((args.length == 1) && (args[0].equalsIgnoreCase("quit"))) {
            //quit
            if (player == null || !player.hasPermission("hideme.mimic")) {
                sender.sendMessage(plugin.RED + "You do not have permission.");
                return true;
            }
            String playername = player.getDisplayName();
            // Same lookup as join, under the QuitMimic section of the display name's entry.
            String QuitMimic = plugin.getConfig().getString(playername + ".QuitMimic.Mimic");
            String QuitMimicNC = plugin.getConfig().getString(playername + ".QuitMimic.NickColour");
            if (QuitMimic == null || QuitMimicNC == null) {
                sender.sendMessage(plugin.GOLD + "[" + plugin.GRAY + "HideMe" + plugin.GOLD + "] " + plugin.RED + "Mimic text / colours not set");
                return true;
            }
            for (Player pl : Bukkit.getOnlinePlayers()) {
                pl.sendMessage(plugin.replaceColorMacros(QuitMimicNC + player.getDisplayName() + " " + QuitMimic));
            }
            return true;

        } else if ((args.length == 1) && (args[0].equalsIgnoreCase("reload"))) {
            /** reload */
            if (!sender.hasPermission("hideme.reload")) {
                player.sendMessage(plugin.RED + "You do not have permission.");
                return true;
            }
            // Rereads the main config, so edited mimic entries take effect without a restart.
            plugin.reloadConfig();
            sender.sendMessage(plugin.GOLD + "[" + plugin.GRAY + "HideMe" + plugin.GOLD + "] " + plugin.GREEN + "Config Reloaded");
            return true;
        }
        // Reached when there is one argument that matches no subcommand, or more than one
        // argument.
        return true;
    }
}
