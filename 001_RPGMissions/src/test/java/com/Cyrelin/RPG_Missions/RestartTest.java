/*
 * Checks what the plugin keeps across a stop and a new start on the same data folder: missions,
 * tasks, rewards and each player's progress are saved and read back, and missing or empty data
 * files load as no data. restart() stops the server and starts a new one with the plugin's static
 * listener maps cleared first. A player who quits stops counting until he joins again, when his
 * task is loaded back.
 */
package com.Cyrelin.RPG_Missions;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.util.UUID;

import org.bukkit.entity.EntityType;
import org.bukkit.event.entity.EntityDeathEvent;
import org.junit.jupiter.api.Test;

import standin.Handlers;
import standin.StandinMob;
import standin.StandinPlayer;

/** What the plugin keeps across a stop and a new start (Main, DataManager), and a player's quit and join (JoinLeaveListener). */
class RestartTest extends PluginTest {

    @Test
    void missionsAndProgressSurviveARestart() throws Exception {
        buildMission();
        type("/ms addreward 01", "264", "def", "def", "def", "def");
        accept("Bob");
        server.kill("zombie");
        // Bob has 1 of 2 kills when the server stops.
        restart();
        server.join("Alex", true);
        assertTold(type("/ms listmissions", "/ms listtasks 01"), "[Alex] Mission: Dragon Hunt, ID: 01;",
                "[Alex] Task Nr.0; Task Type: 0; Task ID: 01;");
        server.join("Bob", false);
        assertTold(said(), "[Bob] MS Info: Task loaded!");
        server.kill("zombie");
        // His join reloads the task with the 1 kill kept, so one more kill finishes it.
        assertTold(said(), "[Bob] Tom: 2/2 kills!", "[Bob] MS Info: You finished mission Dragon Hunt!");
        assertEquals("[DIAMOND x 1]", server.getCurrentPlayer().getInventory().getContents().toString());
        server.click("Tom");
        // After finishing, Tom offers the mission to Bob again.
        assertTold(said(), "[Bob] Tom: I got a mission for you, do you want to help me?");
    }

    @Test
    void missingAndEmptyDataFilesLoadAsEmpty() throws Exception {
        buildMission();
        server.stop();
        new File("plugins/RPGMissions/Data/killtask_saver_list.rpg").delete();
        // One data file is deleted and another cut to zero bytes; the load has to treat both as no
        // data.
        new FileOutputStream("plugins/RPGMissions/Data/player_currently_active_tasks.rpg").close();
        start();
        server.join("Alex", true);
        // Alex is told "Task loaded!" on join even without a mission.
        assertTold(type("/ms listmissions"), "[Alex] MS Info: Task loaded!", "[Alex] Mission: Dragon Hunt, ID: 01;");
        // Bob can still accept and gets the first task.
        assertTold(accept("Bob"), "[Bob] MS Info: At first you have to kill 2 zombie/s!");
    }

    @Test
    void npcAndMissionAreJoinedAgainAfterARestart() throws Exception {
        buildMission();
        restart();
        server.join("Alex", true);
        // After the restart mission 01 must still know its NPC and tasks, so this skeleton task
        // comes after the zombie task.
        type("/ms addtask 01 killtask", "skeleton", "1");
        accept("Bob");
        server.kill("zombie");
        server.kill("zombie");
        assertTold(said(), "[Bob] MS Info: You have to kill 1 skeleton/s!");
        server.join("Alex", true);
        // removenpc finds the reloaded NPC, so a new Tom can be created.
        assertTold(type("/ms removenpc 01", "/ms createnpc 01 Tom"), "[Alex] MS: Mission NPC was created!");
    }

    @Test
    void aQuitPlayersTaskStopsAndComesBackOnJoin() throws Exception {
        buildMission();
        accept("Bob");
        server.kill("zombie");
        assertTold(said(), "[Bob] Tom: 1/2 kills!");
        StandinPlayer bob = server.getCurrentPlayer();
        server.quit();
        StandinMob zombie = new StandinMob(EntityType.ZOMBIE, UUID.randomUUID(), bob.getLocation());
        zombie.killBy(bob);
        // The zombie killed by Bob after he quit is sent as a death event; his listener is gone,
        // so it is not counted.
        Handlers.fire(new EntityDeathEvent(zombie));
        assertNotTold(said(), "kills!");
        server.join("Bob", false);
        server.kill("zombie");
        // On rejoin his task is back with 1 of 2 kills.
        assertTold(said(), "[Bob] Tom: 2/2 kills!", "[Bob] MS Info: You finished mission Dragon Hunt!");
    }
}
