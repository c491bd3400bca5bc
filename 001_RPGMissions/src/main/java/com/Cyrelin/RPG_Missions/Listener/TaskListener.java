/*
 * Empty event listener with a no-argument constructor and no handler methods.
 */
package com.Cyrelin.RPG_Missions.Listener;

import org.bukkit.event.Listener;

public class TaskListener implements Listener {
	
	public TaskListener() {
		
	}
}
