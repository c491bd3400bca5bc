/*
 * Lists the calling player's active tasks from DataManager.player_currently_active_tasks in
 * readable form. Kill tasks state the required kill count and entity name. Collect tasks state the
 * required amount and the material name. A missing map entry and an empty list both produce the
 * same "no task" message.
 */
package com.Cyrelin.RPG_Missions.Commands.Helper;

import com.Cyrelin.RPG_Missions.Mission.MissionTask.CollectTask;
import com.Cyrelin.RPG_Missions.Mission.MissionTask.KillTask;
import com.Cyrelin.RPG_Missions.Mission.MissionTask.MissionTask;
import com.Cyrelin.RPG_Missions.Utils.DataManager;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;

public class ListTasksHelper {

    public ListTasksHelper(){
    }

    /**
     * No permission check is made, so any player can list their own tasks; args is not read.
     */
    public static void listTasks(Player player, String[] args){
        if(DataManager.player_currently_active_tasks.containsKey(player.getUniqueId())){
            if(!DataManager.player_currently_active_tasks.get(player.getUniqueId()).isEmpty()){
                player.sendMessage(ChatColor.GREEN + "==========Current Task's==========");
                for(MissionTask task : DataManager.player_currently_active_tasks.get(player.getUniqueId())){
                    // task type 0 is a kill task, 1 a collect task
                    if(task.getTaskType().equals(0)){
                        // The cast relies on type value 0 being used by KillTask instances, and
                        // the branch below relies on value 1 for CollectTask.
                        KillTask killtask = (KillTask) task;
                        player.sendMessage(ChatColor.GOLD + killtask.getMission().getMissionName() + ": " + ChatColor.AQUA + "Kill " +
                                killtask.getRequiredKills() + " " + killtask.getRequiredEntity().getName() + "/s!");
                    }
                    else if(task.getTaskType().equals(1)){
                        CollectTask collecttask = (CollectTask) task;
                        player.sendMessage(ChatColor.GOLD + collecttask.getMission().getMissionName() + ": " + ChatColor.AQUA + "Collect " +
                                collecttask.getRequiredAmount() + " " + Material.getMaterial(collecttask.getRequiredID().intValue()).name() + "/s!");
                    }
                }
                player.sendMessage(ChatColor.GREEN + "==========Current Task's==========");
            }
            else{
                player.sendMessage(ChatColor.RED + "No task avialable!");
            }
        }
        else{
            player.sendMessage(ChatColor.RED + "No task avialable!");
        }
    }
}
