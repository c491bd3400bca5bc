package com.Cyrelin.RPG_Missions.Listener;

import com.Cyrelin.RPG_Missions.Mission.Mission;
import com.Cyrelin.RPG_Missions.Mission.MissionManager;
import com.Cyrelin.RPG_Missions.Mission.MissionTask.KillTask;
import com.Cyrelin.RPG_Missions.Mission.MissionTask.MissionTask;
import com.Cyrelin.RPG_Missions.Mission.MissionTask.Saver.KillTaskSaver;
import com.Cyrelin.RPG_Missions.Utils.DataManager;

import java.util.ArrayList;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;

public class KillTaskListener extends TaskListener implements Listener{
	
	/* This listener is registered for ever kill task which a player accepts.
	 * It adds itself to the listener map of its given player.
	 * It is deregistered on player quit by JoinLeaveListener.
	 * It must be manualy deregistered on mission/task finishes with "HandlerList.unregisterAll(this)" 
	 */
	
	public Mission mission;		//To which mission does this listener belong
	public KillTask task;		//To which task does this listener belong
	
	
	
	Player player; //Player on wich this task is registered
	
	EntityType entity_type;	//Which entity should be killed
	int amount = 0;			//How many where killed
	int needed;				//How many should be killed
	
	public UUID listener_uuid;
	
	KillTaskSaver saver; //internal plugin data saver
	
	/* Default Constructor */
	public KillTaskListener(Mission mission, KillTask task, Player player){
		this.mission = mission;
		this.task = task;
		this.player = player;
		
		this.entity_type = task.getRequiredEntity();
		this.needed = task.getRequiredKills();	
		// A random id links this listener to the KillTaskSaver created below.
		this.listener_uuid = UUID.randomUUID();
		//Register to Saver
		new KillTaskSaver(this.mission, this.task, player.getUniqueId(), (int) this.entity_type.getTypeId(), this.amount, this.needed, this.listener_uuid);
		addToListenerMap();
	}
	
	/* Deserialisation Constructor */
	public KillTaskListener(Mission mission, KillTask task, Player player, EntityType type, Integer amount, Integer needed, UUID listener_uuid){
		this.mission = mission;
		this.task = task;
		this.player = player;
		this.entity_type = type;
		this.amount = amount;
		this.needed = needed;
		this.listener_uuid = listener_uuid;
		//Must not register in saver because its already loaded
		addToListenerMap();
	}
	
	@EventHandler
	public void onEntityDeath(EntityDeathEvent event){
		// Every death on the server reaches every registered kill listener, so the entity type is
		// checked first.
		if(event.getEntity().getType().equals(this.entity_type)){
			// getKiller is null for deaths not caused by a player, and equals with null is false,
			// so such deaths are ignored.
			if(this.player.equals(event.getEntity().getKiller())){
				// The in-memory count and saver.amount are raised separately and must stay equal,
				// or a rejoin restores a different count.
				amount++;
				
				/* Temp. save task progression to MissionSaver */
				for(KillTaskSaver saver : DataManager.killtask_saver_list){
					//Check if the uuid of the saver and this corresponds
					if(saver.listener_uuid.equals(this.listener_uuid)){
						this.saver = saver;
						saver.amount += 1;
						break;
					}
				}
				
				player.sendMessage(ChatColor.GOLD + mission.getMissionNPC().getName() + ": " + ChatColor.AQUA + amount + "/" + needed + " kills!");
				// Exact equality; the creation prompt guarantees needed is at least 1.
				if(amount == needed){
					if(!MissionManager.isLastTask(mission, task)){		//Check if this the last task
						MissionTask next_task = MissionManager.getNextTask(player, mission);
						player.sendMessage(ChatColor.GOLD + "MS Info: " + ChatColor.AQUA + "Task done! You automaticly received the next task!");
						//Remove current saver
						DataManager.killtask_saver_list.remove(saver);
						//Register Next Task
						MissionManager.registerNextTask(next_task, player);
						// Unregistered only after the next task is registered, so this listener
						// stops counting from this point.
						HandlerList.unregisterAll(this);
						
					}else{
						
						//Save mission completion
						MissionManager.onMissionFinish(player, mission);
						player.sendMessage(ChatColor.GOLD + "MS Info: " + ChatColor.AQUA + "You finished mission " + ChatColor.RED + this.mission.getMissionName() + ChatColor.AQUA + "!");
						//Remove current missionsaver
						DataManager.killtask_saver_list.remove(saver);
						//Deregister Listener
						HandlerList.unregisterAll(this);
					}
				}
			}
		}		//Leave this method if the process had no matches
	}
	
	private void addToListenerMap(){
		if(JoinLeaveListener.player_kill_listener_map.containsKey(this.player.getUniqueId())){
			JoinLeaveListener.player_kill_listener_map.get(this.player.getUniqueId()).add(this);
		}else{
			ArrayList<KillTaskListener> list = new ArrayList<KillTaskListener>();
			list.add(this);
			JoinLeaveListener.player_kill_listener_map.put(this.player.getUniqueId(), list);
		}
	}
	
}
