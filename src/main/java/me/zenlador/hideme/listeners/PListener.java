/*
 * Hides the server's join and quit broadcasts for players whose lower-cased display name is in the
 * storage config's "ishidden" list. Players holding HideMe.exempt get a private notice in place of
 * the broadcast. The list is reread on every event, so a change made with the command applies at
 * the player's next join or quit.
 */
package me.zenlador.hideme.listeners;

import java.util.List;

import me.zenlador.hideme.HideMe;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class PListener implements Listener {
    public HideMe plugin;

    public PListener(HideMe plugin) {
        this.plugin = plugin;
        // The listener registers itself, so one construction is enough; constructing it twice
        // would register it twice and send each notice twice.
        this.plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }

    @EventHandler(priority = EventPriority.NORMAL)
    public void onPlayerJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        String playername = player.getDisplayName().toLowerCase();
        List<String> ishidden = plugin.getStorageConfig().getStringList("ishidden");
        if (ishidden.contains(playername)) {
            // A null join message stops the server broadcast; the joining player is then told
            // privately.
            event.setJoinMessage(null);
            player.sendMessage(plugin.GOLD + "[" + plugin.WHITE + "HideMe" + plugin.GOLD + "] " + plugin.YELLOW + "You have silently joined the game");
            for (Player pl : Bukkit.getOnlinePlayers()) {
                if (pl.hasPermission("HideMe.exempt")) {
                    pl.sendMessage(plugin.GOLD + "[" + plugin.WHITE + "HideMe" + plugin.GOLD + "] " + plugin.YELLOW + player.getDisplayName() + " silently slides into the room...");
                }
            }
        }
    }

    @EventHandler(priority = EventPriority.NORMAL)
    public void onPlayerQuit(PlayerQuitEvent event) {
        Player player = event.getPlayer();
        String playername = player.getDisplayName().toLowerCase();
        List<String> ishidden = plugin.getStorageConfig().getStringList("ishidden");
        if (ishidden.contains(playername)) {
            // A null quit message stops the server broadcast; only exempt players learn of the
            // departure.
            event.setQuitMessage(null);
            for (Player pl : Bukkit.getOnlinePlayers()) {
                if (pl.hasPermission("HideMe.exempt")) {
                    pl.sendMessage(plugin.GOLD + "[" + plugin.WHITE + "HideMe" + plugin.GOLD + "] " + plugin.YELLOW + player.getDisplayName() + " silently slips out a window...");
                }
            }
        }

    }
}
