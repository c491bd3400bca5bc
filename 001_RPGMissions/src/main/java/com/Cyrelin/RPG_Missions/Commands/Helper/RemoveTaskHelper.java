/*
 * Handles an admin command that deletes task args[2] from the mission whose ID is args[1]. Before
 * the task leaves the mission, each online player whose current task it is gets moved on. If the
 * task is not the last, the player receives the following task with a fresh listener. If it is the
 * last, the player is taken out of the task and the mission altogether. Only after that is the
 * task removed from the mission's task list, its listener dropped and the sender told. The next
 * task must be found while the removed task is still in the list, since its position is read from
 * indexOf.
 */
package com.Cyrelin.RPG_Missions.Commands.Helper;

import com.Cyrelin.RPG_Missions.Mission.Mission;
import com.Cyrelin.RPG_Missions.Mission.MissionManager;
import com.Cyrelin.RPG_Missions.Mission.MissionTask.MissionTask;
import com.Cyrelin.RPG_Missions.Utils.DataManager;

import java.util.ArrayList;
import java.util.UUID;
import java.util.function.BiConsumer;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class RemoveTaskHelper {

    public static void removeTask(Player player, String[] args) {

        if (player.hasPermission("ms.admin")) {
            if (MissionManager.getMissionByID(args [1]) != null) {
                Mission mission = MissionManager.getMissionByID(args [1]);

                if (MissionManager.getTaskByID(mission, args [2]) != null) {
                    MissionTask task = MissionManager.getTaskByID(mission, args [2]);

                    // Remove from Task from Player/s
                    if (task.getMission().equals(mission)) {

                        // For example, removing the task at index 2 of 5 gives next_task from
                        // index 3, which moves to index 2 once the removal happens.
                        if (!MissionManager.isLastTask(mission, task)) {
                            MissionTask next_task = mission.getTasks().get(mission.getTasks().indexOf(task) + 1);
                            DataManager.player_currently_active_tasks.forEach(new BiConsumer<UUID, ArrayList<MissionTask>>() {
                                @Override
                                public void accept(UUID uuid, ArrayList<MissionTask> tasks) {
                                    Player loaded_player = Bukkit.getServer().getPlayer(uuid);
                                    for (MissionTask current_task : tasks) {
                                        // The non-null check skips offline players, so their
                                        // stored entries keep the removed task.
                                        if (loaded_player != null && current_task.getMission().getId().equals(mission.getId()) && current_task.getTaskId().equals(task.getTaskId())) {

                                            // set replaces the entry in place, keeping the list's
                                            // size and order. The break right after ends the loop
                                            // at once, so no ConcurrentModificationException can
                                            // arise.
                                            Integer index = tasks.indexOf(current_task);
                                            MissionManager.removeTaskListenerForTask(current_task);
                                            tasks.set(index, next_task);
                                            // The replacement task gets its own listener for this
                                            // player, since the old one was just unregistered.
                                            MissionManager.createTaskListener(loaded_player, mission, next_task);

                                            loaded_player.sendMessage(ChatColor.GOLD + "MS Info: " + ChatColor.AQUA + "Your current task was removed. You received the next one!");
                                            MissionManager.reloadBoard(loaded_player);
                                            // Only the first matching entry per player is handled.
                                            break;
                                        }
                                    }
                                }
                            });
                        } else {
                            DataManager.player_currently_active_tasks.forEach(new BiConsumer<UUID, ArrayList<MissionTask>>() {
                                @Override
                                public void accept(UUID uuid, ArrayList<MissionTask> tasks) {
                                    Player loaded_player = Bukkit.getServer().getPlayer(uuid);
                                    for (MissionTask current_task : tasks) {
                                        if (loaded_player != null && current_task.getMission().getId().equals(mission.getId()) && current_task.getTaskId().equals(task.getTaskId())) {
                                            // When the last task is removed, the player loses both
                                            // the task and the whole mission. The loop is left
                                            // right after these calls, so iteration does not
                                            // continue over a list they may have changed.
                                            MissionManager.removeTaskFromCurrentTasks(current_task, loaded_player);
                                            MissionManager.removeMissionFromCurrentMissions(mission, loaded_player);
                                            MissionManager.removeTaskListenerForTask(current_task);

                                            loaded_player.sendMessage(ChatColor.GOLD + "MS Info: " + ChatColor.AQUA + "Your current task was removed.");
                                            MissionManager.reloadBoard(loaded_player);
                                            break;
                                        }
                                    }
                                }
                            });

                        }

                        // Remove from Tasks from Mission
                        MissionTask remove_task = null;

                        // Matching is by task ID only and has no break, so if IDs repeat, the last
                        // match is the one removed.
                        for (MissionTask task_in_mission_list : mission.getTasks()) {
                            if (task_in_mission_list.getTaskId().equals(task.getTaskId())) {
                                remove_task = task_in_mission_list;
                            }
                        }

                        mission.getTasks().remove(remove_task);
                        // The task's own listener is dropped after every player has been moved on.
                        MissionManager.removeTaskListenerForTask(task);

                        player.sendMessage(ChatColor.GOLD + "MS Info: " + ChatColor.AQUA + "Task removed!");

                    } else {
                        player.sendMessage(ChatColor.RED + "This task does not belong to the mission!");
                    }

                } else {
                    player.sendMessage(ChatColor.RED + "There is no Task with the given ID!");
                }
            } else {
                player.sendMessage(ChatColor.RED + "There is no mission with the given ID!");
            }
        } else {
            player.sendMessage(ChatColor.RED + "You don't have permission!");
        }


    }

}
