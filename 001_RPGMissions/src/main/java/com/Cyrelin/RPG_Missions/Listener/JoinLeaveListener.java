package com.Cyrelin.RPG_Missions.Listener;

import com.Cyrelin.RPG_Missions.Main;
import com.Cyrelin.RPG_Missions.Mission.Mission;
import com.Cyrelin.RPG_Missions.Mission.MissionBoard.MissionboardManager;
import com.Cyrelin.RPG_Missions.Mission.MissionTask.MissionTask;
import com.Cyrelin.RPG_Missions.Mission.MissionTask.Saver.CollectTaskSaver;
import com.Cyrelin.RPG_Missions.Mission.MissionTask.Saver.KillTaskSaver;
import com.Cyrelin.RPG_Missions.Utils.DataManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * Rebuilds a player's task listeners from the saved progress on join and unregisters them on quit.
 * While the player is offline, their listeners receive no events.
 */
public class JoinLeaveListener implements Listener{
	
	/**
	 * Filled by the task listener constructors through addToListenerMap. It is read on quit to
	 * find what to unregister.
	 */
	public static HashMap<UUID, ArrayList<KillTaskListener>> player_kill_listener_map = new HashMap<UUID, ArrayList<KillTaskListener>>();	//We store the listeners in this map to deregister them on quit and not receiving events if the player are not online
	public static HashMap<UUID, ArrayList<CollectTaskListener>> player_collect_listener_map = new HashMap<UUID, ArrayList<CollectTaskListener>>();	//We store the listeners in this map to deregister them on quit and not receiving events if the player is not online
	Main plugin;
	
	public JoinLeaveListener(Main plugin){
		this.plugin = plugin;
	}
	
	
	@EventHandler
	public void onJoin(PlayerJoinEvent event){
		Player player = event.getPlayer();
		//The listeners of an earlier join were unregistered on quit, the savers give new ones
		player_kill_listener_map.remove(player.getUniqueId());
		player_collect_listener_map.remove(player.getUniqueId());
		//Handle joining player task events
		for(KillTaskSaver saver : DataManager.killtask_saver_list){
			if(saver.player_uuid.equals(player.getUniqueId())){
				// The deserialisation constructor creates no new saver, so joining does not grow
				// the saver list.
				KillTaskListener listener = new KillTaskListener(saver.mission, saver.task, player, EntityType.fromId(saver.entity_type_id), saver.amount, saver.needed, saver.listener_uuid);
				//Register listener
				Bukkit.getServer().getPluginManager().registerEvents(listener, this.plugin);
				if(!player_kill_listener_map.containsKey(player.getUniqueId())){
					ArrayList<KillTaskListener> list = new ArrayList<KillTaskListener>();
					list.add(listener);
					player_kill_listener_map.put(player.getUniqueId(), list);
				}else{
					player_kill_listener_map.get(player.getUniqueId()).add(listener);
				}
			}
		}
		for(CollectTaskSaver saver : DataManager.collecttask_saver_list){
			if(saver.player_uuid.equals(player.getUniqueId())){
				CollectTaskListener listener = new CollectTaskListener(saver.mission, saver.task, player, saver.item_id, saver.amount, saver.needed, saver.listener_uuid);
				//Register listener
				Bukkit.getServer().getPluginManager().registerEvents(listener, this.plugin);
				if(!player_collect_listener_map.containsKey(player.getUniqueId())){
					ArrayList<CollectTaskListener> list = new ArrayList<CollectTaskListener>();
					list.add(listener);
					player_collect_listener_map.put(player.getUniqueId(), list);
				}else{
					player_collect_listener_map.get(player.getUniqueId()).add(listener);
				}
			}
		}
		// Sent on every join, even when the player has no saved tasks.
		player.sendMessage(ChatColor.GOLD + "MS Info: " + ChatColor.AQUA + "Task loaded!");
		
		/* Load player scoreboard */
		if(player.hasPermission("ms.board.auto")){
			MissionboardManager.reloadMissionBoard(player);
		}
		
		/* Add player to internal player -> mission & player -> task map */
		if(!DataManager.player_currently_active_missions.containsKey(player.getUniqueId())){
			ArrayList<Mission> mission_list = new ArrayList<Mission>();
			DataManager.player_currently_active_missions.put(player.getUniqueId(), mission_list);
		}
		
		if(!DataManager.player_currently_active_tasks.containsKey(player.getUniqueId())){
			ArrayList<MissionTask> task_list = new ArrayList<MissionTask>();
			DataManager.player_currently_active_tasks.put(player.getUniqueId(), task_list);
		}
		
	}
	
	@EventHandler
	public void onQuit(PlayerQuitEvent event){
		Player player = event.getPlayer();
		//Handle player task events
		if(this.player_kill_listener_map.containsKey(player.getUniqueId())){
			for(KillTaskListener listener : this.player_kill_listener_map.get(player.getUniqueId())){
				HandlerList.unregisterAll(listener);
			}
		}
		if(this.player_collect_listener_map.containsKey(player.getUniqueId())){
			for(CollectTaskListener listener : this.player_collect_listener_map.get(player.getUniqueId())){
				HandlerList.unregisterAll(listener);
			}
		}
		
		if(MissionNPCInteractListener.accept_listener_map.containsKey(player.getUniqueId())){
			// remove returns the pending accept listener, which is then unregistered in the same
			// step.
			HandlerList.unregisterAll(MissionNPCInteractListener.accept_listener_map.remove(player.getUniqueId()));
		}
		
		if(MissionboardManager.scoreboard_map.containsKey(player.getUniqueId())){
			MissionboardManager.scoreboard_map.remove(player.getUniqueId());
		}
	}

}
