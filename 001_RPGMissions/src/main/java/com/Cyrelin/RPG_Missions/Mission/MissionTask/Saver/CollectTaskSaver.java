/*
 * A serializable record of one player's progress on a collect task: the item id, the amount so
 * far, the amount needed and a listener UUID. The constructor adds the record to
 * DataManager.collecttask_saver_list, so DataManager must be constructed first, while that list is
 * non-null, and saveData then writes it out.
 */
package com.Cyrelin.RPG_Missions.Mission.MissionTask.Saver;

import com.Cyrelin.RPG_Missions.Mission.Mission;
import com.Cyrelin.RPG_Missions.Mission.MissionTask.CollectTask;
import com.Cyrelin.RPG_Missions.Utils.DataManager;

import java.io.Serializable;
import java.util.UUID;

public class CollectTaskSaver implements Serializable{

	private static final long serialVersionUID = 8721738191267296791L;
	
	public Mission mission;
	public CollectTask task;
	public UUID player_uuid;
	public Integer item_id;
	/**
	 * The initializer is always overwritten in the constructor; amount and needed arrive as
	 * Integer and are unboxed, so a null argument throws NullPointerException.
	 */
	public int amount = 0;
	public int needed;
	public UUID listener_uuid;
	
	public CollectTaskSaver(Mission mission, CollectTask task, UUID player_uuid, Integer item_id, Integer amount, Integer needed, UUID listener_uuid) {
		this.mission = mission;
		this.task = task;
		this.player_uuid = player_uuid;
		this.item_id = item_id;
		this.amount = amount;
		this.needed = needed;
		this.listener_uuid = listener_uuid;
		
		DataManager.collecttask_saver_list.add(this);
	}

}
