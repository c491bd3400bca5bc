/*
 * Starts an interactive reward prompt for a mission. It checks the "ms.admin" permission and looks
 * up the mission named by the second argument. If both succeed, it registers an AddRewardListener
 * that holds the player and the mission, then asks in chat for an item ID.
 */
package com.Cyrelin.RPG_Missions.Commands.Helper;

import com.Cyrelin.RPG_Missions.Listener.AddRewardListener;
import com.Cyrelin.RPG_Missions.Main;
import com.Cyrelin.RPG_Missions.Mission.Mission;
import com.Cyrelin.RPG_Missions.Mission.MissionManager;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class AddRewardHelper {

    public AddRewardHelper(){
    }

    /**
     * The executor calls this only when there are exactly two arguments, so args[1] exists and is
     * read as the mission ID.
     */
    public static void addReward(Main plugin, Player player, String[] args){
        if(player.hasPermission("ms.admin")){

            if(MissionManager.getMissionByID(args[1]) != null) {

                Mission mission = MissionManager.getMissionByID(args[1]);

                AddRewardListener listener = new AddRewardListener(player, mission);
                // A new listener instance is registered with the plugin on every call, so
                // repeating the command registers another one.
                Bukkit.getServer().getPluginManager().registerEvents(listener, plugin);
                player.sendMessage(ChatColor.GOLD + "MS Info: " + ChatColor.AQUA + "Which item(ID) should be added?");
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
