// Stand-in for the Bukkit server, with a console in main.
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Bukkit {
    private static final PluginManager pluginManager = new PluginManager();
    private static final List<Player> players = new ArrayList<>();

    public static PluginManager getPluginManager() {
        return pluginManager;
    }

    public static List<Player> getOnlinePlayers() {
        return players;
    }

    public static Player getPlayer(String name) {
        return players.stream().filter(player -> player.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
    }

    public static boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] args = commandLine.split(" ");
        Command command = pluginManager.getCommand(args[0]);
        return command != null && command.execute(sender, args[0], Arrays.copyOfRange(args, 1, args.length));
    }

    public static void main(String[] args) throws ReflectiveOperationException {
        pluginManager.addPlugin("PlaceholderAPI", new JavaPlugin());
        JavaPlugin plugin = pluginManager.loadPlugin(new File(args[0]));
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            String line = in.nextLine();
            String[] words = line.split(" ", 3);
            Player player = words.length > 1 ? getPlayer(words[1]) : null;
            switch (words[0]) {
                case "join" -> {
                    players.add(player = new Player(words[1]));
                    pluginManager.callEvent(new PlayerJoinEvent(player));
                }
                case "world" -> {
                    player.setWorld(() -> World.Environment.valueOf(words[2]));
                    pluginManager.callEvent(new PlayerChangedWorldEvent(player));
                }
                case "as" -> dispatchCommand(player, words[2]);
                case "papi" -> System.out.println(PlaceholderExpansion.registered.onPlaceholderRequest(player, words[2]));
                default -> dispatchCommand(new CommandSender(), line);
            }
            players.forEach(online -> System.out.println(online.getPlayerListName()));
        }
        pluginManager.disablePlugin(plugin);
        players.clear();
    }
}
