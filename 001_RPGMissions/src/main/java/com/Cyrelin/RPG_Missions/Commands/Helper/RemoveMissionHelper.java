/*
 * Handles an admin command that deletes the mission whose ID is args[1], after checking the
 * ms.admin permission. It first removes entries with that mission ID from every player's
 * active-mission list and tells each affected online player. It then removes that player's active
 * tasks that belong to the mission, unregisters their listeners and reloads the board of each
 * online player. If the mission has a villager NPC, that NPC is killed and dropped from the shared
 * NPC list. Finally the mission leaves the global mission list and its listeners are removed. All
 * of this state lives in static collections on DataManager.
 */
package com.Cyrelin.RPG_Missions.Commands.Helper;

import com.Cyrelin.RPG_Missions.Mission.Mission;
import com.Cyrelin.RPG_Missions.Mission.MissionManager;
import com.Cyrelin.RPG_Missions.Mission.MissionTask.MissionTask;
import com.Cyrelin.RPG_Missions.Mission.NPC.MissionNPC;
import com.Cyrelin.RPG_Missions.Utils.DataManager;

import java.util.ArrayList;
import java.util.UUID;
import java.util.function.BiConsumer;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;

public class RemoveMissionHelper {

    public static void removeMission(Player player, String[] args) {

        if (player.hasPermission("ms.admin")) {
            if (MissionManager.getMissionByID(args [1]) != null) {
                Mission mission = MissionManager.getMissionByID(args [1]);

                // Remove Mission from all Players
                DataManager.player_currently_active_missions.forEach(new BiConsumer<UUID, ArrayList<Mission>>() {
                    @Override
                    public void accept(UUID uuid, ArrayList<Mission> list) {

                        // Matches are gathered first and removed afterwards, because removing from
                        // the list inside its own for-each would throw
                        // ConcurrentModificationException.
                        ArrayList<Mission> remove_list = new ArrayList<Mission>();

                        for (Mission mission_in_player_list : list) {
                            // Matching is by ID, so any entry with the same ID is removed, not
                            // only this exact object.
                            if (mission_in_player_list.getId().equals(mission.getId())) {
                                remove_list.add(mission_in_player_list);
                            }
                        }

                        for (Mission remove_mission : remove_list) {
                            list.remove(remove_mission);
                        }

                        // getPlayer returns null for players who are not online, so only online
                        // players who actually lost an entry get the message.
                        Player searched_player = Bukkit.getServer().getPlayer(uuid);
                        if (!remove_list.isEmpty() && searched_player != null && searched_player.isOnline()) {
                            searched_player.sendMessage(ChatColor.GOLD + "MS Info: " + ChatColor.AQUA + "You were removed from the mission " + mission.getMissionName() + ".");
                        }
                    }
                });

                // Remove Tasks from all Players
                DataManager.player_currently_active_tasks.forEach(new BiConsumer<UUID, ArrayList<MissionTask>>() {
                    @Override
                    public void accept(UUID uuid, ArrayList<MissionTask> tasks) {
                        ArrayList<MissionTask> remove_list = new ArrayList<MissionTask>();

                        for (MissionTask current_task : tasks) {
                            for (MissionTask task_in_mission_list : mission.getTasks()) {

                                // A player's task is dropped only when both its mission ID and its
                                // task ID match one of the deleted mission's tasks; tasks of other
                                // missions that share a task ID are kept.
                                if (current_task.getMission().getId().equals(task_in_mission_list.getMission().getId()) &&
                                    current_task.getTaskId().equals(task_in_mission_list.getTaskId())) {
                                    remove_list.add(current_task);
                                }
                            }
                        }

                        for (MissionTask remove_task : remove_list) {
                            // Unregistering the listener stops the player's actions from still
                            // counting toward a task that no longer exists.
                            MissionManager.removeTaskListenerForTask(remove_task);
                            tasks.remove(remove_task);
                        }

                        // The board is reloaded for every online player in the map, even one who
                        // had no matching task.
                        Player loaded_player = Bukkit.getServer().getPlayer(uuid);
                        if (loaded_player != null) {
                            MissionManager.reloadBoard(loaded_player);
                        }

                    }
                });


                // Remove NPC
                if (mission.hasNPC()) {
                    MissionNPC npc = mission.getMissionNPC();
                    // The lookup is given the command sender's world; the damage value is far
                    // above a villager's health, so the NPC dies.
                    Villager villager_npc = MissionManager.getMissionNPC(npc, player.getWorld());
                    villager_npc.damage(10000000);
                    // Clearing the flag and the list entry makes the mission count as having no
                    // NPC from now on.
                    mission.hasNPC(false);
                    DataManager.mission_npc_list.remove(npc);
                }

                // Remove Mission from List
                Mission remove_mission = null;
                // Finds the stored instance with the same ID; break keeps the first match.
                for (Mission mission_in_mission_list : DataManager.mission_list) {
                    if (mission_in_mission_list.getId().equals(mission.getId())) {
                        remove_mission = mission_in_mission_list;
                        break;
                    }
                }

                DataManager.mission_list.remove(remove_mission);
                // The mission's own listeners are removed after it leaves the list.
                MissionManager.removeTaskListenerForMission(remove_mission);

                player.sendMessage(ChatColor.GOLD + "MS Info: " + ChatColor.AQUA + "Mission removed!");


            } else {
                player.sendMessage(ChatColor.RED + "There is no mission with the given ID!");
            }
        } else {
            player.sendMessage(ChatColor.RED + "You don't have permission!");
        }



    }

}
