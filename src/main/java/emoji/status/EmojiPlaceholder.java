package emoji.status;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;
import org.bukkit.entity.Player;

// Плейсхолдер %emojistatus_emoji% для PlaceholderAPI
public class EmojiPlaceholder extends PlaceholderExpansion {
    private final EmojiStatusPlugin plugin;

    public EmojiPlaceholder(EmojiStatusPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public String getIdentifier() {
        return "emojistatus";
    }

    @Override
    public String getAuthor() {
        return "EmojiStatus";
    }

    @Override
    public String getVersion() {
        return "1.0";
    }

    @Override
    public String onPlaceholderRequest(Player player, String params) {
        return player != null && params.equals("emoji") ? plugin.getColoredEmoji(player) : null;
    }
}
