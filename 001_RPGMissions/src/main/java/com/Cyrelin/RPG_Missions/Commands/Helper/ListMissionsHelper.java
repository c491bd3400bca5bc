/*
 * Sends an admin a single chat message listing every mission in DataManager.mission_list with its
 * name and ID.
 */
package com.Cyrelin.RPG_Missions.Commands.Helper;

import com.Cyrelin.RPG_Missions.Mission.Mission;
import com.Cyrelin.RPG_Missions.Utils.DataManager;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class ListMissionsHelper {

    public ListMissionsHelper(){
    }

    public static void listMissions(Player player, String[] args){
        if(player.hasPermission("ms.admin")){
            if(!DataManager.mission_list.isEmpty()){
                // Builds one string with a newline after each mission, so the whole list arrives
                // in one sendMessage call. Two missions give two lines of the form "Mission: name,
                // ID: id;".
                String message = "";
                for(Mission mission : DataManager.mission_list){
                    String mission_name = mission.getMissionName();
                    String mission_id = mission.getId();
                    message += ChatColor.GOLD + "Mission: " + ChatColor.RED + mission_name + ChatColor.GOLD + "," + ChatColor.GOLD + " ID: " + ChatColor.RED + mission_id + ";\n";
                }
                player.sendMessage(message);
            }
            else{
                // An empty mission list gets this notice instead of a blank message.
                player.sendMessage(ChatColor.GOLD + "MS:" + ChatColor.AQUA + " At the moment are no missions available.");
            }
        }
        else{
            player.sendMessage(ChatColor.RED + "You don't have permission!");
        }
    }
}
