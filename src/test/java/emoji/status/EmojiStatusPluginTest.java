package emoji.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.md_5.bungee.api.ChatColor;
import org.bukkit.Bukkit;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class EmojiStatusPluginTest {
    private static final String GREEN = ChatColor.of("#55FF55") + "▶";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private String console(String lines) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(lines.getBytes()));
        System.setOut(new PrintStream(printed));
        try {
            Bukkit.main(new String[] {folder.getRoot().getPath()});
        } finally {
            System.setOut(out);
        }
        return printed.toString();
    }

    @Test
    public void editstatusRefusesLettersAndConsole() throws Exception {
        assertTrue(ChatColor.stripColor(console("join Bob\nas Bob editstatus Ж\neditstatus ★\nas Bob editstatus ★"))
                .endsWith("\n▶ Bob\nBob: Вы установили себе эмодзи ★\n★ Bob\n"));
    }

    @Test
    public void statusRefusesPlayersWrongCountAndOffline() throws Exception {
        assertTrue(ChatColor.stripColor(console("join Al\njoin Bob\nas Bob status Al ☺\nstatus Al\nstatus A ☺\nstatus Al ☺"))
                .endsWith("найден.\n▶ Al\n▶ Bob\nЭмодзи для Al установлен на ☺\n☺ Al\n▶ Bob\n"));
    }

    @Test
    public void tabListColours() throws Exception {
        assertEquals(GREEN + " Bob\n" + ChatColor.of("#FF5555") + "▶ Bob\n", console("join Bob\nworld Bob NETHER"));
    }

    @Test
    public void savedEmojiIsBackAfterRestart() throws Exception {
        console("join Bob\nas Bob editstatus ★");
        assertEquals("★ Bob\n", ChatColor.stripColor(console("join Bob")));
    }

    @Test
    public void placeholder() throws Exception {
        assertEquals(GREEN + " Bob\n" + GREEN + "\n" + GREEN + " Bob\n", console("join Bob\npapi Bob emoji"));
    }
}
