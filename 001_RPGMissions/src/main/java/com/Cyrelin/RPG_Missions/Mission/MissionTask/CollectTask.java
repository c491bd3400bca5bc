/*
 * A task to gather a set amount of one item, kept as a numeric item ID; task_type 1 tells the
 * sidebar code to cast to this class.
 */
package com.Cyrelin.RPG_Missions.Mission.MissionTask;

import com.Cyrelin.RPG_Missions.Mission.Mission;

public class CollectTask extends MissionTask {

	private static final long serialVersionUID = 6488356102350922126L;

	Mission mission;
	Integer amount;
	Integer type_id;
	
	public CollectTask(Mission mission, Integer amount, Integer type_id) {
		super(mission);
		this.mission = mission;
		this.amount = amount;
		this.type_id = type_id;
		task_type = 1;
	}
	
	public Integer getRequiredAmount() {return amount;}
	public Integer getRequiredID() {return type_id;}

}
