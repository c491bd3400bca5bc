/*
 * Builds a sidebar scoreboard for each player that lists their active kill and collect tasks. The
 * constructor must run before anything else here, because it fills the static manager that
 * createMissionBoard uses to make boards. reloadMissionBoard replaces the player's board with a
 * new one and stores it in scoreboard_map. It then finds the player's entry in
 * DataManager.player_currently_active_tasks and adds one scored line per task.
 */
package com.Cyrelin.RPG_Missions.Mission.MissionBoard;

import com.Cyrelin.RPG_Missions.Mission.MissionTask.CollectTask;
import com.Cyrelin.RPG_Missions.Mission.MissionTask.KillTask;
import com.Cyrelin.RPG_Missions.Mission.MissionTask.MissionTask;
import com.Cyrelin.RPG_Missions.Utils.DataManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;
import java.util.function.BiConsumer;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

public class MissionboardManager {
	
	static ScoreboardManager missionboard_manager;
	
	/**
	 * Keyed by player UUID, it holds only the latest board built for each player; each reload
	 * swaps in a new board.
	 */
	public static HashMap<UUID, Scoreboard> scoreboard_map = new HashMap<UUID, Scoreboard>();
	
	/**
	 * Sets a static field, so a static call made before any instance exists finds
	 * missionboard_manager null.
	 */
	public MissionboardManager() {
		missionboard_manager = Bukkit.getScoreboardManager();
	}
	
	/**
	 * Each call registers a fresh objective on a new board instead of clearing the old one, so
	 * lines for tasks that are gone do not carry over.
	 */
	private static void createMissionBoard(Player player) {
		Scoreboard player_board = missionboard_manager.getNewScoreboard();
		Objective objective = player_board.registerNewObjective("tasks", "dummy");
		objective.setDisplaySlot(DisplaySlot.SIDEBAR);
		objective.setDisplayName(ChatColor.AQUA + "Current Tasks: ");
		player.setScoreboard(player_board);
		if(scoreboard_map.containsKey(player.getUniqueId())) {
			scoreboard_map.replace(player.getUniqueId(), player_board);
		}else {
			scoreboard_map.put(player.getUniqueId(), player_board);
		}
	}
	
	public static void reloadMissionBoard(Player player) {
		createMissionBoard(player);
		// forEach visits every entry; the return below ends only the accept call for the matching
		// UUID, and later entries are still visited but do not match.
		DataManager.player_currently_active_tasks.forEach(new BiConsumer<UUID, ArrayList<MissionTask>>() {

			@Override
			public void accept(UUID uuid, ArrayList<MissionTask> list) {
				if(uuid.equals(player.getUniqueId())) {
					Scoreboard board = scoreboard_map.get(player.getUniqueId());
					Objective objective = board.getObjective(DisplaySlot.SIDEBAR);
					for(MissionTask task : list) {
						// Type 0 is set by the KillTask constructor and type 1 by the CollectTask
						// constructor, which is what makes these casts hold; any other type adds
						// no line. For example, a kill task needing 5 of an entity adds a line
						// with that entity's name and the score 5.
						if(task.getTaskType().equals(0)) {
							KillTask killtask = (KillTask) task;
							Score score = objective.getScore(ChatColor.GOLD + killtask.getRequiredEntity().getName() + ": ");
							score.setScore(killtask.getRequiredKills());
						}else if(task.getTaskType().equals(1)) {
							CollectTask collecttask = (CollectTask) task;
							// The material is looked up by the numeric ID stored in the task, and
							// the line's score is the amount required.
							Score score = objective.getScore(ChatColor.GOLD + Material.getMaterial(collecttask.getRequiredID().intValue()).name() + ": ");
							score.setScore(collecttask.getRequiredAmount());
						}
					}
					return;
				}
			}
		});
	}
}
