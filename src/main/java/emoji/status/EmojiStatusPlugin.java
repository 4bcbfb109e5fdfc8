/*
 * Keeps a one-character status symbol per player name and shows it, tinted by the player's world
 * type, before the name in the player list. Statuses sit in an in-memory map that is loaded from
 * playerdata.yml at enable time and written back in full after every change and on disable. The
 * enable step, the join and world-change events and both commands all rebuild the prefix the same
 * way. A PlaceholderAPI hook is registered only when that plugin is loaded.
 */
package emoji.status;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Главный класс плагина, наследуется от JavaPlugin и реализует интерфейс Listener для обработки событий
 */
public class EmojiStatusPlugin extends JavaPlugin implements Listener {
    /**
     * Keyed by the exact player name as getName returns it; a player with no entry falls back to
     * default-emoji.
     */
    private final Map<String, String> statusMap = new HashMap<>();
    /**
     * Set once in onEnable and read on every prefix build for default-emoji and dimension-colors.
     */
    private FileConfiguration config;
    private File playerDataFile;
    /**
     * Top-level keys are player names and values are symbols; it matches statusMap only after
     * saveStatuses copies the entries into it.
     */
    private FileConfiguration playerData;

    /**
     * Whole input must be exactly one character (one code point) that is not a letter, digit or
     * underscore in any script, so "★" and "😀" pass and "a", "Ж", "7", "_", "★★" and "" do not.
     */
    private final Pattern emojiPattern = Pattern.compile("^[^\\w\\d]{1}$", Pattern.UNICODE_CHARACTER_CLASS);

    @Override
    public void onEnable() {
        saveDefaultConfig();  // Сохранение конфигурационного файла, если он отсутствует
        config = getConfig();

        // Must run before loadStatuses, which reads playerData, and both must run before
        // updateAllDisplayNames so that players already online get their stored symbol rather than
        // the default.
        setupPlayerData();
        loadStatuses();

        getServer().getPluginManager().registerEvents(this, this); // Регистрация слушателей событий
        // Both commands share one executor, which tells them apart by cmd.getName().
        getCommand("status").setExecutor(this::onCommand);         // Регистрация команды /status
        getCommand("editstatus").setExecutor(this::onCommand);     // Регистрация команды /editstatus

        updateAllDisplayNames(); // Обновление никнеймов всех игроков

        // проверка наличия плагина PlaceholderAPI
        if (Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null) {
            new EmojiPlaceholder(this).register();
        }
    }

    private void setupPlayerData() {
        playerDataFile = new File(getDataFolder(), "playerdata.yml");
        if (!playerDataFile.exists()) {
            // Copies the bundled default file on first start so that loadConfiguration reads an
            // existing file.
            saveResource("playerdata.yml", false);
        }
        playerData = YamlConfiguration.loadConfiguration(playerDataFile);
    }

    private void saveStatuses() {
        // Every map entry is rewritten each time, so a successful save leaves the file holding the
        // full current set.
        for (Map.Entry<String, String> entry : statusMap.entrySet()) {
            playerData.set(entry.getKey(), entry.getValue());
        }
        try {
            playerData.save(playerDataFile);
        } catch (IOException e) {
            getLogger().severe("Ошибка сохранения данных игроков: " + e.getMessage());
        }
    }

    private void loadStatuses() {
        // getKeys(false) yields only top-level keys, one per player name.
        for (String key : playerData.getKeys(false)) {
            statusMap.put(key, playerData.getString(key));
        }
    }

    @Override
    public void onDisable() {
        saveStatuses();
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        updateDisplayName(event.getPlayer()); // Обновление никнейма при входе игрока
    }

    @EventHandler
    public void onWorldChange(PlayerChangedWorldEvent event) {
        updateDisplayName(event.getPlayer());  // Обновление никнейма при смене мира
    }

    // Обновление никнеймов всех игроков в списке
    private void updateAllDisplayNames() {
        for (Player player : Bukkit.getOnlinePlayers()) {
            updateDisplayName(player);
        }
    }

    // Установка имени в списке игроков с учётом статуса и мира
    public void updateDisplayName(Player player) {
        // Example: a player with no stored symbol is in the nether, and dimension-colors.nether is
        // #FF5555. The list name becomes that hex colour followed by ▶, a space and the player's
        // name. An unset colour key falls back to #AAAAAA.
        String emoji = statusMap.getOrDefault(player.getName(), config.getString("default-emoji", "▶"));
        String worldKey = getWorldKey(player.getWorld());
        String hexColor = config.getString("dimension-colors." + worldKey, "#AAAAAA");

        String coloredEmoji = ChatColor.of(hexColor) + emoji;
        player.setPlayerListName(coloredEmoji + " " + player.getName());
    }

    /**
     * Builds the same coloured prefix as updateDisplayName, without the trailing name and without
     * changing the player list.
     */
    public String getColoredEmoji(Player player) {
        String emoji = statusMap.getOrDefault(player.getName(), config.getString("default-emoji", "▶"));
        String worldKey = getWorldKey(player.getWorld());
        String hexColor = config.getString("dimension-colors." + worldKey, "#AAAAAA");
        return ChatColor.of(hexColor) + emoji;
    }

    /**
     * Получает ключ для конфигурации цветов, основанный на окружении мира
     * @param world Мир, для которого нужно получить ключ
     * @return Ключ для конфигурации цветов
     */
    private String getWorldKey(World world) {
        switch (world.getEnvironment()) {
            case NORMAL: return "normal";
            case NETHER: return "nether";
            case THE_END: return "the_end";
            // Any other environment, such as CUSTOM, reuses the overworld colour key.
            default: return "normal";
        }
    }

    private boolean isValidEmoji(String input) {
        return emojiPattern.matcher(input).matches();
    }

    /**
     * Returns true after every handled case, refusals included, so the server does not also print
     * the usage text. Only an unrecognised command name returns false.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (cmd.getName().equalsIgnoreCase("status")) {
            if (!sender.hasPermission("emojistatus.set.other")) {
                sender.sendMessage("§cУ тебя нет прав на эту команду.");
                return true;
            }
            if (args.length != 2) {
                sender.sendMessage("§cИспользование: /status <игрок> <эмодзи>");
                return true;
            }
            // Only online players are found, and the name may match by prefix, so the status is
            // stored under target.getName() rather than under the typed argument.
            Player target = Bukkit.getPlayer(args[0]);
            if (target == null) {
                sender.sendMessage("§cИгрок не найден.");
                return true;
            }
            if (!isValidEmoji(args[1])) {
                sender.sendMessage("§cВведите только один эмодзи без букв и цифр.");
                return true;
            }
            // Store the symbol, refresh the list name, then persist; the save writes the whole
            // map, not just this entry.
            statusMap.put(target.getName(), args[1]);
            updateDisplayName(target);
            saveStatuses();
            sender.sendMessage("§aЭмодзи для " + target.getName() + " установлен на " + args[1]);
            return true;
        }

        if (cmd.getName().equalsIgnoreCase("editstatus")) {
            // Checked before the permission so that console senders get the player-only message
            // and the cast below cannot fail.
            if (!(sender instanceof Player)) {
                sender.sendMessage("Только игрок может использовать эту команду.");
                return true;
            }
            if (!sender.hasPermission("emojistatus.set.self")) {
                sender.sendMessage("§cУ тебя нет прав на эту команду.");
                return true;
            }
            if (args.length != 1) {
                sender.sendMessage("§cИспользование: /editstatus <эмодзи>");
                return true;
            }
            if (!isValidEmoji(args[0])) {
                sender.sendMessage("§cВведите только один эмодзи без букв и цифр.");
                return true;
            }
            Player player = (Player) sender;
            statusMap.put(player.getName(), args[0]);
            updateDisplayName(player);
            saveStatuses();
            player.sendMessage("§aВы установили себе эмодзи " + args[0]);
            return true;
        }

        return false;
    }
}
