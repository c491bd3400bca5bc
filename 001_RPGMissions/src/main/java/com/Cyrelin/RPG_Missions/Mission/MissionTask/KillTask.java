/*
 * A task to kill a set number of one entity type; task_type 0 tells the sidebar code to cast to
 * this class.
 */
package com.Cyrelin.RPG_Missions.Mission.MissionTask;

import com.Cyrelin.RPG_Missions.Mission.Mission;

import org.bukkit.entity.EntityType;

public class KillTask extends MissionTask{

	private static final long serialVersionUID = 1223525321088233026L;
	
	Integer amount;
	EntityType entity_to_kill;
	
	public KillTask(Mission mission, Integer amount, EntityType entity_to_kill) {
		super(mission);
		this.amount = amount;
		this.entity_to_kill = entity_to_kill;
		task_type = 0;
	}
		
	public Integer getRequiredKills() {return amount;}
	public EntityType getRequiredEntity() {return entity_to_kill;}
	
	/**
	 * Changes only the target entity; the required kill count stays as it was.
	 */
	public void setEntityType(EntityType type) {
		entity_to_kill = type;
	}

}
