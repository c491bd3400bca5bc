/*
 * Spawns a villager at the given location as a mission NPC, keeps its entity UUID and its mission,
 * and adds itself to DataManager.mission_npc_list. Underscores in the given name become spaces
 * before the name is shown above the villager.
 */
package com.Cyrelin.RPG_Missions.Mission.NPC;

import com.Cyrelin.RPG_Missions.Mission.Mission;
import com.Cyrelin.RPG_Missions.Utils.DataManager;

import java.io.Serializable;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Villager;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class MissionNPC implements Serializable{

	private static final long serialVersionUID = -2605881454809530125L;
	
	Mission mission;
	UUID entity_id;
	String name;
	
	public MissionNPC(Mission mission, Location location, String name) {
		// The entity spawns as soon as the object is built, so each construction puts one more
		// villager in the world.
		Villager mission_npc = location.getWorld().spawn(location, Villager.class);
		this.entity_id = mission_npc.getUniqueId();
		this.mission = mission;
		// Every part but the last gets a trailing space, so "Old_Town_Guard" becomes "Old Town
		// Guard"; split drops trailing empty parts, so "Guard_" becomes "Guard", while "_Guard"
		// becomes " Guard".
		if(name.contains("_")) {
			String[] name_array = name.split("_");
			StringBuilder builder = new StringBuilder();
			for(int i = 0; i < name_array.length; i++) {
				String part = name_array[i];
				if(i == name_array.length -1) {
					builder.append(part);
				}else {
					builder.append(part + " ");
				}
			}
			this.name = builder.toString();
		}else {
			this.name = name;
		}
		DataManager.mission_npc_list.add(this);
		
		mission_npc.setCustomName(ChatColor.AQUA + this.name);
		mission_npc.setCustomNameVisible(true);
		// Keeps the villager from despawning when no player is near.
		mission_npc.setRemoveWhenFarAway(false);
		
		//Set PotionEffects
		mission_npc.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, Integer.MAX_VALUE, 128));
		// Like the slowness above, this lasts Integer.MAX_VALUE ticks, so it stays on for the
		// entity's life.
		mission_npc.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, Integer.MAX_VALUE, 6));
		mission_npc.setAdult();
	}
	
	public String getName() {return name;}
	public UUID getUniqueId() {return entity_id;}
	public Mission getMission() {return mission;}
	/**
	 * Only the mission link changes; the entity and its shown name stay the same.
	 */
	public void setMission(Mission mission) {this.mission = mission;}

}
