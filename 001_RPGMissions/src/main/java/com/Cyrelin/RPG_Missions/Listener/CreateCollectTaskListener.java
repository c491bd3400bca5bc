/*
 * Runs a two-step chat prompt through which one player adds a collect task to a mission: the first
 * message gives an item type id, the second the amount to collect. Step 0 accepts "exit" or a
 * number that Material.getMaterial resolves; step 1 accepts a positive integer, then builds a
 * CollectTask, adds it to the mission and unregisters the listener. Every message from that player
 * is cancelled, so prompt answers do not show in public chat.
 */
package com.Cyrelin.RPG_Missions.Listener;

import com.Cyrelin.RPG_Missions.Main;
import com.Cyrelin.RPG_Missions.Mission.Mission;
import com.Cyrelin.RPG_Missions.Mission.MissionTask.CollectTask;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class CreateCollectTaskListener implements Listener{
	
	Main plugin;				//Plugin handle
	Player player;				//Player which initiated the process
	Mission mission;			//In which mission is the task created		
	
	Integer step;        		// 0 = item_id missing, 1 = amount missing
	
	Integer type_id;			//Type of item
	Integer amount;				//Amount of items
	
	public CreateCollectTaskListener(Main plugin, Player player, Mission mission){
		this.plugin = plugin;
		this.player = player;
		this.mission = mission;
		this.step = 0;
		this.type_id = null;
		this.amount = 0;
	}
	
	@EventHandler
	public void onCreateCollectTask(AsyncPlayerChatEvent e){
		// Compares by reference with the player given at construction; messages from other players
		// pass through untouched.
		if(this.player == e.getPlayer()){
			if(step == 0){	//Item ID missing
				String type_id_message = e.getMessage();
				// "exit" is checked only at step 0; at step 1 it fails to parse and the player is
				// asked for a number again.
				if(type_id_message.equalsIgnoreCase("exit")){
					this.player.sendMessage(ChatColor.RED + "You closed the process!");
					HandlerList.unregisterAll(this);
				}else{
					try{
						// type_id is set even when no material matches, but step stays 0, so the
						// next message overwrites it.
						this.type_id = Integer.parseInt(type_id_message);
						if(Material.getMaterial(type_id) == null){
							this.player.sendMessage(ChatColor.RED + "No item found by the given ID!");
						}else{
							step += 1; //Inkrement step to amount missing
							this.player.sendMessage(ChatColor.GOLD + "MS: " + ChatColor.AQUA + "Step 1 of 2 done! You set the Item ID!");
							this.player.sendMessage(ChatColor.GOLD + "MS Add Task Prompt: " + ChatColor.AQUA + "How many items should be collected by the player?");
						}
					}catch(NumberFormatException exception){
						this.player.sendMessage(ChatColor.RED + "No item found by the given ID!");
					}
				}
			}else if(step == 1){	//Amount missing
				String amount_message = e.getMessage();
				try{
					this.amount = Integer.parseInt(amount_message);
					// Zero and negative values leave step at 1, so the player is asked again.
					if(this.amount <= 0){
						this.player.sendMessage(ChatColor.RED + "The amount must be biggern then zero!");
					}else{
						// The amount is passed before the type id.
						CollectTask new_task = new CollectTask(mission, amount, type_id);
						this.mission.addMissionTask(new_task);
						player.sendMessage(ChatColor.GOLD + "MS: " + ChatColor.AQUA + "Step 2 of 2 done! You set the required amount of collected items!");
						player.sendMessage(ChatColor.GOLD + "MS Info: " + ChatColor.AQUA + "Task has the ID " + ChatColor.RED + new_task.getTaskId());
						HandlerList.unregisterAll(this);
					}
				}catch(NumberFormatException exception){
					player.sendMessage(ChatColor.RED + "The amount must be a number!");
				}
			}
			// Runs for every message from this player, including the one that ends the prompt.
			e.setCancelled(true);
		}
	}
			

}
