package com.Cyrelin.RPG_Missions.Listener;

import com.Cyrelin.RPG_Missions.Mission.Mission;
import com.Cyrelin.RPG_Missions.Mission.MissionManager;
import com.Cyrelin.RPG_Missions.Mission.NPC.MissionNPC;
import com.Cyrelin.RPG_Missions.Utils.DataManager;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

/**
 * Waits for a player to answer a mission offer of a MissionNPC in the chat
 * ("yes" to accept, "no" to reject).
 * */
public class MissionAcceptListener implements Listener {

	/**
	 * The only player whose chat answers are handled; messages from everyone else pass through
	 * untouched.
	 */
	Player player;
	//This is the mission NPC
	MissionNPC mission_npc;

	//Construct the listener with the player and the MissionNPC object
	public MissionAcceptListener(final Player player, final MissionNPC npc) {
		this.player = player;
		this.mission_npc = npc;
	}

	@EventHandler(priority = EventPriority.HIGH)
	public void onAnswer(final AsyncPlayerChatEvent event) {
		//Only react to the player who was asked,
		//since the asyncchat does not listen to the chat of a single player.
		if (this.player == event.getPlayer()) {
			//Get the content of the message of the player on the chat
			final String message = event.getMessage();
			//If accepted mission
			if (message.equalsIgnoreCase("yes")) {
				//If the player is currently not on any mission
				if (!DataManager.player_currently_active_missions.containsKey(this.player.getUniqueId())) {
					//Accept the mission
					MissionManager.onMissionAccept(this.player, this.mission_npc.getMission());
					//Tell him that he started the mission
					this.player.sendMessage(ChatColor.GOLD + this.mission_npc.getName() + ": " + ChatColor.AQUA + "You are now on the mission " + this.mission_npc.getMission().getMissionName() + ". Thanks for helping!");
					// Cancelling keeps the answer out of public chat, and unregistering ends the
					// wait so a later "yes" starts nothing.
					event.setCancelled(true);
					HandlerList.unregisterAll(this);
				} else {
					//The player is already on some missions
					//This checks if the already started mission is the same he wants to start again
					Boolean isOnMission = false;
					//Searching through all his currently active missions
					for (final Mission current_mission : DataManager.player_currently_active_missions.get(this.player.getUniqueId())) {
						//If the id is equal : the player is already on this mission
						if (current_mission.getId().equals(this.mission_npc.getMission().getId())) {
							// One matching id is enough, so the search stops at the first hit.
							isOnMission = true;
							break;
						}
					}
					//If not on the mission
					if (!isOnMission) {
						//Accept the mission
						MissionManager.onMissionAccept(this.player, this.mission_npc.getMission());
						//Tell him
						this.player.sendMessage(ChatColor.GOLD + this.mission_npc.getName() + ": " + ChatColor.AQUA + "You are now on the mission " + this.mission_npc.getMission().getMissionName() + ". Thanks for helping!");
						event.setCancelled(true);
						HandlerList.unregisterAll(this);
					} else {
						//The player is already on this mission
						this.player.sendMessage(ChatColor.RED +"You are already on this mission!");
						// A refused accept still ends the offer: the listener is removed, so
						// further answers from this player are ignored.
						event.setCancelled(true);
						HandlerList.unregisterAll(this);
					}
				}
			} else if(message.equalsIgnoreCase("no")){
				//The player does not want the mission
				this.player.sendMessage(ChatColor.GOLD + this.mission_npc.getName() + ": " + ChatColor.AQUA +"Ok, if you want to do it in the future, just come back!");
				// Rejecting also ends the offer; swapping this with the cancel changes nothing
				// within this call.
				HandlerList.unregisterAll(this);
				event.setCancelled(true);
			} else{
				//Not a valid input
				this.player.sendMessage(ChatColor.RED +"YES or NO!");
				// The listener stays registered here, so the player can answer again until a "yes"
				// or "no" arrives.
				event.setCancelled(true);
			}
		}
	}
}
