/*
 * Tracks one player's progress on a collect task: stacks dropped by blocks the player breaks are
 * remembered, stacks from items the player drops or blocks the player places are marked, and a
 * pickup of the required item type counts only if it matches a remembered stack that is not
 * marked. Each counted pickup raises the local count and the count of the CollectTaskSaver in
 * DataManager.collecttask_saver_list that has the same listener_uuid, then shows the progress to
 * the player. When the count reaches the needed total, that saver is removed from the list and the
 * listener unregisters itself, after either starting the next task through MissionManager or
 * finishing the mission.
 */
package com.Cyrelin.RPG_Missions.Listener;

import com.Cyrelin.RPG_Missions.Mission.Mission;
import com.Cyrelin.RPG_Missions.Mission.MissionManager;
import com.Cyrelin.RPG_Missions.Mission.MissionTask.CollectTask;
import com.Cyrelin.RPG_Missions.Mission.MissionTask.MissionTask;
import com.Cyrelin.RPG_Missions.Mission.MissionTask.Saver.CollectTaskSaver;
import com.Cyrelin.RPG_Missions.Utils.DataManager;

import java.util.ArrayList;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.ItemStack;

public class CollectTaskListener extends TaskListener implements Listener{

	public Mission mission;		//To which mission does this listener belong
	public CollectTask task;	//To wich task does this listener belong
	
	/**
	 * Player whose events are counted; every handler compares the event's player with it using
	 * equals.
	 */
	Player player;
	
	Integer item_id;		//Which item should be collected
	int amount = 0;			//How many were collected
	int needed;				//How many should be collected
	
	/**
	 * Links this listener to its saver; a random uuid for a new task, the stored one when loaded.
	 */
	public UUID listener_uuid;
	
	/**
	 * Stays null until a counted pickup finds the matching saver; the completion branch removes
	 * this reference from the saver list.
	 */
	CollectTaskSaver saver;
	
	ArrayList<ItemStack> drop_list;		//List of manualy droped items
	ArrayList<ItemStack> breaked_blocks;	//list of breaked blocks
	
	
	
	/* Default Constructor */
	public CollectTaskListener(Mission mission, CollectTask task, Player player){
		this.mission = mission;
		this.task = task;
		this.player = player;
		
		item_id = task.getRequiredID();
		needed = task.getRequiredAmount();
		// The new uuid is passed to the saver created below, so later pickups can find that saver
		// by it.
		this.listener_uuid = UUID.randomUUID();
		this.drop_list = new ArrayList<ItemStack>();
		this.breaked_blocks = new ArrayList<ItemStack>();
		
		//Register to saver
		new CollectTaskSaver(this.mission, this.task, player.getUniqueId(), this.item_id, this.amount, this.needed, this.listener_uuid);
		// Adds this listener to the player's list in
		// JoinLeaveListener.player_collect_listener_map, creating the list for the player's first
		// task.
		addToListenerMap();
	}
	
	/* Deserialisation Constructor */
	public CollectTaskListener(Mission mission, CollectTask task, Player player, Integer item_id, Integer amount, Integer needed, UUID listener_uuid){
		this.mission = mission;
		this.task = task;
		this.player = player;
		
		this.item_id = item_id;
		this.amount = amount;
		this.needed = needed;
		this.listener_uuid = listener_uuid;
		
		// Both lists start empty after loading, so blocks broken before the save no longer count.
		this.drop_list = new ArrayList<ItemStack>();
		this.breaked_blocks = new ArrayList<ItemStack>();
		addToListenerMap();
	}
	

	
	/**
	 * Every drop stack of the broken block is stored; a block with two drop stacks adds two
	 * entries.
	 */
	@EventHandler
	public void onPlayerBreakBlock(BlockBreakEvent e){
		if(e.getPlayer().equals(this.player)){
			for(ItemStack stack : e.getBlock().getDrops()){
				this.breaked_blocks.add(stack);
			}
		}
	}
	
	
	/**
	 * Drops of a placed block go into drop_list, so if the player breaks that block again its drop
	 * is in both lists and the pickup is not counted.
	 */
	@EventHandler
	public void onPlayerPlaceBlock(BlockPlaceEvent e){
		if(e.getPlayer().equals(this.player)){
			for(ItemStack stack : e.getBlockPlaced().getDrops()){
				this.drop_list.add(stack);
			}
		}
	}
	
	/**
	 * A dropped item is marked too, so picking it back up does not count again.
	 */
	@EventHandler
	public void onPlayerDropItem(PlayerDropItemEvent e){
		if(e.getPlayer().equals(this.player)){
			this.drop_list.add(e.getItemDrop().getItemStack());
		}
	}
	
	/**
	 * ItemStack.equals is used for both lists, so type, amount and meta must all match; each
	 * counted pickup adds exactly one, whatever the stack size.
	 */
	@EventHandler
	public void onPlayerItemPickUp(PlayerPickupItemEvent e){
		if(e.getItem().getItemStack().getTypeId() == item_id){
			if(e.getPlayer().equals(this.player)){
				if(this.breaked_blocks.contains(e.getItem().getItemStack())){
					if(!this.drop_list.contains(e.getItem().getItemStack())){
						amount++;
						//Temp save to Saver
						for(CollectTaskSaver saver : DataManager.collecttask_saver_list){
							if(saver.listener_uuid.equals(this.listener_uuid)){
								this.saver = saver;
								saver.amount++;
								break;
							}
						}
						
						player.sendMessage(ChatColor.GOLD + mission.getMissionNPC().getName() + ": " + ChatColor.AQUA + amount + "/" + needed + " Items!");
						// Removes one equal entry, so a second identical pickup needs a second
						// broken block.
						this.breaked_blocks.remove(e.getItem().getItemStack());
						
						// Exact equality: with needed set to 3, the third counted pickup ends the
						// task.
						if(amount == needed){
							if(!MissionManager.isLastTask(mission, task)){
								MissionTask next_task = MissionManager.getNextTask(player, mission);
								player.sendMessage(ChatColor.GOLD + "MS Info: " + ChatColor.AQUA + "Task done! You automaticly received the next task!");
								DataManager.collecttask_saver_list.remove(saver);
								MissionManager.registerNextTask(next_task, player);
								HandlerList.unregisterAll(this);
							}else{
								MissionManager.onMissionFinish(player, mission);
								player.sendMessage(ChatColor.GOLD + "MS Info: " + ChatColor.AQUA + "You finished mission " + ChatColor.RED + this.mission.getMissionName() + ChatColor.AQUA + "!");
								//Remove missionsaver
								DataManager.collecttask_saver_list.remove(saver);
								//Deregister Listener
								HandlerList.unregisterAll(this);
							}
						}
					}else{
						//A placed block or a droped item is picked up: forget it
						this.drop_list.remove(e.getItem().getItemStack());
						this.breaked_blocks.remove(e.getItem().getItemStack());
					}	
				}		
			}	
		}
	}
	
	private void addToListenerMap(){
		if(JoinLeaveListener.player_collect_listener_map.containsKey(this.player.getUniqueId())){
			JoinLeaveListener.player_collect_listener_map.get(this.player.getUniqueId()).add(this);
		}else{
			ArrayList<CollectTaskListener> list = new ArrayList<CollectTaskListener>();
			list.add(this);
			JoinLeaveListener.player_collect_listener_map.put(this.player.getUniqueId(), list);
		}
	}
	
}
