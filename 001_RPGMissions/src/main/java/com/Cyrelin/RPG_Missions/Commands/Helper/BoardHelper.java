/*
 * Toggles a player's mission board. Whether the player's UUID is a key in
 * MissionboardManager.scoreboard_map decides whether the board is built or torn down.
 */
package com.Cyrelin.RPG_Missions.Commands.Helper;

import com.Cyrelin.RPG_Missions.Mission.MissionBoard.MissionboardManager;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class BoardHelper {

    public BoardHelper(){
    }

    public static void board(Player player, String[] args){
        if(!MissionboardManager.scoreboard_map.containsKey(player.getUniqueId())){
            // Create Missionboard
            MissionboardManager.reloadMissionBoard(player);
            player.sendMessage(ChatColor.GOLD + "MS Info: " + ChatColor.AQUA + "Your taskboard was created!");
        }
        else{
            // Giving the player a brand-new empty scoreboard clears the board from view. Dropping
            // the map entry afterwards makes the next call build it again.
            player.setScoreboard(Bukkit.getScoreboardManager().getNewScoreboard());
            player.sendMessage(ChatColor.GOLD + "MS Info: " + ChatColor.AQUA + "Your taskboard was removed!");
            MissionboardManager.scoreboard_map.remove(player.getUniqueId());
        }
    }
}
