/*
 * Plugin entry point. onEnable first creates DataManager, MissionManager and MissionboardManager,
 * then the command executor and three event listeners, and registers them with the server. Last,
 * it links missions and NPCs to each other in both directions using DataManager.mission_list and
 * mission_npc_list. onDisable saves through DataManager.saveData and resets the scoreboard of
 * every online player.
 */
package com.Cyrelin.RPG_Missions;

import com.Cyrelin.RPG_Missions.Commands.MSCommandExecutor;
import com.Cyrelin.RPG_Missions.Listener.JoinLeaveListener;
import com.Cyrelin.RPG_Missions.Listener.MissionNPCHitListener;
import com.Cyrelin.RPG_Missions.Listener.MissionNPCInteractListener;
import com.Cyrelin.RPG_Missions.Mission.Mission;
import com.Cyrelin.RPG_Missions.Mission.MissionBoard.MissionboardManager;
import com.Cyrelin.RPG_Missions.Mission.MissionManager;
import com.Cyrelin.RPG_Missions.Mission.NPC.MissionNPC;
import com.Cyrelin.RPG_Missions.Utils.DataManager;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    /**
     * These fields hold the listener instances that onEnable registers with the plugin manager.
     */
    MissionNPCInteractListener mission_npc_interact_listener;
    MissionNPCHitListener mission_npc_hit_listener;
    JoinLeaveListener join_leave_listener;

    MSCommandExecutor ms_executor;

    /**
     * The steps run in order: data and mission managers are created before the executor and
     * listeners are built and registered, and the two link passes come last.
     */
    @Override
    public void onEnable(){

        // Initialize Utils
        new DataManager();

        // ============================
        // Initialize Mission managers
        new MissionManager(this);

        // ================================
        // Initialize Missionboard manager
        new MissionboardManager();

        // ========================
        // Initialize Command stuff
        ms_executor = new MSCommandExecutor(this);

        // ========================
        // Initialize EventListener
        mission_npc_interact_listener = new MissionNPCInteractListener(this);
        mission_npc_hit_listener = new MissionNPCHitListener();
        join_leave_listener = new JoinLeaveListener(this);

        // ================
        // Register Command
        this.getCommand("ms").setExecutor(this.ms_executor);

        // ==========================
        // Register EventListener's
        getServer().getPluginManager().registerEvents(this.mission_npc_interact_listener, this);
        getServer().getPluginManager().registerEvents(this.mission_npc_hit_listener, this);
        getServer().getPluginManager().registerEvents(this.join_leave_listener, this);

        // First each mission is given its NPC, then each NPC is pointed at the Mission instance
        // held in DataManager.mission_list.
        reloadMissionsNPC();
        reloadNPCMissions();
    }

    @Override
    public void onDisable(){

        // Save Data on Server Shutdown
        DataManager.saveData();

        // Clean Scoreboard of all players
        for(Player player : Bukkit.getServer().getOnlinePlayers()){
            // A brand-new empty scoreboard replaces whatever board the player had, so no mission
            // board stays on screen after the plugin stops.
            player.setScoreboard(Bukkit.getServer().getScoreboardManager().getNewScoreboard());
        }

    }

    /**
     * For each NPC, swaps the Mission object it references for the list entry with the same ID, so
     * the NPC and the list share one object. An NPC whose mission reports ID "m1" gets the
     * mission_list entry whose getId() equals "m1". The NPC's current mission must be non-null for
     * its ID to be read.
     */
    private void reloadNPCMissions(){
        for(MissionNPC npc : DataManager.mission_npc_list){
            for(Mission mission : DataManager.mission_list){
                if(npc.getMission().getId().equals(mission.getId())){
                    npc.setMission(mission);
                    break;
                }
            }
        }
    }

    /**
     * Mirror of the pass above: each mission receives the first NPC whose mission ID equals its
     * own. The break attaches at most one NPC per mission, and a mission with no match is left
     * unchanged.
     */
    private void reloadMissionsNPC(){
        for(Mission mission : DataManager.mission_list){
            for(MissionNPC npc : DataManager.mission_npc_list){
                if(npc.getMission().getId().equals(mission.getId())){
                    mission.setMissionNPC(npc);
                    break;
                }
            }
        }
    }
}
