/*
 * Cancels one of the calling player's active missions by ID. It scans the player's list in
 * DataManager.player_currently_active_tasks and drops the first task belonging to that mission,
 * together with its task listener. It then removes the mission from the player's list in
 * player_currently_active_missions and refreshes the board. The task pass runs before the
 * membership check, so it also runs when the player turns out not to be on the mission.
 */
package com.Cyrelin.RPG_Missions.Commands.Helper;

import com.Cyrelin.RPG_Missions.Mission.Mission;
import com.Cyrelin.RPG_Missions.Mission.MissionManager;
import com.Cyrelin.RPG_Missions.Mission.MissionTask.MissionTask;
import com.Cyrelin.RPG_Missions.Utils.DataManager;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class CancelMissionHelper {

    public CancelMissionHelper(){
    }

    /**
     * Expects an entry for the player's UUID in both DataManager maps. args[1] is the mission ID,
     * since the executor passes exactly two arguments.
     */
    public static void cancelMission(Player player, String[] args){
        if(!DataManager.player_currently_active_missions.get(player.getUniqueId()).isEmpty()){
            if(MissionManager.getMissionByID(args[1]) != null){

                Mission mission = MissionManager.getMissionByID(args[1]);

                ArrayList<MissionTask> tasks = DataManager.player_currently_active_tasks.get(player.getUniqueId());
                // Only the first task whose mission ID matches is removed, because the loop stops
                // right after it.
                for(MissionTask task : tasks){

                    // Task ownership is matched by exact ID here, while the mission list below
                    // compares IDs ignoring case.
                    if(task.getMission().getId().equals(mission.getId())){
                        MissionManager.removeTaskFromCurrentTasks(task, player);
                        MissionManager.removeTaskListenerForTask(task);
                        break;
                    }
                }

                ArrayList<Mission> missions = DataManager.player_currently_active_missions.get(player.getUniqueId());
                Boolean was_on_mission = false;
                for(Mission mission_in_list : missions){
                    if(mission_in_list.getId().equalsIgnoreCase(mission.getId())){
                        // Removing from the list inside a for-each is followed at once by break,
                        // so the iterator is never advanced after the change, which would throw
                        // ConcurrentModificationException.
                        missions.remove(mission_in_list);
                        was_on_mission = true;
                        break;
                    }
                }
                // Returns before the board reload and success message when the mission is not in
                // the player's active list.
                if(!was_on_mission){
                    player.sendMessage(ChatColor.RED + "You are not on this mission!");
                    return;
                }

                MissionManager.reloadBoard(player);
                player.sendMessage(ChatColor.GOLD + "MS Info: " + ChatColor.AQUA + "Mission " + ChatColor.RED + mission.getMissionName() + ChatColor.AQUA + " canceled!");
            }
            else{
                player.sendMessage(ChatColor.RED + "There is no mission by the given ID!");
            }
        }
        else{
            player.sendMessage(ChatColor.RED + "You have no missions!");
        }
    }
}
