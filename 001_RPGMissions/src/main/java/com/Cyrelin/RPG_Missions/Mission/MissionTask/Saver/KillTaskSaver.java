/*
 * Stores one player's kill task progress in serializable form: the entity type id, kills counted,
 * kills needed and a listener UUID. Each new instance adds itself to
 * DataManager.killtask_saver_list, so that static list must already exist and is persisted by
 * saveData.
 */
package com.Cyrelin.RPG_Missions.Mission.MissionTask.Saver;

import com.Cyrelin.RPG_Missions.Mission.Mission;
import com.Cyrelin.RPG_Missions.Mission.MissionTask.KillTask;
import com.Cyrelin.RPG_Missions.Utils.DataManager;

import java.io.Serializable;
import java.util.UUID;

public class KillTaskSaver implements Serializable{

	private static final long serialVersionUID = 5659718926638925128L;
	
	public Mission mission;
	public KillTask task;
	public UUID player_uuid;
	public Integer entity_type_id;
	/**
	 * The constructor always replaces this 0; a null Integer passed for amount or needed fails on
	 * unboxing.
	 */
	public int amount = 0;
	public int needed;
	public UUID listener_uuid;
	
	public KillTaskSaver(Mission mission, KillTask task, UUID player_uuid, Integer type_id, Integer amount, Integer needed, UUID listener_uuid) {
		this.mission = mission;
		this.task = task;
		this.player_uuid = player_uuid;
		this.entity_type_id = type_id;
		this.amount = amount;
		this.needed = needed;
		this.listener_uuid = listener_uuid;
		
		DataManager.killtask_saver_list.add(this);
	}

}
