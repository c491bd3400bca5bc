/*
 * Holds one mission: a display name, its tasks, item rewards and an optional NPC that offers it.
 * Each new Mission adds itself to DataManager.mission_list and gets a string id that
 * MissionManager.getMissionByID does not already find. createMissionNPC builds the NPC and sets
 * the hasNPC flag, while setMissionNPC swaps the NPC without touching the flag.
 */
package com.Cyrelin.RPG_Missions.Mission;

import com.Cyrelin.RPG_Missions.Mission.MissionTask.MissionTask;
import com.Cyrelin.RPG_Missions.Mission.NPC.MissionNPC;
import com.Cyrelin.RPG_Missions.Utils.DataManager;

import java.io.Serializable;
import java.util.ArrayList;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

public class Mission implements Serializable {
	private static final long serialVersionUID = -3237414065882360211L;
/**
 * Field initializers run before the constructor body, so the list size counted here does not yet
 * include this mission.
 */
final String id = freeId(DataManager.mission_list.size());
MissionNPC mission_npc;
ArrayList<MissionTask> mission_tasks;
String mission_name;
ArrayList<ItemStack> rewards;
Boolean hasNPC;
	
public Mission(String mission_name) {
	// Underscores become spaces: "Find_the_Sword" splits into three parts and is joined as "Find
	// the Sword" with no trailing space.
	if(mission_name.contains("_")) {
		String[] name_array = mission_name.split("_");
		StringBuilder name = new StringBuilder();
		for(int i = 0; i < name_array.length; i++){
	       String part_of_name = name_array[i];
	       if(i == name_array.length-1) {
	    	    name.append(part_of_name);
	       }else {
	    	  name.append(part_of_name + " ");
	       }
	    }
		this.mission_name = name.toString();
	}else {
		this.mission_name = mission_name;
	}
	hasNPC = false;
	// The mission is added to the shared list before its task and reward lists are created.
	DataManager.mission_list.add(this);
	mission_tasks = new ArrayList<MissionTask>();
	rewards = new ArrayList<ItemStack>();
}

//Ids run 01, 11, 21...: counting on from the number of missions, the first one that no mission has
private static String freeId(int number) {
	// The id is the number's digits with "1" appended as text. For example, 2 gives "21"; if "21"
	// is taken, 3 gives "31"; 10 gives "101".
	while(MissionManager.getMissionByID((number + "") + 1) != null) {
		number++;
	}
	return (number + "") + 1;
}

public void createMissionNPC(String name, Location location) {
	this.mission_npc = new MissionNPC(this, location, name);
	this.hasNPC = true;
}

public void addMissionTask(MissionTask mission_task) {
	this.mission_tasks.add(mission_task);
}

public String getId() {
	return id;
}

public Boolean hasNPC() {
	return hasNPC;
}

public void hasNPC(Boolean hasNPC) {
	this.hasNPC = hasNPC;
}

public MissionNPC getMissionNPC() {
	return mission_npc;
}

public void addReward(ItemStack reward) {
	rewards.add(reward);
}

public ArrayList<ItemStack> getRewards(){
	return rewards;
}

public ArrayList<MissionTask> getTasks(){
	return mission_tasks;
}

public String getMissionName() {
	return mission_name;
}

public void setMissionNPC(MissionNPC npc) {
	this.mission_npc = npc;
}
}
