/*
 * Handles an admin command that kills the villager NPC of the mission whose ID is args[1] and
 * unlinks it, while the mission itself stays. Permission, the mission's existence and whether it
 * has an NPC are checked in that order. The first check that fails sends a red message.
 */
package com.Cyrelin.RPG_Missions.Commands.Helper;

import com.Cyrelin.RPG_Missions.Mission.Mission;
import com.Cyrelin.RPG_Missions.Mission.MissionManager;
import com.Cyrelin.RPG_Missions.Mission.NPC.MissionNPC;
import com.Cyrelin.RPG_Missions.Utils.DataManager;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;

public class RemoveNPCHelper {

    public static void removeNPC(Player player, String[] args) {

        if (player.hasPermission("ms.admin")) {
            if (MissionManager.getMissionByID(args [1]) != null) {
                Mission mission = MissionManager.getMissionByID(args [1]);

                if (mission.hasNPC()) {
                    MissionNPC npc = mission.getMissionNPC();
                    Villager villager_npc = MissionManager.getMissionNPC(npc, player.getWorld());
                    // The huge damage kills the villager outright. The flag and the shared NPC
                    // list are then cleared, so the mission counts as having no NPC.
                    villager_npc.damage(10000000);
                    mission.hasNPC(false);
                    DataManager.mission_npc_list.remove(npc);
                    player.sendMessage(ChatColor.GOLD + "MS Info: " + ChatColor.AQUA + "Mission NPC removed!");
                } else {
                    player.sendMessage(ChatColor.RED + "This mission has no NPC!");
                }



            } else {
                player.sendMessage(ChatColor.RED + "There is no mission by the given ID!");
            }
        } else {
            player.sendMessage(ChatColor.RED + "You don't have permission!");
        }

    }

}
