/*
 * Drives each /ms subcommand through the running plugin, typing as the console or as a player, and
 * checks both the chat replies and the shared state left behind: DataManager's mission list, the
 * per-player active missions and tasks, the world's villagers and the sidebar. Every test starts
 * from an empty data folder, so missions are built first, mostly with buildMission, which gives
 * mission 01 "Dragon Hunt" with NPC Tom and one task to kill 2 zombies. The player who joined last
 * is the one who types, kills and mines, so the order of joins decides who receives each reply.
 */
package com.Cyrelin.RPG_Missions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.Cyrelin.RPG_Missions.Utils.DataManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import standin.StandinPlayer;
import standin.StandinVillager;

/** The /ms commands: MSCommandExecutor and its helpers. */
class CommandsTest extends PluginTest {

    /**
     * Computed once from the name; the tests use it to look up Bob's entries in DataManager's
     * per-player maps after he has joined.
     */
    private static final UUID BOB = StandinPlayer.uuidOf("Bob");

    @Test
    void helpUsageAndConsole() throws Exception {
        // Before anyone joins, commands come from the console, and /ms refuses the console.
        assertTold(type("/ms"), "[console] Only for player's!");
        server.join("Alex", true);
        // Alex joins as op (true); with no arguments /ms prints the help, and an unknown
        // subcommand gets a hint.
        assertTold(type("/ms"), "[Alex] ==========RPG Missions Help==========", "[Alex] /ms cancel <mission id>Cancels the given mission!...");
        assertTold(type("/ms foo"), "[Alex] MS Info: Type /ms to get help.");
        // createnpc takes a mission ID and a name, so a third word is rejected by the argument
        // count alone.
        assertTold(type("/ms createnpc 01 Tom now"), "[Alex] Too many arguments!");
    }

    @Test
    void createAndListMissions() throws Exception {
        server.join("Alex", true);
        // The underscore typed in the name becomes a space in the stored mission name.
        assertTold(type("/ms createmission Dragon_Hunt"), "[Alex] MS: Created mission Dragon Hunt with ID 01");
        assertTold(type("/ms createmission Rescue"), "[Alex] MS: Created mission Rescue with ID 11");
        assertTold(type("/ms listmissions"), "[Alex] Mission: Dragon Hunt, ID: 01;", "[Alex] Mission: Rescue, ID: 11;");
        type("/ms removemission 01");
        // After 01 and 11 exist and 01 is removed, the next mission gets 21, not 01 or 11, so a
        // freed ID is not handed out again.
        assertTold(type("/ms createmission Escort"), "[Alex] MS: Created mission Escort with ID 21");
    }

    @Test
    void removeMissionTakesItFromEveryone() throws Exception {
        buildMission();
        accept("Bob");
        // Bob kills one zombie first so he is partway through his task when the mission goes.
        server.kill("zombie");
        server.join("Alex", true);
        String text = type("/ms removemission 01");
        // Bob is told because he is on the mission, while Alex, who never accepted it, gets only
        // the admin confirmation.
        assertTold(text, "[Alex] MS Info: Mission removed!", "[Bob] MS Info: You were removed from the mission Dragon Hunt.");
        assertNotTold(text, "[Alex] MS Info: You were removed");
        assertTrue(DataManager.mission_list.isEmpty());
        // Removing the mission also takes its NPC villager out of the world.
        assertNull(world().getVillager("Tom"));
        // Bob's entries stay in the maps but are emptied, so get(BOB) is not null here.
        assertTrue(DataManager.player_currently_active_missions.get(BOB).isEmpty());
        assertTrue(DataManager.player_currently_active_tasks.get(BOB).isEmpty());
        server.join("Bob", false);
        server.kill("zombie");
        // A later zombie kill must not be counted, so his kill listener was removed along with the
        // mission.
        assertNotTold(said(), "kills!");
    }

    @Test
    void createAndRemoveNpc() throws Exception {
        server.join("Alex", true);
        type("/ms createmission Dragon_Hunt");
        assertTold(type("/ms createnpc 01 Old_Tom"), "[Alex] MS: Mission NPC was created!");
        StandinVillager villager = world().getVillager("Old Tom");
        // assertSame checks the NPC was spawned at the very Location object of the typing player.
        assertSame(server.getCurrentPlayer().getLocation(), villager.getLocation());
        assertTold(type("/ms removenpc 01"), "[Alex] MS Info: Mission NPC removed!");
        assertNull(world().getVillager("Old Tom"));
        assertTrue(DataManager.mission_npc_list.isEmpty());
    }

    @Test
    void removeTaskMovesPlayersOn() throws Exception {
        buildMission();
        // Mission 01 now has three tasks: kill 2 zombies (ID 01), collect 1 item of ID 4 (ID 11)
        // and kill 1 skeleton (ID 21).
        type("/ms addtask 01 collecttask", "4", "1", "/ms addtask 01 killtask", "skeleton", "1");
        accept("Bob");
        server.kill("zombie");
        server.kill("zombie");
        accept("Dave");
        server.kill("zombie");
        server.kill("zombie");
        server.quit();
        // Bob and Dave both finished task 01 and stand on task 11, Dave then quits and is offline;
        // Carl accepts afterwards and is still on task 01.
        accept("Carl");
        server.join("Alex", true);
        // Removing task 11 hits Bob, who was on it, and offline Dave, who must not cause an
        // internal error.
        String text = type("/ms removetask 01 11");
        assertTold(text, "[Bob] MS Info: Your current task was removed. You received the next one!", "[Alex] MS Info: Task removed!");
        // Carl, still on task 01, is not told anything.
        assertNotTold(text, "[Carl]");
        assertNotTold(text, "internal error");
        server.join("Bob", false);
        server.mine(4);
        // Bob was moved off the collect task, so mining item 4 no longer counts for him, while one
        // skeleton finishes the mission.
        assertNotTold(said(), "Items!");
        server.kill("skeleton");
        assertTold(said(), "[Bob] Tom: 1/1 kills!", "[Bob] MS Info: You finished mission Dragon Hunt!");

        server.join("Carl", false);
        server.kill("zombie");
        // Carl finishes task 01 and, with 11 gone, goes straight on to task 21.
        server.kill("zombie");
        server.join("Alex", true);
        // Task 21 is the last one, so its removal leaves Carl with no next task and ends his
        // mission.
        assertTold(type("/ms removetask 01 21"), "[Carl] MS Info: Your current task was removed.");
        assertTrue(DataManager.player_currently_active_missions.get(StandinPlayer.uuidOf("Carl")).isEmpty());
        server.join("Carl", false);
        server.kill("skeleton");
        assertNotTold(said(), "kills!");
    }

    @Test
    void removeReward() throws Exception {
        buildMission();
        // Two rewards, item 264 and then 388; each "def" takes the default for amount, name, lore
        // and enchantments in turn.
        type("/ms addreward 01", "264", "def", "def", "def", "def", "/ms addreward 01", "388", "def", "def", "def", "def");
        assertTold(type("/ms removereward 01 264"), "[Alex] MS Info: Item removed!");
        // removereward matches by item ID, so removing 264 leaves only the emerald, at the default
        // amount of 1.
        assertEquals("[EMERALD x 1]", DataManager.mission_list.get(0).getRewards().toString());
    }

    @Test
    void listTasksOfPlayerAndOfMission() throws Exception {
        buildMission();
        // A second mission, Quarry, gets ID 11, the NPC Ann and a collect task; mission 01 now has
        // a kill and a collect task.
        type("/ms addtask 01 collecttask", "4", "2", "/ms createmission Quarry", "/ms createnpc 11 Ann", "/ms addtask 11 collecttask", "4", "3");
        // Task Type is 0 for the kill task and 1 for the collect task.
        assertTold(type("/ms listtasks 01"), "[Alex] ==========Dragon Hunt's Tasks==========",
                "[Alex] Task Nr.0; Task Type: 0; Task ID: 01;", "[Alex] Task Nr.1; Task Type: 1; Task ID: 11;");
        accept("Bob");
        server.click("Ann");
        type("yes");
        // Bob is on both missions, so listtasks without an ID shows one current task per active
        // mission.
        assertTold(type("/ms listtasks"), "[Bob] ==========Current Task's==========",
                "[Bob] Dragon Hunt: Kill 2 zombie/s!", "[Bob] Quarry: Collect 3 COBBLESTONE/s!");
    }

    @Test
    void boardShowsTasksAndTurnsOff() throws Exception {
        buildMission();
        // The current player is still Alex, whose sidebar holds only the title line.
        assertEquals(Collections.singletonList("Current Tasks: "), sidebar());
        accept("Bob");
        // A player who accepts a mission has no sidebar until he turns it on with /ms board.
        assertTrue(sidebar().isEmpty());
        assertTold(type("/ms board"), "[Bob] MS Info: Your taskboard was created!");
        assertEquals(Arrays.asList("Current Tasks: ", "  zombie: 2"), sidebar());
        assertTold(type("/ms board"), "[Bob] MS Info: Your taskboard was removed!");
        server.kill("zombie");
        server.kill("zombie");
        // Once the board is turned off, later kills must not bring it back.
        assertTrue(sidebar().isEmpty());
    }

    @Test
    void cancelAfterRestartStopsTheTask() throws Exception {
        buildMission();
        accept("Bob");
        server.kill("zombie");
        // Bob's 1 kill is saved, so after the restart the cancel acts on a task reloaded from the
        // data folder.
        restart();
        server.join("Bob", false);
        assertTold(type("/ms cancel 01"), "[Bob] MS Info: Mission Dragon Hunt canceled!");
        server.kill("zombie");
        server.kill("zombie");
        // The cancel must also stop the reloaded kill listener.
        assertNotTold(said(), "kills!");
        restart();
        server.join("Bob", false);
        server.kill("zombie");
        // A second restart must not bring the canceled task back from the saved data.
        assertNotTold(said(), "kills!");
        assertTold(type("/ms listtasks"), "[Bob] No task avialable!");
        server.click("Tom");
        // Bob can accept again and starts over from the first task.
        assertTold(type("yes"), "[Bob] MS Info: At first you have to kill 2 zombie/s!");
    }

    @Test
    void adminCommandsNeedPermission() throws Exception {
        buildMission();
        server.join("Bob", false);
        String text = type("/ms listmissions", "/ms createmission X", "/ms removemission 01", "/ms createnpc 01 Ann", "/ms removenpc 01",
                "/ms addtask 01 killtask", "/ms removetask 01 01", "/ms addreward 01", "/ms listtasks 01", "/ms removereward 01 264", "zombie");
        // Nine of the ten commands give this message; one of them uses other wording, checked
        // below.
        assertEquals(9, text.split("\\[Bob\\] You don't have permission!").length - 1, text);
        // The bare "zombie" line reaches chat as <Bob>, which shows that the refused addtask
        // opened no prompt.
        assertTold(text, "[Bob] You don't habe permission!", "<Bob> zombie");
        assertEquals(1, DataManager.mission_list.size());
        assertEquals(1, DataManager.mission_list.get(0).getTasks().size());
        // Nothing was changed by the refused commands.
        assertNotNull(world().getVillager("Tom"));
    }

    @Test
    void unknownMissionTaskAndItemIds() throws Exception {
        server.join("Alex", true);
        assertTold(type("/ms listtasks 01"), "[Alex] There is no mission by the given ID!");
        type("/ms createmission Dragon_Hunt");
        String text = type("/ms removemission 99", "/ms createnpc 99 Tom", "/ms addtask 99 killtask", "/ms removetask 99 01");
        // removemission, createnpc, addtask and removetask answer "with", so all four must be
        // counted.
        assertEquals(4, text.split("There is no mission with the given ID!").length - 1, text);
        text = type("/ms removenpc 99", "/ms addreward 99", "/ms removereward 99 264", "/ms listtasks 99");
        // removenpc, addreward, removereward and listtasks answer "by" instead.
        assertEquals(4, text.split("There is no mission by the given ID!").length - 1, text);
        assertTold(type("/ms removetask 01 99"), "[Alex] There is no Task with the given ID!");
        assertTold(type("/ms addtask 01 minetask"), "[Alex] Available task types: killtask, collecttask!");
        // 9999 is a number that names no Material, abc is no number at all, and 264 is an item the
        // mission has no reward for.
        assertTold(type("/ms removereward 01 9999"), "[Alex] There is no Item by the given ID!");
        assertTold(type("/ms removereward 01 abc"), "[Alex] There is no Item with the ID: abc");
        assertTold(type("/ms removereward 01 264"), "[Alex] Item not found!");
        assertEquals(1, DataManager.mission_list.size());
    }

    @Test
    void emptyListsAndNoMissionToCancel() throws Exception {
        server.join("Alex", true);
        // Each empty case has its own message instead of an empty list.
        assertTold(type("/ms listmissions"), "[Alex] MS: At the moment are no missions available.");
        type("/ms createmission Dragon_Hunt");
        assertTold(type("/ms listtasks 01"), "[Alex] This mission has no tasks!");
        assertTold(type("/ms listtasks"), "[Alex] No task avialable!");
        assertTold(type("/ms cancel 01"), "[Alex] You have no missions!");
    }

    @Test
    void cancelUnknownMission() throws Exception {
        buildMission();
        accept("Bob");
        assertTold(type("/ms cancel 99"), "[Bob] There is no mission by the given ID!");
        // An unknown ID leaves Bob's one mission in place.
        assertEquals(1, DataManager.player_currently_active_missions.get(BOB).size());
    }

    @Test
    void npcNameAndOneNpcAMission() throws Exception {
        server.join("Alex", true);
        type("/ms createmission Dragon_Hunt", "/ms createmission Rescue", "/ms createnpc 01 Tom");
        // A mission can have only one NPC.
        assertTold(type("/ms createnpc 01 Ann"), "[Alex] This mission already has a NPC!");
        // The name check ignores case, so "tom" clashes with Tom.
        assertTold(type("/ms createnpc 11 tom"), "[Alex] Another NPC already has this name!");
        assertTold(type("/ms removenpc 11"), "[Alex] This mission has no NPC!");
        assertEquals(1, DataManager.mission_npc_list.size());
    }

    @Test
    void removeMissionWithAKnownPlayerOffline() throws Exception {
        // Bob is known to the plugin but offline, and Carl joined and quit without a mission; the
        // removal has to cope with both.
        buildMission();
        accept("Bob");
        server.quit();
        server.join("Carl", false);
        server.quit();
        String text = type("/ms removemission 01");
        assertTold(text, "[Alex] MS Info: Mission removed!");
        assertNotTold(text, "internal error");
        server.join("Bob", false);
        server.kill("zombie");
        assertNotTold(said(), "kills!");
        // Bob's saved task must not come back when he joins again.
        assertTold(type("/ms listtasks"), "[Bob] No task avialable!");
    }
}
