/*
 * Keeps mission NPCs from taking damage: when any entity damages a villager whose UUID matches a
 * registered mission NPC, the damage event is cancelled.
 */
package com.Cyrelin.RPG_Missions.Listener;

import com.Cyrelin.RPG_Missions.Mission.NPC.MissionNPC;
import com.Cyrelin.RPG_Missions.Utils.DataManager;

import org.bukkit.entity.Villager;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class MissionNPCHitListener implements Listener {
	
	public MissionNPCHitListener() {
		
	}
	
	@EventHandler
	public void onPlayerHitEntity(EntityDamageByEntityEvent e) {
	
		if(e.getEntity() instanceof Villager) {
			Villager villager = (Villager) e.getEntity();
			// Scans every registered NPC and returns at the first match, since one cancel is
			// enough.
			for(MissionNPC mission_npc : DataManager.mission_npc_list) {
				if(mission_npc.getUniqueId().equals(villager.getUniqueId())) {
					e.setCancelled(true);
					return;
				}
			}
		}
	}
}
