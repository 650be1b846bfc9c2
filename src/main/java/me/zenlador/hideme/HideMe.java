/*
 * Wires the plugin up on enable, giving the hideme command an executor and creating the listener,
 * each handed this instance. Through it they can reach the storage.yml configuration in the data
 * folder, loaded once on demand and written back by saveStorageConfig.
 */
package me.zenlador.hideme;

import java.io.File;
import java.io.IOException;

import me.zenlador.hideme.commands.hideme;
import me.zenlador.hideme.listeners.PListener;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class HideMe extends JavaPlugin {
    public ChatColor GOLD = ChatColor.GOLD;
    public ChatColor WHITE = ChatColor.WHITE;
    public ChatColor YELLOW = ChatColor.YELLOW;
    public ChatColor GRAY = ChatColor.GRAY;
    public ChatColor GREEN = ChatColor.GREEN;
    public ChatColor RED = ChatColor.RED;
    private YamlConfiguration storageConfig;

    @Override
    public void onEnable() {
        getCommand("hideme").setExecutor(new hideme(this));
        new PListener(this);
    }

    public YamlConfiguration getStorageConfig() {
        // Cached after the first call, so edits made with set stay in memory until
        // saveStorageConfig writes them to disk.
        if (storageConfig == null) {
            storageConfig = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "storage.yml"));
        }
        return storageConfig;
    }

    public void saveStorageConfig() {
        try {
            getStorageConfig().save(new File(getDataFolder(), "storage.yml"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void displayHelp(CommandSender sender) {
        for (String line : new String[] {"on - hide your joins & quits", "off - show them", "status - are they hidden?",
                "join - fake a join", "quit - fake a quit", "reload - reload config.yml"}) {
            sender.sendMessage(GOLD + "[" + GRAY + "HideMe" + GOLD + "] " + WHITE + "/hideme " + line);
        }
    }

    public String replaceColorMacros(String text) {
        // Matches & plus a digit, a to f, k to o or r, in either case; "&eHi" becomes "§eHi",
        // while "&zHi" is left alone.
        return text.replaceAll("&([0-9a-fk-orA-FK-OR])", "§$1");
    }
}
