/*
 * Creates a mission named by the second argument for holders of "ms.admin". It replies with the
 * name and the ID that the new Mission object reports.
 */
package com.Cyrelin.RPG_Missions.Commands.Helper;

import com.Cyrelin.RPG_Missions.Mission.Mission;
import com.Cyrelin.RPG_Missions.Mission.MissionManager;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class CreateMissionHelper {

    public CreateMissionHelper(){
    }

    public static void createMission(Player player, String[] args){
        if(player.hasPermission("ms.admin")){
            if(args[1] != null){
                String mission_name = args[1];
                // The ID is not taken from the command; it is read back from the new Mission for
                // the reply.
                Mission mission = new Mission(mission_name);
                player.sendMessage(ChatColor.GOLD + "MS: " + ChatColor.AQUA + "Created mission " + ChatColor.RED + mission.getMissionName() + ChatColor.AQUA + " with ID " + ChatColor.RED + mission.getId());
            }
            else{
                MissionManager.help(player, "createmission");
            }
        }
        else{
            player.sendMessage(ChatColor.RED + "You don't have permission!");
        }
    }
}
