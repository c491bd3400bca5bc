/*
 * Checks how accepted tasks make progress: a kill or collect listener counts only matching events
 * of its own player, a finished task hands the player the next one, and the last task gives the
 * mission's rewards and empties the player's mission and task entries. Kills, mining, drops and
 * placing are done by the player who joined last.
 */
package com.Cyrelin.RPG_Missions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.Cyrelin.RPG_Missions.Utils.DataManager;

import org.junit.jupiter.api.Test;

import standin.StandinPlayer;

/** The players' tasks: KillTaskListener, CollectTaskListener and MissionManager's next task and finish. */
class TasksTest extends PluginTest {

    @Test
    void killTasksFollowEachOtherAndTheLastGivesTheRewards() throws Exception {
        buildMission();
        type("/ms addtask 01 killtask", "skeleton", "1", "/ms addreward 01", "264", "def", "def", "def", "def");
        accept("Bob");
        // Bob's skeleton kill comes before his skeleton task and is not counted; Carl's zombie
        // kill counts for no one, since Carl has no mission.
        server.kill("skeleton");
        server.join("Carl", false);
        server.kill("zombie");
        assertNotTold(said(), "kills!");
        server.join("Bob", false);
        server.kill("zombie");
        assertTold(said(), "[Bob] Tom: 1/2 kills!");
        server.kill("zombie");
        assertTold(said(), "[Bob] Tom: 2/2 kills!", "[Bob] MS Info: Task done! You automaticly received the next task!",
                "[Bob] MS Info: You have to kill 1 skeleton/s!");
        server.kill("zombie");
        // After the switch to the skeleton task, zombies no longer count.
        assertNotTold(said(), "kills!");
        server.kill("skeleton");
        assertTold(said(), "[Bob] Tom: 1/1 kills!", "[Bob] MS Info: You finished mission Dragon Hunt!");
        assertEquals("[DIAMOND x 1]", server.getCurrentPlayer().getInventory().getContents().toString());
        assertTrue(DataManager.player_currently_active_missions.get(StandinPlayer.uuidOf("Bob")).isEmpty());
        assertTrue(DataManager.player_currently_active_tasks.get(StandinPlayer.uuidOf("Bob")).isEmpty());
        server.kill("skeleton");
        // With the mission finished, nothing is counted any more.
        assertNotTold(said(), "kills!");
    }

    @Test
    void collectTaskCountsMinedBlocksOnly() throws Exception {
        server.join("Alex", true);
        type("/ms createmission Quarry", "/ms createnpc 01 Tom", "/ms addtask 01 collecttask", "4", "2");
        assertTold(accept("Bob"), "[Bob] MS Info: At first you have to collect 2 COBBLESTONE/s!");
        server.mine(1);
        // Only item 4 counts, so mining item 1 is ignored.
        assertNotTold(said(), "Items!");
        server.mine(4);
        assertTold(said(), "[Bob] Tom: 1/2 Items!");
        accept("Carl");
        server.drop(4);
        // Carl drops one item 4 before mining one, and that mined block is not counted.
        server.mine(4);
        assertNotTold(said(), "Items!");
        accept("Dave");
        server.place(4);
        // Dave mines a block he placed himself, and it is not counted.
        server.mine(4);
        assertNotTold(said(), "Items!");
        server.mine(4);
        // His next mined block counts as usual.
        assertTold(said(), "[Dave] Tom: 1/2 Items!");
        server.join("Bob", false);
        server.quit();
        server.join("Bob", false);
        server.mine(4);
        // Bob's 1 of 2 survives a quit and rejoin, so one more block finishes the mission.
        assertTold(said(), "[Bob] Tom: 2/2 Items!", "[Bob] MS Info: You finished mission Quarry!");
    }
}
