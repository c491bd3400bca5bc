/*
 * Checks the talk with a mission NPC: a right-click makes the NPC offer its mission, the player's
 * next chat line answers the offer, and hitting the NPC does not remove it. Only lines that answer
 * an open offer are taken from chat; any other line, such as a yes after no or after an NPC with
 * no tasks, shows up as plain chat.
 */
package com.Cyrelin.RPG_Missions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.Cyrelin.RPG_Missions.Utils.DataManager;

import org.junit.jupiter.api.Test;

import standin.StandinPlayer;

/** The mission NPC: MissionNPCInteractListener, MissionAcceptListener and MissionNPCHitListener. */
class MissionNPCTest extends PluginTest {

    @Test
    void clickOffersTheMissionAndHitsDoNotHurt() throws Exception {
        buildMission();
        server.join("Bob", false);
        server.click("Tom");
        assertTold(said(), "[Bob] Tom: I got a mission for you, do you want to help me?");
        // An answer other than yes or no asks again and keeps the offer open.
        assertTold(type("maybe"), "[Bob] YES or NO!");
        assertTold(type("no"), "[Bob] Tom: Ok, if you want to do it in the future, just come back!");
        // "no" closed the offer, so this yes is ordinary chat and accepts nothing.
        assertTold(type("yes"), "<Bob> yes");
        assertTrue(DataManager.player_currently_active_missions.get(StandinPlayer.uuidOf("Bob")).isEmpty());
        server.click("Tom");
        server.click("Tom");
        // Two clicks before answering still give a single acceptance.
        String text = type("yes");
        assertTold(text, "[Bob] MS Info: At first you have to kill 2 zombie/s!",
                "[Bob] Tom: You are now on the mission Dragon Hunt. Thanks for helping!");
        assertNotTold(text, "You are already on this mission!");
        assertFalse(server.hit("Tom"));
        // Tom is still in the world after the hit.
        assertNotNull(world().getVillager("Tom"));
    }

    @Test
    void npcWithoutTasksOffersNothing() throws Exception {
        server.join("Alex", true);
        type("/ms createmission Dragon_Hunt", "/ms createnpc 01 Tom");
        server.click("Tom");
        assertTold(said(), "[Alex] Tom: Sorry, at the moment i got no missions for you!");
        assertTold(type("yes"), "<Alex> yes");
    }

    @Test
    void acceptingAMissionOneIsOnIsRefused() throws Exception {
        buildMission();
        accept("Bob");
        // The second acceptance is refused and adds no second task.
        assertTold(accept("Bob"), "[Bob] You are already on this mission!");
        assertEquals(1, DataManager.player_currently_active_tasks.get(StandinPlayer.uuidOf("Bob")).size());
    }
}
