/*
 * Waits for one player's yes or no after the player clicks a mission NPC. "yes" unregisters the
 * listener and schedules a task that checks the player's active missions in DataManager and,
 * unless the NPC's mission is already among them, starts it through MissionManager. "no"
 * unregisters the listener after a farewell; any other message asks again. Each of the three
 * branches cancels the message.
 */
package com.Cyrelin.RPG_Missions.Listener;

import com.Cyrelin.RPG_Missions.Main;
import com.Cyrelin.RPG_Missions.Mission.Mission;
import com.Cyrelin.RPG_Missions.Mission.MissionManager;
import com.Cyrelin.RPG_Missions.Mission.NPC.MissionNPC;
import com.Cyrelin.RPG_Missions.Utils.DataManager;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class MissionAcceptListener implements Listener{
	
	
	Main plugin;
	Player player;		 	//Player who wants to accept NPC
	MissionNPC mission_npc;	//Missionnpc on which the player clicked
	
	
	public MissionAcceptListener(Main plugin, Player player, MissionNPC npc){
		this.plugin = plugin;
		this.player = player;
		this.mission_npc = npc;
	}
	
	
	/**
	 * HIGH priority runs this handler after LOW and NORMAL handlers of the same chat event.
	 */
	@EventHandler(priority=EventPriority.HIGH)
	public void onAnswer(AsyncPlayerChatEvent event){
		if(this.player == event.getPlayer()){
			String message = event.getMessage();
			// Case is ignored, so "YES" and "Yes" both accept.
			if(message.equalsIgnoreCase("yes")){
				event.setCancelled(true);
				//Remove listeners
				HandlerList.unregisterAll(this);
				//The chat event comes on its own thread: take the mission on the server's thread
				Bukkit.getScheduler().runTask(plugin, new Runnable() {
					@Override
					public void run() {
						//This player only can do a mission 1x & not 2x
						Boolean isOnMission = false;
						// The player's UUID must have a list in this map; missions are compared by
						// id, so another object with the same id still counts as active.
						for(Mission current_mission : DataManager.player_currently_active_missions.get(player.getUniqueId())){
							if(current_mission.getId().equals(mission_npc.getMission().getId())){
								isOnMission = true;
								break;
							}
						}
						if(!isOnMission){
							// Reached only when no active mission shares the NPC mission's id.
							MissionManager.onMissionAccept(player, mission_npc.getMission());
							player.sendMessage(ChatColor.GOLD + mission_npc.getName() + ": " + ChatColor.AQUA + "You are now on the mission " + mission_npc.getMission().getMissionName() + ". Thanks for helping!");
						}else{
							player.sendMessage(ChatColor.RED + "You are already on this mission!");
						}
					}
				});
				
			}else if(message.equalsIgnoreCase("no")){
				player.sendMessage(ChatColor.GOLD + mission_npc.getName() + ": " + ChatColor.AQUA + "Ok, if you want to do it in the future, just come back!");
				HandlerList.unregisterAll(this);
				event.setCancelled(true);
			}else{
				// The listener stays registered, so the next message from this player is checked
				// again.
				player.sendMessage(ChatColor.RED + "YES or NO!");
				event.setCancelled(true);
			}	
		}
	}

}
