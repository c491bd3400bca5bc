/*
 * Places a mission NPC at the admin's current position. Four checks guard it: the permission, an
 * existing mission for args[1], that mission having no NPC yet, and the name args[2] being
 * accepted by MissionManager.isNPCNameAvailable.
 */
package com.Cyrelin.RPG_Missions.Commands.Helper;

import com.Cyrelin.RPG_Missions.Mission.Mission;
import com.Cyrelin.RPG_Missions.Mission.MissionManager;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class CreateNPCHelper {

    public CreateNPCHelper(){
    }

    /**
     * Reached with three arguments, e.g. "/ms createnpc <id> Guard", where args[2] is the NPC
     * name.
     */
    public static void createNPC(Player player, String[] args){

        if(player.hasPermission("ms.admin")){
            if(MissionManager.getMissionByID(args[1]) != null){

                Mission mission = MissionManager.getMissionByID(args[1]);

                if(!mission.hasNPC()){
                    if(MissionManager.isNPCNameAvailable(args[2])){
                        // The NPC is placed at the location the player stands on when the command
                        // runs.
                        mission.createMissionNPC(args[2], player.getLocation());
                        player.sendMessage(ChatColor.GOLD + "MS: " + ChatColor.AQUA + "Mission NPC was created!");
                        // hasNPC(true) is called only after creation succeeds. The hasNPC() check
                        // above is what refuses a second NPC for the same mission.
                        mission.hasNPC(true);
                    }
                    else{
                        player.sendMessage(ChatColor.RED + "Another NPC already has this name!");
                    }
                }
                else{
                    player.sendMessage(ChatColor.RED + "This mission already has a NPC!");
                }
            }
            else{
                player.sendMessage(ChatColor.RED + "There is no mission with the given ID!");
            }
        }
        else{
            player.sendMessage(ChatColor.RED + "You don't have permission!");
        }
    }
}
