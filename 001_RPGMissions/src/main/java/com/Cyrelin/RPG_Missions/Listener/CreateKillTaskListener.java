/*
 * Runs a two-step chat prompt for adding a kill task: the player first names one of nine entity
 * types, then gives a positive number of kills. Once both answers are valid, a KillTask is built
 * from them, added to the mission, and the listener unregisters itself; "exit" at the first step
 * closes the prompt without a task. All chat from the prompting player is cancelled while the
 * listener is registered.
 */
package com.Cyrelin.RPG_Missions.Listener;

import com.Cyrelin.RPG_Missions.Main;
import com.Cyrelin.RPG_Missions.Mission.Mission;
import com.Cyrelin.RPG_Missions.Mission.MissionTask.KillTask;

import org.bukkit.ChatColor;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class CreateKillTaskListener implements Listener{
	
	Main plugin;				//Plugin handle
	Player player;				//Player which initiated the process
	Mission mission;			//In which mission is the task created
	
	Integer step;				// 0 = entite type missing, 1= amount of kills missing
	EntityType entity_type;		//Which entity should be killed
	/**
	 * Stays 0 until a valid count arrives; the task is built only in that same step.
	 */
	Integer amount_to_kill;		//How many
	
	
	public CreateKillTaskListener(Main plugin, Player player, Mission mission){
		this.plugin = plugin;
		this.player = player;
		this.mission = mission;
		
		this.step = 0;
		this.entity_type = null;
		this.amount_to_kill = 0;
	}
	
	/**
	 * HIGH priority runs this handler after LOWEST, LOW and NORMAL handlers of the same chat
	 * event.
	 */
	@EventHandler(priority=EventPriority.HIGH)
	public void onKillTaskCreate(AsyncPlayerChatEvent e){
		if(this.player == e.getPlayer()){
			if(step == 0){ 	//Entity type missing
				String entitytype_message = e.getMessage();
				// Names are matched ignoring case, so "Zombie" or "ZOMBIE" selects
				// EntityType.ZOMBIE; each match sets the type, moves to step 1 and sends the next
				// prompt.
				if(entitytype_message.equalsIgnoreCase("exit")){
					this.player.sendMessage(ChatColor.RED + "You closed the process!");
					HandlerList.unregisterAll(this);
				}else if(entitytype_message.equalsIgnoreCase("zombie")){
					this.entity_type = EntityType.ZOMBIE;
					step += 1; //Increment the step to amount of kills missing
					onFinishStepOne(player);
				}else if(entitytype_message.equalsIgnoreCase("skeleton")){
					this.entity_type = EntityType.SKELETON;
					step += 1;
					onFinishStepOne(player);
				}else if(entitytype_message.equalsIgnoreCase("spider")){
					this.entity_type = EntityType.SPIDER;
					step += 1;
					onFinishStepOne(player);
				}else if(entitytype_message.equalsIgnoreCase("enderman")){
					this.entity_type = EntityType.ENDERMAN;
					step += 1;
					onFinishStepOne(player);
				}else if(entitytype_message.equalsIgnoreCase("cow")){
					this.entity_type = EntityType.COW;
					step += 1;
					onFinishStepOne(player);
				}else if(entitytype_message.equalsIgnoreCase("sheep")){
					this.entity_type = EntityType.SHEEP;
					step += 1;
					onFinishStepOne(player);
				}else if(entitytype_message.equalsIgnoreCase("ghast")){
					this.entity_type = EntityType.GHAST;
					step += 1;
					onFinishStepOne(player);
				}else if(entitytype_message.equalsIgnoreCase("creeper")){
					this.entity_type = EntityType.CREEPER;
					step += 1;
					onFinishStepOne(player);
				}else if(entitytype_message.equalsIgnoreCase("chicken")){
					this.entity_type = EntityType.CHICKEN;
					step += 1;
					onFinishStepOne(player);
				}else{
					// Any other name leaves step at 0, so the player can try again after seeing
					// the list.
					this.player.sendMessage(ChatColor.RED + "Available entity types: zombie, skeleton, spider, enderman, cow, sheep, ghast, creeper, chicken!");
				}
			}else if(step ==1){	//Amount of kills missing
				String amount_message = e.getMessage();
				try{
					// A non-number such as "ten" throws and is answered in the catch; "5" passes
					// and gives a task needing 5 kills.
					Integer amount_int = Integer.parseInt(amount_message);
					// Zero or less keeps step at 1, so the player is asked again.
					if(amount_int <= 0){
						this.player.sendMessage(ChatColor.RED + "The amount must be greater then zero!");
					}else{
						this.amount_to_kill = amount_int;
						//Create new KillTask
						KillTask new_task = new KillTask(this.mission, this.amount_to_kill, this.entity_type);
						//Add new task to mission
						this.mission.addMissionTask(new_task);
						player.sendMessage(ChatColor.GOLD + "MS: " + ChatColor.AQUA + "Step 2 of 2 done! You set the required amount of kills!");
						player.sendMessage(ChatColor.GOLD + "MS Info: " + ChatColor.AQUA + "Task has the ID " + ChatColor.RED + new_task.getTaskId());
						// Unregistering ends the prompt; this last message is still cancelled
						// below.
						HandlerList.unregisterAll(this);
					}
				}catch(NumberFormatException exception){
					player.sendMessage(ChatColor.RED + "The Amount can only be a number!");
				}
			}
			// Cancelled whatever the answer, wrong ones included, so the exchange stays out of
			// public chat.
			e.setCancelled(true);
		}
	}
	
	
	/**
	 * Used by every accepted entity name: confirms the first step and asks for the kill count.
	 */
	private void onFinishStepOne(Player player){
		player.sendMessage(ChatColor.GOLD + "MS: " + ChatColor.AQUA + "Step 1 of 2 done! You set the Entity Type!");
		player.sendMessage(ChatColor.GOLD + "MS Add Task Prompt: " + ChatColor.AQUA + "How many kills should be performed?");
	}
		
}
