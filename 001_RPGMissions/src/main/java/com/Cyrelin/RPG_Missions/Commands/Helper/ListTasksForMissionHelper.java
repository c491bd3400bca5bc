/*
 * Shows an admin the tasks defined on one mission. The listing sits between two identical header
 * lines carrying the mission name, with one line per task giving its position, type value and task
 * ID.
 */
package com.Cyrelin.RPG_Missions.Commands.Helper;

import com.Cyrelin.RPG_Missions.Mission.Mission;
import com.Cyrelin.RPG_Missions.Mission.MissionManager;
import com.Cyrelin.RPG_Missions.Mission.MissionTask.MissionTask;
import com.Cyrelin.RPG_Missions.Utils.DataManager;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class ListTasksForMissionHelper {

    public ListTasksForMissionHelper(){
    }

    public static void listTasksForMission(Player player, String[] args){
        if(player.hasPermission("ms.admin")){
            // An empty mission list produces the same text as a failed ID lookup, so the user sees
            // one message for both cases.
            if(!DataManager.mission_list.isEmpty()){
                if(MissionManager.getMissionByID(args[1]) != null){

                    Mission mission = MissionManager.getMissionByID(args[1]);

                    if(!mission.getTasks().isEmpty()){
                        player.sendMessage(ChatColor.GREEN + "==========" + mission.getMissionName() +"'s Tasks==========");
                        for(MissionTask task : mission.getTasks()){
                            // The task number comes from indexOf and starts at 0, so three tasks
                            // show as Nr.0, Nr.1 and Nr.2. The type is printed as its raw value,
                            // not as a name.
                            player.sendMessage(ChatColor.GOLD + "Task Nr." + ChatColor.AQUA + mission.getTasks().indexOf(task) + ChatColor.GOLD + "; Task Type: " + ChatColor.AQUA +
                                    task.getTaskType() + ChatColor.GOLD + "; Task ID: " + ChatColor.AQUA + task.getTaskId() + ChatColor.GOLD + ";");
                        }
                        player.sendMessage(ChatColor.GREEN + "==========" + mission.getMissionName() +"'s Tasks==========");
                    }
                    else{
                        player.sendMessage(ChatColor.RED + "This mission has no tasks!");
                    }
                }
                else{
                    player.sendMessage(ChatColor.RED + "There is no mission by the given ID!");
                }
            }
            else{
                player.sendMessage(ChatColor.RED + "There is no mission by the given ID!");
            }
        }
        else{
            player.sendMessage(ChatColor.RED + "You don't have permission!");
        }
    }
}
