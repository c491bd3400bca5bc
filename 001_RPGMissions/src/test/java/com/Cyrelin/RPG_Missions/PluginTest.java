package com.Cyrelin.RPG_Missions;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.Cyrelin.RPG_Missions.Listener.JoinLeaveListener;
import com.Cyrelin.RPG_Missions.Listener.MissionNPCInteractListener;
import com.Cyrelin.RPG_Missions.Mission.MissionBoard.MissionboardManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.nio.file.Files;
import java.util.Comparator;
import java.util.List;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

import standin.StandinScoreboard;
import standin.StandinServer;
import standin.StandinWorld;

/**
 * Runs the plugin in the stand-in server (stubs/) as the README's start does: the server loads it through its
 * plugin.yml, from an empty data folder (Surefire's working directory is under target/), and the tests act through
 * the server's host actions and read what the players were told.
 */
public abstract class PluginTest {

    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    protected StandinServer server;

    @BeforeEach
    void startEmpty() throws Exception {
        // Every test starts from no plugin data and no world files.
        for (String folder : new String[] {"plugins", "world"}) {
            if (new File(folder).exists()) {
                // Reverse order deletes files before their folders; File.delete leaves a folder
                // that is not empty.
                Files.walk(new File(folder).toPath()).sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
            }
        }
        start();
    }

    @AfterEach
    void stopServer() throws IOException {
        server.stop();
    }

    /** Starts the server as a new JVM would: the plugin's static maps begin empty. */
    protected void start() throws Exception {
        // These static maps outlive a server stop in the same JVM; cleared, no listener from an
        // earlier start or test still reacts.
        JoinLeaveListener.player_kill_listener_map.clear();
        JoinLeaveListener.player_collect_listener_map.clear();
        MissionNPCInteractListener.accept_listener_map.clear();
        MissionboardManager.scoreboard_map.clear();
        // Output is flushed at each line and decoded in said() with the same charset.
        server = new StandinServer(new File("."), new PrintStream(output, true, "UTF-8"));
        // The plugin is loaded from where Main's classes were loaded.
        server.start(new File(Main.class.getProtectionDomain().getCodeSource().getLocation().toURI()));
    }

    protected void restart() throws Exception {
        // Unlike startEmpty, the data folder is kept, so the next start loads what the plugin left
        // there.
        server.stop();
        start();
    }

    /** Each line as the current player types it: "/..." runs a command, any other line is said in chat; returns said(). */
    protected String type(String... lines) throws UnsupportedEncodingException {
        for (String line : lines) {
            if (line.startsWith("/")) {
                server.command(line.substring(1));
            } else {
                server.chat(line);
            }
        }
        return said();
    }

    /** What the server printed since the last call, as "[NAME] text" lines. */
    protected String said() throws UnsupportedEncodingException {
        String text = output.toString("UTF-8");
        // Reset, so each call returns only what came after the one before.
        output.reset();
        return text;
    }

    /** Alex, an op, creates mission 01 "Dragon Hunt" with the NPC Tom and a first task to kill 2 zombies. */
    protected void buildMission() throws UnsupportedEncodingException {
        server.join("Alex", true);
        // "zombie" and "2" answer the two questions of the killtask prompt.
        type("/ms createmission Dragon_Hunt", "/ms createnpc 01 Tom", "/ms addtask 01 killtask", "zombie", "2");
    }

    /** NAME, no op, joins, right-clicks Tom and says yes; what he was told. */
    protected String accept(String name) throws UnsupportedEncodingException {
        server.join(name, false);
        server.click("Tom");
        return type("yes");
    }

    protected static StandinWorld world() {
        return (StandinWorld) Bukkit.getWorld("world");
    }

    protected List<String> sidebar() {
        return ((StandinScoreboard) server.getCurrentPlayer().getScoreboard()).getSidebar();
    }

    protected static void assertTold(String text, String... lines) {
        for (String line : lines) {
            // The expected text must run to the end of a printed line, so the start of a longer
            // message does not match.
            assertTrue(text.contains(line + System.lineSeparator()), () -> "expected \"" + line + "\" in:\n" + text);
        }
    }

    protected static void assertNotTold(String text, String part) {
        // Any substring counts here, unlike in assertTold.
        assertFalse(text.contains(part), () -> "did not expect \"" + part + "\" in:\n" + text);
    }
}
