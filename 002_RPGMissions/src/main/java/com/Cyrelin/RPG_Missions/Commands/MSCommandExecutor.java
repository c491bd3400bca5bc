/*
 * Handles the /ms command for a mission plugin, dispatching first on the number of arguments and
 * then on the first argument, compared ignoring case. Subcommands gated by the ms.admin permission
 * create and remove missions, NPCs, tasks and rewards. Open subcommands list or cancel the
 * sender's own active work and toggle their task board. State is held in static collections on
 * DataManager and MissionboardManager and inside Mission objects, and each removal walks the
 * per-player active mission and task maps so that players' task listeners and boards follow the
 * edited mission. Every path returns true.
 */
package com.Cyrelin.RPG_Missions.Commands;

import com.Cyrelin.RPG_Missions.Listener.CreateCollectTaskListener;
import com.Cyrelin.RPG_Missions.Listener.CreateKillTaskListener;
import com.Cyrelin.RPG_Missions.Main;
import com.Cyrelin.RPG_Missions.Mission.Mission;
import com.Cyrelin.RPG_Missions.Mission.MissionBoard.MissionboardManager;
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
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;
import org.bukkit.inventory.ItemStack;

/**
 * Bukkit command executor for the ms command; it must be registered for that command by the
 * plugin, and it keeps no state of its own besides the plugin reference.
 */
public class MSCommandExecutor implements CommandExecutor {

    /**
     * Owning plugin, handed to the task-creation listeners and used as the owner when those
     * listeners are registered with the plugin manager.
     */
    Main plugin;

    public MSCommandExecutor(Main main) {

        this.plugin = main;
    }



    /**
     * Returns true on every path, so Bukkit never prints the command's usage text; wrong usage is
     * answered through MissionManager.help instead. Branches are grouped by args.length (0 to 4),
     * and inside each group by args[0].
     */
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        // The sender is narrowed to a Player when possible; a console or command block sender
        // leaves player null.
        Player player;
        if(sender instanceof Player){
            player = (Player) sender;
        }else{
            player = null;
        }

        if(command.getName().equalsIgnoreCase("ms")){

            // Every ms subcommand needs a Player, so a non-player sender only gets a line on
            // standard output and nothing else runs.
            if(player == null) {

                System.out.println("Only for player's!!!");
                return true;
            }

            //HELP
            if(args.length == 0){

                // With no arguments, the full help is shown under the topic "all"; the
                // unknown-subcommand branches below pass "none" instead.
                MissionManager.help(player, "all");
                return true;
            }else if(args.length == 1){

                //LIST MISSIONS ; USAGE; /ms listmissions
                if(args[0].equalsIgnoreCase("listmissions")){

                    if(player.hasPermission("ms.admin")){

                        // An empty mission list gets its own message rather than an empty chat
                        // line.
                        if(!DataManager.mission_list.isEmpty()){

                            String message = "";

                            // All missions are collected into one string, one "Mission: name, ID:
                            // id;" entry per line, and sent as a single message.
                            for(Mission mission : DataManager.mission_list){

                                String mission_name = mission.getMissionName();
                                String mission_id = mission.getId();

                                message = message + ChatColor.GOLD + "Mission: " + ChatColor.RED + mission_name +
                                        ChatColor.GOLD + "," + ChatColor.GOLD + " ID: " + ChatColor.RED + mission_id + ";\n";
                            }

                            player.sendMessage(message);

                            return true;

                        }else{

                            player.sendMessage(ChatColor.GOLD + "MS:" +
                                    ChatColor.AQUA + " At the moment are no missions available.");
                            return true;
                        }
                    }else{

                        player.sendMessage(ChatColor.RED + "You don't have permission!");
                        return true;
                    }

                }

                else if(args[0].equalsIgnoreCase("listtasks")){

                    // Without the ms.admin check, any player can list their own active tasks; a
                    // player with no entry in the map and one with an empty list both get the same
                    // "No task" reply.
                    if(!DataManager.player_currently_active_tasks.containsKey(player.getUniqueId())){

                        player.sendMessage(ChatColor.RED + "No task avialable!");

                        return true;
                    }else{

                        if(!DataManager.player_currently_active_tasks.get(player.getUniqueId()).isEmpty()){

                            player.sendMessage(ChatColor.GREEN + "==========Current Task's==========");

                            for(MissionTask task : DataManager.player_currently_active_tasks.get(player.getUniqueId())){

                                // The task type number selects the concrete class for the cast: 0
                                // is handled as a KillTask and 1 as a CollectTask, and a task with
                                // any other type number is skipped silently.
                                if(task.getTaskType().equals(0)){

                                    KillTask killtask = (KillTask) task;

                                    player.sendMessage(ChatColor.GOLD + killtask.getMission().getMissionName() + ": " +
                                            ChatColor.AQUA + "Kill " + killtask.getRequiredKills() + " " +
                                            killtask.getRequiredEntity().getName() + "/s!");


                                }else if(task.getTaskType().equals(1)){

                                    CollectTask collecttask = (CollectTask) task;

                                    // The required item is stored as a numeric ID and is turned
                                    // back into a Material name only for display.
                                    player.sendMessage(ChatColor.GOLD + collecttask.getMission().getMissionName() + ": " +
                                            ChatColor.AQUA + "Collect " + collecttask.getRequiredAmount() + " " +
                                            Material.getMaterial(collecttask.getRequiredID()).name() + "/s!");
                                }


                            }

                            player.sendMessage(ChatColor.GREEN + "==========Current Task's==========");
                            return true;
                        }else{

                            player.sendMessage(ChatColor.RED + "No task avialable!");
                            return true;
                        }
                    }

                }

                else if(args[0].equalsIgnoreCase("board")){

                    // The board acts as a toggle keyed on whether scoreboard_map holds the
                    // player's UUID: absent means it is built, present means it is taken down.
                    if(!MissionboardManager.scoreboard_map.containsKey(player.getUniqueId())){
                        MissionboardManager.reloadMissionBoard(player);
                        player.sendMessage(ChatColor.GOLD + "MS Info: " + ChatColor.AQUA + "Your taskboard was created!");
                        return true;
                    }else{
                        // Giving the player a fresh empty scoreboard hides the task board, and
                        // removing the map entry afterwards makes the next "board" call rebuild
                        // it.
                        player.setScoreboard(Bukkit.getScoreboardManager().getNewScoreboard());
                        player.sendMessage(ChatColor.GOLD + "MS Info: " + ChatColor.AQUA + "Your taskboard was removed!");
                        MissionboardManager.scoreboard_map.remove(player.getUniqueId());
                        return true;
                    }

                }

                else{

                    MissionManager.help(player, "none");
                    return true;
                }

            }else if(args.length == 2){

                //CREATE MISSION ; USAGE; /ms createmission <MissionName>
                if(args[0].equalsIgnoreCase("createmission")){

                    if(player.hasPermission("ms.admin")){

                        if(args[1] != null){

                            // The mission name is one argument, so it can't contain spaces.
                            String mission_name = args[1];
                            // The ID reported to the sender is the one held by the newly built
                            // Mission object.
                            Mission mission = new Mission(mission_name);

                            player.sendMessage(ChatColor.GOLD + "MS: " +
                                    ChatColor.AQUA + "Created mission " + ChatColor.RED + mission.getMissionName() +
                                            ChatColor.AQUA + " with ID " + ChatColor.RED + mission.getId());

                            return true;

                        }else{

                            MissionManager.help(player, "createmission");
                            return true;
                        }

                    }else{

                        player.sendMessage(ChatColor.RED + "You don't have permission!");
                        return true;
                    }

                }

                //REMOVE MISSION ; USAGE; /ms removemission <MissionID>
                else if(args[0].equalsIgnoreCase("removemission")){

                    if(player.hasPermission("ms.admin")){

                        // Lookups go by the mission ID string given as the second argument; an
                        // unknown ID only produces the error message below.
                        if(MissionManager.getMissionByID(args[1]) != null){

                            Mission mission = MissionManager.getMissionByID(args[1]);

                            // First pass over every player's active missions: copies of this
                            // mission are matched by ID, gathered into remove_list and removed
                            // after the loop, because removing from an ArrayList while a for-each
                            // walks it throws ConcurrentModificationException.
                            DataManager.player_currently_active_missions.forEach(new BiConsumer<UUID, ArrayList<Mission>>() {
                                @Override
                                public void accept(UUID uuid, ArrayList<Mission> missions) {

                                    ArrayList<Mission> remove_list = new ArrayList<Mission>();

                                    for(Mission mission_in_player_list : missions){

                                        if(mission_in_player_list.getId().equals(mission.getId())){
                                            remove_list.add(mission_in_player_list);
                                        }
                                    }

                                    for(Mission remove_mission : remove_list){
                                        missions.remove(remove_mission);
                                    }

                                    // Only players who actually lost the mission and are online
                                    // are told; offline entries are still cleaned up.
                                    Player searched_player = Bukkit.getServer().getPlayer(uuid);
                                    if(!remove_list.isEmpty() && searched_player != null && searched_player.isOnline()){
                                        searched_player.sendMessage(ChatColor.GOLD + "MS Info: " + ChatColor.AQUA + "You were removed from the mission " + mission.getMissionName() + ".");
                                    }
                                }
                            });


                            // Second pass over every player's active tasks, dropping any task that
                            // belongs to the removed mission and unregistering its listener.
                            DataManager.player_currently_active_tasks.forEach(new BiConsumer<UUID, ArrayList<MissionTask>>() {
                                @Override
                                public void accept(UUID uuid, ArrayList<MissionTask> missionTasks) {


                                    ArrayList<MissionTask> remove_list = new ArrayList<MissionTask>();
                                    for(MissionTask current_task : missionTasks){
                                        // A current task is removed only when both its mission ID
                                        // and task ID match a task of this mission; for example, a
                                        // task with the same task ID but from another mission is
                                        // kept.
                                        for(MissionTask task_in_mission_list : mission.getTasks()){

                                            if(current_task.getMission().getId().equals(task_in_mission_list.getMission().getId())){

                                                if(current_task.getTaskId().equals(task_in_mission_list.getTaskId())){
                                                    remove_list.add(current_task);
                                                }
                                            }
                                        }
                                    }

                                    // Removal again happens after the scan to avoid modifying the
                                    // list during iteration, and each removed task's listener is
                                    // taken down first.
                                    for(MissionTask remove_task : remove_list){

                                        MissionManager.removeTaskListenerForTask(remove_task);
                                        missionTasks.remove(remove_task);
                                    }

                                    // The board is rebuilt for each player who is currently loaded
                                    // on the server, whether or not they lost a task.
                                    Player loaded_player = Bukkit.getServer().getPlayer(uuid);
                                    if(loaded_player != null){
                                        MissionManager.reloadBoard(loaded_player);
                                    }


                                }
                            });

                            // The NPC villager is looked up in the sender's current world and
                            // killed by dealing it a very large amount of damage; the mission is
                            // then marked as having no NPC and the NPC is dropped from the NPC
                            // list.
                            if(mission.hasNPC()){

                                MissionNPC npc = mission.getMissionNPC();
                                Villager villager_npc = MissionManager.getMissionNPC(npc, player.getWorld());

                                villager_npc.damage(10000000);
                                mission.hasNPC(false);
                                DataManager.mission_npc_list.remove(npc);
                            }

                            // The mission list is searched by ID rather than removing the
                            // looked-up object directly, so the entry removed is the one actually
                            // stored in DataManager.mission_list.
                            Mission remove_mission = null;
                            for(Mission mission_in_mission_list : DataManager.mission_list){
                                if(mission_in_mission_list.getId().equals(mission.getId())){
                                    remove_mission = mission_in_mission_list;
                                    break;
                                }
                            }

                            DataManager.mission_list.remove(remove_mission);
                            // Listeners that are still registered for the mission as a whole are
                            // removed last, after all per-player tasks were cleared.
                            MissionManager.removeTaskListenerForMission(remove_mission);
                            player.sendMessage(ChatColor.GOLD + "MS Info: " + ChatColor.AQUA + "Mission removed!");
                            return true;

                        }else{

                            player.sendMessage(ChatColor.RED + "There is no mission with the given ID!");
                            return true;
                        }

                    }else{

                        player.sendMessage(ChatColor.RED + "You don't have permission!");
                        return true;
                    }

                }

                //REMOVE NPC ; USAGE; /ms removenpc <MissionID>
                else if(args[0].equalsIgnoreCase("removenpc")){

                    // Removes only the mission's NPC; the mission with its tasks, rewards and
                    // players' progress stays in place.
                    if(player.hasPermission("ms.admin")){

                        if(MissionManager.getMissionByID(args[1]) != null){

                            Mission mission = MissionManager.getMissionByID(args[1]);

                            if(mission.hasNPC()){

                                MissionNPC npc = mission.getMissionNPC();
                                Villager villager_npc = MissionManager.getMissionNPC(npc, player.getWorld());

                                // Same kill approach as in removemission: heavy damage to the
                                // villager found in the sender's world, then the flag and the NPC
                                // list entry are cleared.
                                villager_npc.damage(10000000);
                                mission.hasNPC(false);
                                DataManager.mission_npc_list.remove(npc);


                                player.sendMessage(ChatColor.GOLD + "MS Info: " + ChatColor.AQUA + "Mission NPC removed!");
                                return true;

                            }else{

                                player.sendMessage(ChatColor.RED + "This mission has no NPC!");
                                return true;
                            }

                        }else{

                            player.sendMessage(ChatColor.RED + "There is no mission by the given ID!");
                            return true;
                        }

                    }else{

                        player.sendMessage(ChatColor.RED + "You don't have permission!");
                        return true;
                    }

                }

                //LIST MISSION TASKS ; USAGE; /ms listtasks <MissionID>
                else if(args[0].equalsIgnoreCase("listtasks")){

                    if(player.hasPermission("ms.admin")){

                        // An empty mission list answers with the same message as an unknown ID.
                        if(!DataManager.mission_list.isEmpty()){

                            if(MissionManager.getMissionByID(args[1]) != null){

                                Mission mission = MissionManager.getMissionByID(args[1]);

                                if(!mission.getTasks().isEmpty()){

                                    player.sendMessage(ChatColor.GREEN + "==========" + mission.getMissionName() + "'s Tasks==========");

                                    for(MissionTask task : mission.getTasks()){

                                        // The task number is the task's 0-based position in the
                                        // mission's list found through indexOf, so the first task
                                        // shows as Nr.0; the type is shown as its raw number.
                                        player.sendMessage(ChatColor.GOLD + "Task Nr." + ChatColor.AQUA + mission.getTasks().indexOf(task) + ChatColor.GOLD + "; " +
                                                "Task Type: " + ChatColor.AQUA + task.getTaskType() + ChatColor.GOLD + "; Task ID: " +
                                                ChatColor.AQUA + task.getTaskId() + ChatColor.GOLD + ";");

                                    }

                                    player.sendMessage(ChatColor.GREEN + "==========" + mission.getMissionName() + "'s Tasks==========");
                                    return true;
                                }else{

                                    player.sendMessage(ChatColor.RED + "This mission has no tasks!");
                                    return true;
                                }

                            }else{

                                player.sendMessage(ChatColor.RED + "There is no mission by the given ID!");
                                return true;
                            }

                        }else{

                            player.sendMessage(ChatColor.RED + "There is no mission by the given ID!");
                            return true;
                        }

                    }else{

                        player.sendMessage(ChatColor.RED + "You don't have permission!");
                        return true;
                    }

                }

                else if(args[0].equalsIgnoreCase("cancel")){

                    // Cancel works on the sender's own missions; the sender must have a non-empty
                    // list of active missions.
                    if(!DataManager.player_currently_active_missions.get(player.getUniqueId()).isEmpty()){

                        if(MissionManager.getMissionByID(args[1]) != null){

                            Mission mission = MissionManager.getMissionByID(args[1]);

                            ArrayList<MissionTask> tasks = DataManager.player_currently_active_tasks.get(player.getUniqueId());

                            // Only the first active task belonging to this mission is handled: it
                            // is removed from the current tasks and its listener unregistered, and
                            // the break stops the loop right after.
                            for(MissionTask task : tasks){

                                if(task.getMission().getId().equals(mission.getId())){

                                    MissionManager.removeTaskFromCurrentTasks(task, player);
                                    MissionManager.removeTaskListenerForTask(task);
                                    break;
                                }
                            }

                            // The mission itself is then dropped from the sender's active
                            // missions; here the IDs are compared ignoring case, and the break
                            // ends the loop straight after the removal so iteration doesn't
                            // continue over the changed list.
                            ArrayList<Mission> missions =DataManager.player_currently_active_missions.get(player.getUniqueId());

                            for(Mission mission_in_list : missions){

                                if(mission_in_list.getId().equalsIgnoreCase(mission.getId())){

                                    missions.remove(mission_in_list);
                                    break;
                                }
                            }

                            // The board is rebuilt so the canceled mission's task disappears from
                            // it at once.
                            MissionManager.reloadBoard(player);
                            player.sendMessage(ChatColor.GOLD + "MS Info: " + ChatColor.AQUA + "Mission " + ChatColor.RED +
                                    mission.getMissionName() + ChatColor.AQUA + " canceled!");

                            return true;

                        }else{

                            player.sendMessage(ChatColor.RED + "There is no mission by the given ID!");
                            return true;
                        }

                    }else{

                        player.sendMessage(ChatColor.RED + "You have no missions!");
                        return true;
                    }
                }

                //WRONG USAGE
                else{

                    MissionManager.help(player, "none");
                    return true;
                }

            }else if(args.length == 3){

                //CREATE NPC ; USAGE; /ms createnpc <MissionID> <NPCName>
                if (args[0].equalsIgnoreCase("createnpc")) {

                    if(player.hasPermission("ms.admin")){

                        if(MissionManager.getMissionByID(args[1]) != null){

                            Mission mission = MissionManager.getMissionByID(args[1]);

                            if(!mission.hasNPC()){

                                if(MissionManager.isNPCNameAvailable(args[2])){

                                    mission.createMissionNPC(args[2], player.getLocation());
                                    player.sendMessage(ChatColor.GOLD + "MS: " +
                                            ChatColor.AQUA + "Mission NPC was created!");
                                    mission.hasNPC(true);
                                    return true;

                                }else{

                                    player.sendMessage(ChatColor.RED + "Another NPC already has this name!");
                                    return true;
                                }

                            }else{

                                player.sendMessage(ChatColor.RED + "This mission already has a NPC!");
                                return true;
                            }

                        }else{

                            player.sendMessage(ChatColor.RED + "There is no mission with the given ID!");
                            return true;
                        }

                    }else{

                        player.sendMessage(ChatColor.RED + "You don't have permission!");
                        return true;
                    }

                }

                //ADD TASK TO MISSION ; USAGE; /ms addtask <MissionID> <TaskType>
                else if(args[0].equalsIgnoreCase("addtask")){

                    if(player.hasPermission("ms.admin")){

                        if(MissionManager.getMissionByID(args[1]) != null){

                            // The task type argument is matched ignoring case; only killtask and
                            // collecttask are accepted.
                            if(args[2].equalsIgnoreCase("killtask")){

                                // The listener is built with the sender and the target mission and
                                // registered for events; the rest of the task creation happens in
                                // that listener after this command has returned, with the prompt
                                // telling the sender what to supply first.
                                CreateKillTaskListener listener = new CreateKillTaskListener(plugin, player, MissionManager.getMissionByID(args[1]));
                                Bukkit.getServer().getPluginManager().registerEvents(listener, plugin);

                                player.sendMessage(ChatColor.GOLD + "MS Add Task Prompt: " + ChatColor.AQUA + "What Entity should be killed by the player?");
                                return true;

                            }else if(args[2].equalsIgnoreCase("collecttask")){


                                // Same flow as killtask, with the prompt asking for the item ID to
                                // collect.
                                CreateCollectTaskListener listener = new CreateCollectTaskListener(plugin, player, MissionManager.getMissionByID(args[1]));
                                Bukkit.getServer().getPluginManager().registerEvents(listener, plugin);

                                player.sendMessage(ChatColor.GOLD + "MS Add Task Prompt: " + ChatColor.AQUA + "What item(ID) should be collected by the player?");

                                return true;
                            }else{

                                player.sendMessage(ChatColor.RED + "Available task types: killtask, collecttask!");
                                return true;
                            }

                        }else{

                            player.sendMessage(ChatColor.RED + "There is no mission with the given ID!");
                            return true;
                        }

                    }else{

                        player.sendMessage(ChatColor.RED + "You don't have permission!");
                        return true;
                    }

                }

                else if(args[0].equalsIgnoreCase("removetask")){

                    if(player.hasPermission("ms.admin")){

                        if(MissionManager.getMissionByID(args[1]) != null){

                            Mission mission = MissionManager.getMissionByID(args[1]);

                            // The task is looked up by its ID within the given mission, then
                            // additionally checked to belong to that mission through its own
                            // mission reference.
                            if(MissionManager.getTaskByID(mission, args[2]) != null){

                                MissionTask task = MissionManager.getTaskByID(mission, args[2]);

                                if(task.getMission().equals(mission)){

                                    // Players currently on the removed task are moved on: if it
                                    // isn't the mission's last task they get the following task,
                                    // otherwise they leave the mission.
                                    if(!MissionManager.isLastTask(mission, task)){

                                        // The next task is read before anything is removed, from
                                        // the position right after the removed task; for example,
                                        // with tasks [A, B, C], removing B sends players on B to
                                        // C.
                                        MissionTask next_task = mission.getTasks().get(mission.getTasks().indexOf(task) + 1);

                                        DataManager.player_currently_active_tasks.forEach(new BiConsumer<UUID, ArrayList<MissionTask>>() {
                                            @Override
                                            public void accept(UUID uuid, ArrayList<MissionTask> tasks) {

                                                // Only players loaded on the server are updated,
                                                // because the new listener and the message need a
                                                // Player object; entries of other players keep the
                                                // old task.
                                                Player loaded_player = Bukkit.getServer().getPlayer(uuid);

                                                for(MissionTask current_task : tasks){
                                                    if(loaded_player != null && current_task.getMission().getId().equals(mission.getId()) &&
                                                            current_task.getTaskId().equals(task.getTaskId())){

                                                        // The next task takes the removed task's place at
                                                        // the same index, after the old listener is
                                                        // unregistered and before a listener for the new
                                                        // task is created for that player.
                                                        Integer index = tasks.indexOf(current_task);
                                                        MissionManager.removeTaskListenerForTask(current_task);
                                                        // set keeps the list size unchanged, and the break
                                                        // after the update stops the scan at the first match
                                                        // per player.
                                                        tasks.set(index, next_task);
                                                        MissionManager.createTaskListener(loaded_player, mission, next_task);

                                                        loaded_player.sendMessage(ChatColor.GOLD + "MS Info: " + ChatColor.AQUA + "Your current task was removed. " +
                                                                    "You received the next one!");
                                                        MissionManager.reloadBoard(loaded_player);
                                                        break;
                                                    }
                                                }
                                            }
                                        });

                                    }else{


                                        // For the last task there is no successor, so a player on
                                        // it loses both the task and the mission, has the listener
                                        // removed and gets a rebuilt board.
                                        DataManager.player_currently_active_tasks.forEach(new BiConsumer<UUID, ArrayList<MissionTask>>() {
                                            @Override
                                            public void accept(UUID uuid, ArrayList<MissionTask> tasks) {

                                                Player loaded_player = Bukkit.getServer().getPlayer(uuid);

                                                for(MissionTask current_task : tasks){

                                                    if(loaded_player != null && current_task.getMission().getId().equals(mission.getId()) &&
                                                            current_task.getTaskId().equals(task.getTaskId())){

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

                                    // The task is finally removed from the mission's own list by
                                    // matching task ID; the loop has no break, so with duplicate
                                    // IDs the last match is removed.
                                    MissionTask remove_task = null;
                                    for(MissionTask task_in_mission_list : mission.getTasks()){
                                        if(task_in_mission_list.getTaskId().equals(task.getTaskId())){
                                            remove_task = task_in_mission_list;
                                        }
                                    }

                                    mission.getTasks().remove(remove_task);
                                    // The listener for the removed task is unregistered once more
                                    // after the mission list has been updated.
                                    MissionManager.removeTaskListenerForTask(task);
                                    player.sendMessage(ChatColor.GOLD + "MS Info: " + ChatColor.AQUA + "Task removed!");
                                    return true;

                                }else{

                                    player.sendMessage(ChatColor.RED + "This task does not belong to the mission!");
                                    return true;
                                }

                            }else{

                                player.sendMessage(ChatColor.RED + "There is no Task with the given ID!");
                                return true;
                            }

                        }else{

                            player.sendMessage(ChatColor.RED + "There is no mission with the given ID!");
                            return true;
                        }

                    }else{

                        player.sendMessage(ChatColor.RED + "You don't have permission!");
                        return true;
                    }

                }


                else if(args[0].equalsIgnoreCase("removereward")){


                    if(player.hasPermission("ms.admin")){

                        if(MissionManager.getMissionByID(args[1]) != null){

                            Mission mission = MissionManager.getMissionByID(args[1]);

                                //Try formatting the given id to an int value
                                try {

                                    // The reward is given by numeric item ID; a number that maps
                                    // to no Material is rejected before an ItemStack is built from
                                    // it.
                                    if(Material.getMaterial(Integer.parseInt(args[2])) == null){

                                        player.sendMessage(ChatColor.RED + "There is no Item with the ID: " + args[2]);
                                        return true;
                                    }

                                    final ItemStack search_for_item = new ItemStack(Material.getMaterial(Integer.parseInt(args[2])));
                                    // The helper's found flag records a match from inside the
                                    // anonymous BiConsumer, which can't assign to a local variable
                                    // of this method.
                                    RemoveRewardHelper helper = new RemoveRewardHelper();

                                    //Go through a copy: the reward is removed from the map itself
                                    new HashMap<Integer, Integer>(mission.getRewards()).forEach(new BiConsumer<Integer, Integer>() {
                                        @Override
                                        public void accept(Integer id, Integer amount) {

                                            // Rewards are keyed by item type ID with the amount as
                                            // value, so a reward matches when its key equals the
                                            // type ID of the searched item, whatever its amount.
                                            if(id.intValue() == search_for_item.getTypeId()){

                                                mission.getRewards().remove(id);
                                                helper.found = true;
                                                player.sendMessage(ChatColor.GOLD + "MS Info: " + ChatColor.AQUA + "Reward removed!");

                                            }
                                        }
                                    });

                                    // "Item not found" is sent only when no reward key matched the
                                    // given ID.
                                    if(!helper.found){

                                        player.sendMessage(ChatColor.RED + "Item not found!");
                                    }

                                    return true;

                                }catch (NumberFormatException exception){

                                    player.sendMessage(ChatColor.RED + "There is no Item with the ID: " + args[2]);
                                    return true;
                                }

                        }else{

                            player.sendMessage(ChatColor.RED + "There is no mission by the given ID!");
                            return true;
                        }

                    }else{

                        player.sendMessage(ChatColor.RED + "You don't habe permission!");
                        return true;
                    }

                }

                //WRONG USAGE
                else{

                    MissionManager.help(player, "none");
                    return true;
                }

            }else if(args.length == 4){

                //ADD REWARD TO MISSION ; USAGE; /ms addreward <MissionID> <ItemID> <Amount>
                if(args[0].equalsIgnoreCase("addreward")){

                    if(player.hasPermission("ms.admin")){

                            if(MissionManager.getMissionByID(args[1]) != null){

                                // item_material stays null both for a non-numeric ID and for a
                                // number with no Material, so both cases end in the single "no
                                // Item" message below.
                                Material item_material = null;
                                try{

                                    item_material = Material.getMaterial(Integer.parseInt(args[2]));
                                }catch(NumberFormatException e){

                                    //Not a number: no item, told below
                                }
                                ItemStack item_stack = item_material == null ? null : new ItemStack(item_material);

                                if(item_stack != null){

                                    try{

                                        // The amount must parse as an integer; text like "five"
                                        // falls to the NumberFormatException handler.
                                        Integer amount = Integer.parseInt(args[3]);

                                        // The check lets zero through and rejects only negative
                                        // amounts.
                                        if(amount >= 0){

                                            // The amount is placed on the stack before it is
                                            // handed to the mission; for example, "/ms addreward
                                            // <MissionID> 264 3" adds a stack of three of the
                                            // material with ID 264.
                                            item_stack.setAmount(amount);
                                            Mission mission = MissionManager.getMissionByID(args[1]);
                                            mission.addReward(item_stack);

                                            player.sendMessage(ChatColor.GOLD + "MS: " + ChatColor.AQUA + "Reward added to mission!");
                                            return true;

                                        }else{

                                            player.sendMessage(ChatColor.RED + "The amount must be greater then zero!");
                                            return true;
                                        }

                                    }catch(NumberFormatException e){

                                        player.sendMessage(ChatColor.RED + "The amount can only be a number!");
                                        return true;
                                    }

                                }else{

                                    player.sendMessage(ChatColor.RED + "There is no Item with the ID: " + args[2]);
                                    return true;
                                }

                            }else{

                                player.sendMessage(ChatColor.RED + "There is no mission by the given ID!");
                                return true;
                            }

                    }else{

                        player.sendMessage(ChatColor.RED + "You don't have permission!");
                        return true;
                    }
                }

                //WRONG USAGE
                else{

                    MissionManager.help(player, "none");
                    return true;
                }

            }
        }

        // Reached for commands other than ms, and for ms with more than four arguments, which fall
        // through every branch above.
        MissionManager.help(player, "none");
        return true;
    }
}
