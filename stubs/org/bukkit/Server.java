// Stand-in for a Minecraft server and its plugin manager, with a console.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    final Map<String, Player> players = new LinkedHashMap<>();
    private final List<Listener> listeners = new ArrayList<>();
    private final JavaPlugin plugin;

    public Server(File pluginsFolder) throws Exception {
        Bukkit.server = this;
        Map<String, Map<String, ?>> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        plugin = (JavaPlugin) Class.forName("" + description.get("main")).getConstructor().newInstance();
        plugin.init(this, new File(pluginsFolder, "" + description.get("name")), description.get("commands").keySet());
        plugin.onEnable();
    }

    /**
     * Returns the server itself, not a separate PluginManager as in Bukkit.
     */
    public Server getPluginManager() {
        return this;
    }

    /**
     * The plugin argument is ignored, and unlike Bukkit, handlers run in registration order with
     * EventHandler priority never read.
     */
    public void registerEvents(Listener listener, JavaPlugin plugin) {
        listeners.add(listener);
    }

    public void console(String line) throws ReflectiveOperationException {
        String[] words = line.trim().split("\\s+");
        if (words[0].equals("join")) {
            players.put(words[1], new Player(words[1], Arrays.asList(words).subList(2, words.length)));
            announce(new PlayerJoinEvent(), players.get(words[1]), " joined the game");
        } else if (words[0].equals("quit")) {
            announce(new PlayerQuitEvent(), players.get(words[1]), " left the game");
            players.remove(words[1]);
        } else {
            plugin.getCommand(words[1]).execute(words[0].equals("console") ? System.out::println : players.get(words[0]), words[1], Arrays.copyOfRange(words, 2, words.length));
        }
    }

    private void announce(PlayerEvent event, Player player, String message) throws ReflectiveOperationException {
        event.player = player;
        event.message = ChatColor.YELLOW + player.getDisplayName() + message;
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                // Only public methods are found through getMethods; Bukkit also takes a listener's
                // declared non-public handlers.
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    method.invoke(listener, event);
                }
            }
        }
        if (event.message != null) {
            for (Player online : players.values()) {
                online.sendMessage(event.message);
            }
        }
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("plugins"));
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            server.console(in.nextLine());
        }
    }
}
