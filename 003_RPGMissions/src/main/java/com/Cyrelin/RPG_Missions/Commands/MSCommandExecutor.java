/*
 * Handles the "ms" command for players: it branches first on how many arguments were given and
 * then on the first argument, and checks the "ms.admin" permission before every admin subcommand.
 * Missions are looked up through MissionManager, and the code reads and changes the static
 * collections in DataManager: mission_list, mission_npc_list, player_currently_active_missions and
 * player_currently_active_tasks. Removing missions, tasks and NPCs changes these collections and
 * the live world in a fixed order, so that a player's progress moves on or is dropped with the
 * mission. Adding a task only registers a prompt listener bound to the sender and the mission, and
 * that listener carries the rest of the dialogue. Every branch returns true, so Bukkit never shows
 * its own usage text, and bad input falls through to MissionManager.help.
 */
package com.Cyrelin.RPG_Missions.Commands;

import com.Cyrelin.RPG_Missions.Listener.CreateCollectTaskListener;
import com.Cyrelin.RPG_Missions.Listener.CreateKillTaskListener;
import com.Cyrelin.RPG_Missions.Main;
import com.Cyrelin.RPG_Missions.Mission.Mission;
import com.Cyrelin.RPG_Missions.Mission.MissionManager;
import com.Cyrelin.RPG_Missions.Mission.MissionTask.CollectTask;
import com.Cyrelin.RPG_Missions.Mission.MissionTask.KillTask;
import com.Cyrelin.RPG_Missions.Mission.MissionTask.MissionTask;
import com.Cyrelin.RPG_Missions.Mission.NPC.MissionNPC;
import com.Cyrelin.RPG_Missions.Utils.DataManager;
import com.Cyrelin.RPG_Missions.Utils.RemoveRewardHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;
import java.util.function.BiConsumer;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;
import org.bukkit.inventory.ItemStack;

/**
 * Main.onEnable sets an instance of this class as the executor for "ms", and one instance serves
 * every sender.
 */
public class MSCommandExecutor implements CommandExecutor {

    /**
     * Kept so that prompt listeners can be built with the plugin and registered under it.
     */
    Main plugin;
    public MSCommandExecutor(Main main) {
        plugin = main;
    }
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Consoles and other non-player senders leave player null, and every later reply depends
        // on it.
        Player player;
        if(sender instanceof Player) {
            player = (Player)sender;
        } else {
            player = null;
        }

        // Main registers this executor only for "ms", so this test normally passes; any other name
        // drops to the help call at the end of the method.
        if(command.getName().equalsIgnoreCase("ms")) {
            // Replies go through Player.sendMessage, so a console sender only gets a line on
            // standard output.
            if(player == null) {
                System.out.println("Only for player's!!!");
                return true;
            }
            // A bare "/ms" shows the full help with topic "all", while unknown or malformed
            // subcommands below pass "none".
            if(args.length == 0) {
                MissionManager.help(player, "all");
                return true;
            }

            // One argument: "listmissions" is for admins only, while "listtasks" lets any player
            // see their own active tasks.
            if(args.length == 1) {
                if(args[0].equalsIgnoreCase("listmissions")) {
                    if(player.hasPermission("ms.admin")) {
                        if(DataManager.mission_list.isEmpty()) {
                            player.sendMessage(ChatColor.GOLD + "MS:" + ChatColor.AQUA + " At the moment are no missions available.");
                            return true;
                        }
                        // All missions go into one string, one line each ending with "\n", and are
                        // sent in a single message; for two missions that is two lines in one
                        // sendMessage call.
                        String message = "";
                        for(Mission mission: DataManager.mission_list) {
                            String mission_name = mission.getMissionName();
                            String mission_id = mission.getId();

                            message += ChatColor.GOLD + "Mission: " + ChatColor.RED + mission_name + ChatColor.GOLD + "," + ChatColor.GOLD + " ID: " + ChatColor.RED + mission_id + ";\n";
                        }

                        player.sendMessage(message);
                        return true;
                    } else {
                        player.sendMessage(ChatColor.RED + "You don't have permission!");
                       return true;
                    }
                } else if(args[0].equalsIgnoreCase("listtasks")) {

                    // The player's active tasks are keyed by UUID; a missing key and an empty list
                    // give the same reply.
                    if(DataManager.player_currently_active_tasks.containsKey(player.getUniqueId())) {
                        if(DataManager.player_currently_active_tasks.get(player.getUniqueId()).isEmpty()) {
                            player.sendMessage(ChatColor.RED + "No task avialable!");
                            return true;
                        }
                        player.sendMessage(ChatColor.GREEN + "==========Current Task's==========");
                        for(MissionTask task : DataManager.player_currently_active_tasks.get(player.getUniqueId())) {
                           // Task types are compared as boxed Integers, 0 for kill and 1 for
                           // collect, and the task is then cast to the matching subclass; a task
                           // with any other type value prints no line.
                           if(task.getTaskType().equals(0)) {
                               KillTask killtask = (KillTask)task;
                               player.sendMessage(ChatColor.GOLD + killtask.getMission().getMissionName() + ": " + ChatColor.AQUA + "Kill " + killtask.getRequiredKills() + " " + killtask.getRequiredEntity().getName()+"/s!");
                           } else if(task.getTaskType().equals(1)) {
                               CollectTask collecttask = (CollectTask)task;
                               // Collect tasks store a numeric item ID, and
                               // Material.getMaterial(int) turns it back into a Material so its
                               // enum name can be printed.
                               player.sendMessage(ChatColor.GOLD + collecttask.getMission().getMissionName() + ": " + ChatColor.AQUA + "Collect " + collecttask.getRequiredAmount() + " " + Material.getMaterial(collecttask.getRequiredID()).name()+"/s!");
                           }
                        }
                        player.sendMessage(ChatColor.GREEN + "==========Current Task's==========");
                        return true;
                    } else {
                        player.sendMessage(ChatColor.RED + "No task avialable!");
                        return true;
                    }

                } else {
                    MissionManager.help(player, "none");
                    return true;
                }
            } else if(args.length == 2) {
                if(args[0].equalsIgnoreCase("createmission")) {
                    if(player.hasPermission("ms.admin")) {
                        if(args[1] != null) {
                            String mission_name = args[1];
                            // Nothing in this method adds the new mission to
                            // DataManager.mission_list; the reply only reads the name and
                            // generated ID back from the new object.
                            Mission mission = new Mission(mission_name);
                            player.sendMessage(ChatColor.GOLD + "MS: " + ChatColor.AQUA + "Created mission " + ChatColor.RED +  mission.getMissionName() + ChatColor.AQUA + " with ID " + ChatColor.RED + mission.getId());
                            return true;
                        }else {
                            MissionManager.help(player, "createmission");
                            return true;
                        }
                    } else {
                        player.sendMessage(ChatColor.RED + "You don't have permission!");
                        return true;
                    }
                } else if(args[0].equalsIgnoreCase("removemission")) {
                    if(player.hasPermission("ms.admin")) {
                        // The lookup runs twice, and the second result is stored in a final local
                        // so that the anonymous BiConsumers below can capture it.
                        if(MissionManager.getMissionByID(args[1]) != null) {
                            final Mission mission = MissionManager.getMissionByID(args[1]);
                            // Both the cleanup of mission lists and the cleanup of task lists
                            // below are skipped when no player has any active mission.
                            if(!DataManager.player_currently_active_missions.isEmpty()) {
                                // Only each player's own list changes here, not the map being
                                // iterated, so removing the mission inside forEach is allowed.
                                DataManager.player_currently_active_missions.forEach(new BiConsumer<UUID, ArrayList<Mission>>() {
                                    public void accept(UUID uuid, ArrayList<Mission> list) {
                                    if(list.contains(mission)) {
                                        // getPlayer(UUID) returns null for a player who is not
                                        // online; such players get no message, but their list is
                                        // still cleaned.
                                        Player loaded_player = Bukkit.getServer().getPlayer(uuid);
                                        if(loaded_player != null && loaded_player.isOnline()) {
                                            loaded_player.sendMessage(ChatColor.GOLD + "MS Info: " + ChatColor.AQUA + "You were removed from the mission " + mission.getMissionName() + " because it was deleted.");
                                        }
                                        list.remove(mission);

                                    }

                                    }

                                });

                                // The player's task slot for this mission is found through
                                // MissionManager.getIndexOfTask, which needs a Player object, so
                                // players who cannot be resolved are skipped.
                                DataManager.player_currently_active_tasks.forEach(new BiConsumer<UUID, ArrayList<MissionTask>>() {
                                    public void accept(UUID uuid, ArrayList<MissionTask> tasks) {
                                        Player loaded_player = Bukkit.getServer().getPlayer(uuid);
                                        Integer index = loaded_player == null ? null : MissionManager.getIndexOfTask(loaded_player, mission);
                                        if(index != null) {
                                            // intValue() makes this the remove(int index)
                                            // overload; passing the Integer itself would call
                                            // remove(Object) and look for an element equal to,
                                            // say, Integer 2 instead of removing position 2.
                                            tasks.remove(index.intValue());
                                        }
                                    }
                                });
                            }

                            // The NPC leaves mission_npc_list, and its entity is searched for by
                            // UUID only in the sender's current world; the loop stops at the first
                            // match.
                            if(mission.hasNPC()) {
                                UUID villager_uuid = mission.getMissionNPC().getUniqueId();
                                DataManager.mission_npc_list.remove(mission.getMissionNPC());
                                for(Entity entity : player.getWorld().getEntities()) {
                                    if(entity.getUniqueId().equals(villager_uuid)) {
                                        entity.remove();
                                        break;
                                    }
                                }
                            }

                            // Task listeners are cleared for the mission before it leaves
                            // mission_list, and only after all player state has been cleaned.
                            MissionManager.removeTaskListenerForMission(mission);
                            DataManager.mission_list.remove(mission);
                            player.sendMessage(ChatColor.GOLD + "MS Info: " + ChatColor.AQUA + "Mission removed!");
                            return true;
                        } else {
                            player.sendMessage(ChatColor.RED + "There is no mission with the given ID!");
                            return true;
                        }
                    } else {
                        player.sendMessage(ChatColor.RED + "You don't have permission!");
                        return true;
                    }

                } else if(args[0].equalsIgnoreCase("removenpc")) {
                   // "removenpc" keeps the mission and removes only its NPC, which lets
                   // "createnpc" give the mission a new one afterwards.
                   if(player.hasPermission("ms.admin")) {
                       if(MissionManager.getMissionByID(args[1]) != null) {
                           Mission mission = MissionManager.getMissionByID(args[1]);
                           if(mission.hasNPC()) {
                               MissionNPC npc = mission.getMissionNPC();
                               // The Villager is looked up in the sender's world from the stored
                               // NPC record.
                               Villager villager_npc = MissionManager.getMissionNPC(npc, player.getWorld());
                               // The villager is killed with a very large damage value rather than
                               // removed the way "removemission" does it, so it dies like a normal
                               // entity.
                               villager_npc.damage(10000000);
                               // Clearing the flag is what lets the "createnpc" check pass again
                               // for this mission.
                               mission.hasNPC(false);
                               DataManager.mission_npc_list.remove(npc);
                               player.sendMessage(ChatColor.GOLD + "MS Info: " + ChatColor.AQUA + "Mission NPC removed!");
                               return true;
                           } else {
                               player.sendMessage(ChatColor.RED + "This mission has no NPC!");
                               return true;
                           }
                       } else {
                           player.sendMessage(ChatColor.RED + "There is no mission by the given ID!");
                           return true;
                       }
                   } else {
                       player.sendMessage(ChatColor.RED + "You don't have permission!");
                       return true;
                   }
                } else if(args[0].equalsIgnoreCase("listtasks")) {
                    if(player.hasPermission("ms.admin")) {
                        // An empty mission_list gives the same reply as an unknown ID.
                        if(!DataManager.mission_list.isEmpty()) {
                            if(MissionManager.getMissionByID(args[1]) != null) {
                                Mission mission = MissionManager.getMissionByID(args[1]);
                                if(!mission.getTasks().isEmpty()) {
                                    player.sendMessage(ChatColor.GREEN + "==========" + mission.getMissionName() + "'s Tasks==========");
                                    for(MissionTask task : mission.getTasks()) {
                                        // The number shown is indexOf(task), the mission's order
                                        // in which "removetask" moves players to the next task.
                                        // The task ID printed here is the value that "removetask"
                                        // expects as its third argument.
                                        player.sendMessage(ChatColor.GOLD + "Task Nr." + ChatColor.AQUA + mission.getTasks().indexOf(task) + ChatColor.GOLD + "; Task Type: " + ChatColor.AQUA + task.getTaskType() + ChatColor.GOLD +
                                                "; Task ID: " + ChatColor.AQUA + task.getTaskId() + ChatColor.GOLD + ";");
                                    }
                                    player.sendMessage(ChatColor.GREEN + "==========" + mission.getMissionName() + "'s Tasks==========");
                                    return true;
                                } else {
                                    player.sendMessage(ChatColor.RED + "This mission has no tasks!");
                                    return true;
                                }
                            } else {
                                player.sendMessage(ChatColor.RED + "There is no mission by the given ID!");
                                return true;
                            }
                        }  else {
                            player.sendMessage(ChatColor.RED + "There is no mission by the given ID!");
                            return true;
                        }
                    } else {
                        player.sendMessage(ChatColor.RED + "You don't have permission!");
                        return true;
                    }
                } else {
                    MissionManager.help(player, "none");
                    return true;
                }
            }  else if(args.length == 3) {
                if(args[0].equalsIgnoreCase("createnpc")) {
                    if(player.hasPermission("ms.admin")) {
                        if(MissionManager.getMissionByID(args[1]) != null) {
                            Mission mission = MissionManager.getMissionByID(args[1]);
                            if(!mission.hasNPC()) {
                                // NPC names must be unique across missions, as
                                // MissionManager.isNPCNameAvailable decides.
                                if(MissionManager.isNPCNameAvailable(args[2])) {
                                    // The NPC is created at the sender's current location.
                                    mission.createMissionNPC(args[2], player.getLocation());
                                    player.sendMessage(ChatColor.GOLD + "MS: " + ChatColor.AQUA + "Mission NPC was created!");
                                    // The flag is set only after createMissionNPC has returned,
                                    // and it is what the "This mission already has a NPC" check
                                    // reads.
                                    mission.hasNPC(true);
                                    return true;
                                } else {
                                    player.sendMessage(ChatColor.RED + "Another NPC already has this name!");
                                    return true;
                                }

                            } else {
                                player.sendMessage(ChatColor.RED + "This mission already has a NPC!");
                                return true;
                            }
                        } else {
                            player.sendMessage(ChatColor.RED + "There is no mission with the given ID!");
                            return true;
                        }
                    } else {
                        player.sendMessage(ChatColor.RED + "You don't have permission!");
                        return true;
                    }
                } else if(args[0].equalsIgnoreCase("addtask")) {
                    if(player.hasPermission("ms.admin")) {
                        if(MissionManager.getMissionByID(args[1]) != null) {
                            if(args[2].equalsIgnoreCase("killtask")) {
                                CreateKillTaskListener listener = new CreateKillTaskListener(plugin, player,  MissionManager.getMissionByID(args[1]));
                                Bukkit.getServer().getPluginManager().registerEvents(listener, plugin);
                                player.sendMessage(ChatColor.GOLD + "MS Add Task Prompt: " + ChatColor.AQUA + "What Entity should be killed by the player?");
                                return true;
                            } else if(args[2].equalsIgnoreCase("collecttask")) {
                                CreateCollectTaskListener listener = new CreateCollectTaskListener(plugin, player, MissionManager.getMissionByID(args[1]));
                                Bukkit.getServer().getPluginManager().registerEvents(listener, plugin);
                                player.sendMessage(ChatColor.GOLD + "MS Add Task Prompt: " + ChatColor.AQUA + "What item(ID) should be collected by the player?");
                                return true;
                            } else {
                                player.sendMessage(ChatColor.RED + "Available task types: killtask, collecttask!");
                                return true;
                            }
                        } else {
                            player.sendMessage(ChatColor.RED + "There is no mission with the given ID!");
                            return true;
                        }
                    } else {
                        player.sendMessage(ChatColor.RED + "You don't have permission!");
                        return true;
                    }
                } else if(args[0].equalsIgnoreCase("removetask")) {
                    // "removetask" first moves every affected player off the task and only then
                    // deletes the task from the mission.
                    if(player.hasPermission("ms.admin")) {
                        if(MissionManager.getMissionByID(args[1]) != null) {
                            Mission mission = MissionManager.getMissionByID(args[1]);
                            if(MissionManager.getTaskByID(mission, args[2]) != null) {
                                final MissionTask task = MissionManager.getTaskByID(mission, args[2]);
                                // A task found through this mission must also report this mission
                                // as its owner; if not, nothing is changed.
                                if(task.getMission().equals(mission)) {
                                   // If the task is not the last one, players move on to the next
                                   // task. With tasks [A, B, C] and B removed, a player whose slot
                                   // holds B gets C in the same slot.
                                   if(!MissionManager.isLastTask(mission, task)) {
                                       // The next task is taken before the task leaves the
                                       // mission's list further down; after that removal, index +
                                       // 1 would point one step too far.
                                       final MissionTask next_task = mission.getTasks().get(mission.getTasks().indexOf(task) + 1);
                                       DataManager.player_currently_active_tasks.forEach(new BiConsumer<UUID, ArrayList<MissionTask>>() {
                                           public void accept(UUID uuid, ArrayList<MissionTask> tasks) {
                                               Player loaded_player = Bukkit.getServer().getPlayer(uuid);
                                               Integer index = loaded_player == null ? null : MissionManager.getIndexOfTask(loaded_player, mission);
                                               // A match is by task ID; the slot is replaced in
                                               // place, so the player's list keeps its size and
                                               // order.
                                               if(index != null && tasks.get(index).getTaskId().equals(task.getTaskId())) {
                                                    tasks.set(index, next_task);
                                                    // index being non-null means loaded_player was
                                                    // resolved; only online players get a new task
                                                    // listener and a notice.
                                                    if(loaded_player.isOnline()) {
                                                        MissionManager.createTaskListener(loaded_player, mission, next_task);
                                                        loaded_player.sendMessage(ChatColor.GOLD + "MS Info: " + ChatColor.AQUA + "Your current task for the mission " + mission.getMissionName() + " was removed by an admin. You automaticly received the next task!");
                                                    }
                                               }
                                           }
                                       });
                                   } else {
                                       // The task being removed is the last one, so a player who
                                       // is on it has the entry dropped from their list and, if
                                       // online, finishes the mission.
                                       DataManager.player_currently_active_tasks.forEach(new BiConsumer<UUID, ArrayList<MissionTask>>() {
                                           public void accept(UUID uuid, ArrayList<MissionTask> tasks) {
                                               Player loaded_player = Bukkit.getServer().getPlayer(uuid);
                                               Integer index = loaded_player == null ? null : MissionManager.getIndexOfTask(loaded_player, mission);
                                               if(index != null && tasks.get(index).getTaskId().equals(task.getTaskId())) {
                                                   // This is the remove(Object) overload, so it removes
                                                   // the first element equal to the task, not the
                                                   // element at index.
                                                   tasks.remove(task);
                                                   if(loaded_player.isOnline()) {
                                                       loaded_player.sendMessage(ChatColor.GOLD + "MS Info: " + ChatColor.AQUA + "Your current Task for the mission " + mission.getMissionName() + " was removed. You finished the mission!");
                                                       MissionManager.onMissionFinish(loaded_player, mission);
                                                   }
                                               }
                                           }
                                       });
                                   }
                                   // The task leaves the mission and its listeners are removed
                                   // only after the player lists have been updated above.
                                   mission.getTasks().remove(task);
                                   MissionManager.removeTaskListenerForTask(task);
                                   player.sendMessage(ChatColor.GOLD + "MS Info: " + ChatColor.AQUA + "Task removed!");
                                   return true;
                                } else {
                                    player.sendMessage(ChatColor.RED + "This task does not belong to the mission!");
                                    return true;
                                }
                            } else {
                                player.sendMessage(ChatColor.RED + "There is no Task with the given ID!");
                                return true;
                            }
                        } else {
                            player.sendMessage(ChatColor.RED + "There is no mission with the given ID!");
                            return true;
                        }
                    } else {
                        player.sendMessage(ChatColor.RED + "You don't have permission!");
                        return true;
                    }
                } else if(args[0].equalsIgnoreCase("removereward")) {
                    if(player.hasPermission("ms.admin")) {
                        if(MissionManager.getMissionByID(args[1]) != null) {
                            final Mission mission = MissionManager.getMissionByID(args[1]);
                            try {
                                // Material.getMaterial(int) returns null for an ID with no
                                // material, and Integer.parseInt throws for non-numbers, which is
                                // caught further down.
                                if(Material.getMaterial(Integer.parseInt(args[2])) == null) {
                                    player.sendMessage(ChatColor.RED + "There is no Item with the ID: " + args[2]);
                                    return true;
                                }
                                // The ItemStack is built only to read back the numeric type ID
                                // that the reward map's keys are compared with; for an argument of
                                // "12" the key 12 is searched for.
                                final ItemStack search_for_item = new ItemStack(Material.getMaterial(Integer.parseInt(args[2])));
                                // found lives on a helper object because the anonymous BiConsumer
                                // cannot assign to a local variable of this method.
                                final RemoveRewardHelper helper = new RemoveRewardHelper();
                                //Go through a copy: the reward is removed from the map itself
                                new HashMap<Integer, Integer>(mission.getRewards()).forEach(new BiConsumer<Integer, Integer>() {
                                    public void accept(Integer id, Integer amount) {
                                        // Every matching key is removed, each with its own "Reward
                                        // removed!" message.
                                        if(id.intValue() == search_for_item.getTypeId()) {
                                            mission.getRewards().remove(id);
                                            helper.found = true;
                                            player.sendMessage(ChatColor.GOLD + "MS Info: " + ChatColor.AQUA + "Reward removed!");
                                        }
                                    }
                                });
                                // found stays false only if no key matched, so exactly one of the
                                // two replies is sent.
                                if(!helper.found) {
                                    player.sendMessage(ChatColor.RED + "Item not found!");
                                }
                                return true;
                            } catch (NumberFormatException exception) {
                                player.sendMessage(ChatColor.RED + "There is no Item with the ID: " + args[2]);
                                return true;
                            }
                        } else {
                            player.sendMessage(ChatColor.RED + "There is no mission by the given ID!");
                            return true;
                        }
                    } else {
                        player.sendMessage(ChatColor.RED + "You don't habe permission!");
                        return true;
                    }

                } else {
                    MissionManager.help(player, "none");
                    return true;
                }
            } else if(args.length == 4) {
                // "addreward" takes a mission ID, a numeric item ID and an amount.
                if(args[0].equalsIgnoreCase("addreward")) {
                    if(player.hasPermission("ms.admin")) {
                        if(MissionManager.getMissionByID(args[1]) != null) {
                            Material item_material = null;
                            try {
                                item_material = Material.getMaterial(Integer.parseInt(args[2]));
                            } catch (NumberFormatException exception) {
                                //Not a number: no item, told below
                            }
                            // A null material, whether the ID was unknown or not a number, leads
                            // to the "There is no Item" reply.
                            final ItemStack item_stack = item_material == null ? null : new ItemStack(item_material);
                            if(item_stack != null) {
                                try {
                                    // parseInt throws for non-numbers and for values outside the
                                    // int range such as "99999999999", and both cases reach the
                                    // catch below.
                                    Integer amount = Integer.parseInt(args[3]);
                                    // Zero and positive amounts pass, and negative ones are
                                    // rejected before anything changes.
                                    if(amount >= 0) {
                                        // The amount is set on the stack before it is handed to
                                        // the mission, so addReward receives both the type and the
                                        // amount in one object.
                                        item_stack.setAmount(amount);
                                        Mission mission = MissionManager.getMissionByID(args[1]);
                                        mission.addReward(item_stack);
                                        player.sendMessage(ChatColor.GOLD + "MS: " + ChatColor.AQUA + "Reward added to mission!");
                                        return true;
                                    } else {
                                        player.sendMessage(ChatColor.RED + "The amount must be greater then zero!");
                                        return true;
                                    }
                                } catch (NumberFormatException exception) {
                                    player.sendMessage(ChatColor.RED + "The amount can only be a number!");
                                    return true;
                                }

                            } else {
                                player.sendMessage(ChatColor.RED + "There is no Item with the ID: " + args[2]);
                                return true;
                            }
                        } else {
                            player.sendMessage(ChatColor.RED + "There is no mission by the given ID!");
                            return true;
                        }
                    } else {
                        player.sendMessage(ChatColor.RED + "You don't have permission!");
                        return true;
                    }
                } else {
                    MissionManager.help(player, "none");
                    return true;
                }
            } else {
                MissionManager.help(player, "none");
                return true;
            }
        }

        // Reached only when the command name is not "ms"; player may be null here.
        MissionManager.help(player, "none");
        return true;
    }
}
