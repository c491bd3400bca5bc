package com.Cyrelin.RPG_Missions.Mission;

import com.Cyrelin.RPG_Missions.Mission.MissionTask.MissionTask;
import com.Cyrelin.RPG_Missions.Mission.NPC.MissionNPC;
import com.Cyrelin.RPG_Missions.Utils.DataManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

/**
 * This class contains all the information 
 * which are necessary for a mission
 * */
public class Mission implements Serializable{

	private static final long serialVersionUID = -3237414065882360211L;
	
	//Id built from the current number of missions followed by "1", counting on while a mission has it
	final String id;
	String mission_name;
	//The NPC which starts the mission
	MissionNPC mission_npc;
	//All the tasks which has to be done for this mission
	ArrayList<MissionTask> mission_tasks;
	//The rewards which can be obtained by completing this mission (item type id -> amount)
	HashMap<Integer, Integer> rewards;
	//A flag which is set if a mission has a MissionNPC
	Boolean hasNPC;

	public Mission(String mission_name) {
		int number = DataManager.mission_list.size();
		// This is string concatenation, not addition: with 3 missions the first candidate is "31",
		// then "41", "51" and so on, until no mission has that id.
		while(MissionManager.getMissionByID("" + number + 1) != null){
			number++;
		}
		// Same string form as the loop, so the id is the first free candidate.
		this.id = "" + number + 1;
		
		//Underscores in the name are replaced by spaces
		if(mission_name.contains("_")){
			// split drops trailing empty parts, so "Find_the_Key" becomes "Find the Key" and
			// "Key_" becomes "Key".
			String[] name_array = mission_name.split("_");
			StringBuilder name_builder = new StringBuilder();
			for(int i = 0; i < name_array.length; i++){
				String name_part = name_array[i];
				if(i == name_array.length - 1){
					name_builder.append(name_part);
				}else{
					// Every part but the last gets a space, so the name never ends with one.
					name_builder.append(name_part + " ");
				}
			}
			this.mission_name = name_builder.toString();
		}else{
			this.mission_name = mission_name;
		}
		
		this.hasNPC = false;
		//Add the mission to the global list of missions
		DataManager.mission_list.add(this);
		this.mission_tasks = new ArrayList<MissionTask>();
		this.rewards = new HashMap<Integer,Integer>();
	}

	/**
	 * Creates a {@link MissionNPC} at the location specified in the parameter
	 * @param npc_name name of the NPC
	 * @param spawn spawn location
	 * */
	public void createMissionNPC(final String npc_name, final Location spawn) {
		// The new NPC receives this mission so it can offer it; any earlier NPC reference is
		// replaced.
		this.mission_npc = new MissionNPC(this, spawn, npc_name);
		this.hasNPC = true;
	}

	//Adds a task to this mission
	public void addMissionTask(final MissionTask mission_task) {
		this.mission_tasks.add(mission_task);
	}

	public String getId() {
		return this.id;
	}

	//Get the flag for the mission npc
	public Boolean hasNPC() {
		return this.hasNPC;
	}

	//Set the flag for the mission npc
	public void hasNPC(Boolean has_npc) {
		this.hasNPC = has_npc;
	}

	//Returns a reference to the NPC 
	public MissionNPC getMissionNPC() {
		return this.mission_npc;
	}

	/**
	 * Adds a reward to the mission.
	 * @param reward item whose type id and amount are stored
	 * **/
	public void addReward(final ItemStack reward) {
		// Keyed by type id, so a second stack of the same type replaces the earlier amount instead
		// of adding to it.
		this.rewards.put(reward.getTypeId(), reward.getAmount());
	}

	public HashMap<Integer, Integer> getRewards() {
		return this.rewards;
	}

	//Get the list of mission tasks
	public ArrayList<MissionTask> getTasks() {
		return this.mission_tasks;
	}

	public String getMissionName() {
		return this.mission_name;
	}

	public void setMissionNPC(final MissionNPC npc) {
		this.mission_npc = npc;
	}

}
