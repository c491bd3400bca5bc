/*
 * Starts a mission offer when a player right-clicks a villager that is a registered mission NPC.
 * The NPC's mission decides the reply. With no tasks, the player is told there is nothing to do.
 * Otherwise a per-player MissionAcceptListener is created, stored in the shared static map and
 * registered with the server. Any earlier offer listener for that player is unregistered first, so
 * at most one offer per player stays live.
 */
package com.Cyrelin.RPG_Missions.Listener;

import com.Cyrelin.RPG_Missions.Main;
import com.Cyrelin.RPG_Missions.Mission.Mission;
import com.Cyrelin.RPG_Missions.Mission.MissionTask.MissionTask;
import com.Cyrelin.RPG_Missions.Mission.NPC.MissionNPC;
import com.Cyrelin.RPG_Missions.Utils.DataManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;

public class MissionNPCInteractListener implements Listener{

	public static HashMap<UUID, MissionAcceptListener> accept_listener_map = new HashMap<UUID, MissionAcceptListener>();	//The open offer of each player, only one at a time; removed on quit by JoinLeaveListener
	Main plugin;
	
	public MissionNPCInteractListener(Main plugin) {
		this.plugin = plugin;
	}
	
	@EventHandler(priority = EventPriority.NORMAL)
	public void onInteract(PlayerInteractEntityEvent e) {
		if(e.getRightClicked() instanceof Villager) {
			Villager villager = (Villager) e.getRightClicked();
			for(MissionNPC mission_npc : DataManager.mission_npc_list) {
				if(mission_npc.getUniqueId().equals(villager.getUniqueId())) {
					Player p = e.getPlayer();
					Mission mission = mission_npc.getMission();
					ArrayList<MissionTask> task_list = mission.getTasks();
					// An empty task list means the mission has nothing to offer, so no accept
					// listener is created.
					if(task_list.size() == 0) {
						p.sendMessage(ChatColor.GOLD + mission_npc.getName() + ": " + ChatColor.AQUA + "Sorry, at the moment i got no missions for you!");
					}else {
						p.sendMessage(ChatColor.GOLD + mission_npc.getName() + ": " + ChatColor.AQUA + "I got a mission for you, do you want to help me?");
						//Listener for accepting the mission
						MissionAcceptListener listener = new MissionAcceptListener(plugin, p, mission_npc);
						if(accept_listener_map.containsKey(p.getUniqueId())){
							HandlerList.unregisterAll(accept_listener_map.get(p.getUniqueId()));
						}
						// The map entry is replaced before registering, so the map holds the
						// listener that has just been registered.
						accept_listener_map.put(p.getUniqueId(), listener);
						Bukkit.getServer().getPluginManager().registerEvents(listener, plugin);
					}
					// Cancelled for a matching NPC whether or not it has tasks, so the normal
					// villager interaction, such as trading, does not open.
					e.setCancelled(true);
				}
			}
		}
	}
}
