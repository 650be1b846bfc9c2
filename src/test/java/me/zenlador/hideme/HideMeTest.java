/*
 * Drives the plugin through the stub Server's console and checks what players and the console are
 * sent, read from standard output without colour codes. Servers in one test share a temporary
 * plugins folder, so a later one sees files an earlier one wrote.
 */
package me.zenlador.hideme;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HideMeTest {
    @TempDir
    File plugins;

    private String run(Server server, String... lines) throws Exception {
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Players and the console sender both print, so swapping System.out captures them; the
        // finally restores it even if a line throws.
        System.setOut(new PrintStream(out, true, "UTF-8"));
        try {
            for (String line : lines) {
                server.console(line);
            }
        } finally {
            System.setOut(console);
        }
        // The pattern drops each section sign with its code, so "§6[§7HideMe§6]" reads "[HideMe]".
        return out.toString("UTF-8").replaceAll("§.", "");
    }

    @Test
    void hiddenPlayerJoinsAndQuitsSilentlyAfterRestart() throws Exception {
        run(new Server(plugins), "join alice hideme.hideme", "alice hideme on");
        String out = run(new Server(plugins), "join bob HideMe.exempt", "join carol", "join alice hideme.hideme", "quit alice");
        assertTrue(out.endsWith("\n[alice] [HideMe] You have silently joined the game\n[bob] [HideMe] alice silently slides into the room...\n"
                + "[bob] [HideMe] alice silently slips out a window...\n"), out);
    }

    @Test
    void statusThenOffShowsJoinsAgain() throws Exception {
        String out = run(new Server(plugins), "join alice hideme.hideme", "alice hideme off", "alice hideme on", "alice hideme status",
                "alice hideme off", "alice hideme status", "join alice hideme.hideme");
        // Without the status prefix, on and status print Hidden, and off and status print
        // UnHidden; the first off, sent while not hidden, prints nothing.
        assertEquals("[alice] alice joined the game\nHidden\nHidden\nUnHidden\nUnHidden\n[alice] alice joined the game\n",
                out.replace("[alice] [HideMe] Join & Quit events: ", ""));
    }

    @Test
    void mimicLinesFromReloadedConfig() throws Exception {
        Server server = new Server(plugins);
        assertTrue(run(server, "join alice hideme.hideme hideme.mimic hideme.reload", "alice hideme join").endsWith("Mimic text / colours not set\n"));
        new File(plugins, "HideMe").mkdirs();
        // Written after this Server started, so only the reload makes these mimic lines take
        // effect.
        Files.writeString(new File(plugins, "HideMe/config.yml").toPath(),
                "alice:\n  JoinMimic: {Mimic: '&ein', NickColour: '&b'}\n  QuitMimic: {Mimic: '&eout', NickColour: '&c'}\n");
        assertTrue(run(server, "join bob", "alice hideme reload", "alice hideme join", "alice hideme quit")
                .endsWith("Config Reloaded\n[alice] alice in\n[bob] alice in\n[alice] alice out\n[bob] alice out\n"));
    }

    @Test
    void helpAndMissingPermissions() throws Exception {
        String out = run(new Server(plugins), "join alice", "alice hideme on", "join bob hideme.hideme", "bob hideme join", "bob hideme reload", "bob hideme", "quit alice",
                "console hideme", "console hideme on", "console hideme reload");
        // Splitting with limit -1 keeps a trailing empty piece, so pieces minus one counts every
        // refusal, even the last: "xPyP" gives 3 pieces and 2 refusals.
        assertEquals(4, out.split("You do not have permission.", -1).length - 1, out);
        // The console's reload succeeds because the stub console sender has every permission.
        assertTrue(out.contains("alice left the game") && out.endsWith("/hideme reload - reload config.yml\nYou do not have permission.\n[HideMe] Config Reloaded\n"), out);
    }
}
