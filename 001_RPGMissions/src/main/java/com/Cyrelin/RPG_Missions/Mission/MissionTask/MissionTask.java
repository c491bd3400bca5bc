/*
 * A serializable base for mission tasks that holds the owning mission, a type code that subclasses
 * set, and a string id.
 */
package com.Cyrelin.RPG_Missions.Mission.MissionTask;

import com.Cyrelin.RPG_Missions.Mission.Mission;

import java.io.Serializable;

public class MissionTask implements Serializable{

	private static final long serialVersionUID = -1888904872621976675L;
	
	Boolean isCompleted;
	Integer task_type;
	Mission mission;
	String task_id;
	
	public MissionTask(Mission mission) {
		this.mission = mission;
		// The id is the mission's task count at this moment with "1" appended, so a mission that
		// already holds 2 tasks gives "21".
		task_id = String.valueOf(mission.getTasks().size()) + String.valueOf(1);
	}
	
	public Boolean isCompleted() {return isCompleted;}
	public Integer getTaskType() {return task_type;}
	/**
	 * indexOf uses equals, which is not overridden here and so compares identity; the result is -1
	 * if this task is not in the list.
	 */
	public Integer getIndexInMissionTasks() {return mission.getTasks().indexOf(this);}
	public String getTaskId() {return task_id;}
	public Mission getMission() {return mission;}

}
