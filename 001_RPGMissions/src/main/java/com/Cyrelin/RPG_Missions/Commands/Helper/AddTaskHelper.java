/*
 * Starts an interactive prompt that adds a task to a mission. After the admin permission check and
 * a mission lookup by args[1], args[2] picks the task kind without regard to case. "killtask"
 * registers a CreateKillTaskListener and asks which entity must be killed, and "collecttask"
 * registers a CreateCollectTaskListener and asks for an item ID. Any other value lists the two
 * accepted types. Both listeners receive the plugin, the player and the looked-up mission.
 */
package com.Cyrelin.RPG_Missions.Commands.Helper;

import com.Cyrelin.RPG_Missions.Listener.CreateCollectTaskListener;
import com.Cyrelin.RPG_Missions.Listener.CreateKillTaskListener;
import com.Cyrelin.RPG_Missions.Main;
import com.Cyrelin.RPG_Missions.Mission.MissionManager;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class AddTaskHelper {

    public AddTaskHelper(){
    }

    /**
     * The executor calls this only with three arguments: args[1] is the mission ID and args[2] is
     * the task type. For example, "/ms addtask <id> KillTask" takes the kill branch because the
     * comparison is case-insensitive.
     */
    public static void addTask(Main plugin, Player player, String[] args){
        if(player.hasPermission("ms.admin")){
            if(MissionManager.getMissionByID(args[1]) != null){
                if(args[2].equalsIgnoreCase("killtask")){
                    CreateKillTaskListener listener = new CreateKillTaskListener(plugin, player, MissionManager.getMissionByID(args[1]));
                    // As with the reward prompt, each call registers a fresh listener instance
                    // with the server's plugin manager.
                    Bukkit.getServer().getPluginManager().registerEvents(listener, plugin);
                    player.sendMessage(ChatColor.GOLD + "MS Add Task Prompt: " + ChatColor.AQUA + "What Entity should be killed by the player?");
                }
                else if(args[2].equalsIgnoreCase("collecttask")){
                    CreateCollectTaskListener listener = new CreateCollectTaskListener(plugin, player, MissionManager.getMissionByID(args[1]));
                    Bukkit.getServer().getPluginManager().registerEvents(listener, plugin);
                    player.sendMessage(ChatColor.GOLD + "MS Add Task Prompt: " + ChatColor.AQUA + "What item(ID) should be collected by the player?");
                }
                else{
                    player.sendMessage(ChatColor.RED + "Available task types: killtask, collecttask!");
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
