/*
 * Drives each player's progress through missions. Accepting a mission puts the mission and its
 * first task into the player's active lists in DataManager, registers a kill or collect listener
 * for that task, and refreshes the mission board. registerNextTask swaps in the following task,
 * and onMissionFinish pays out rewards and clears the mission and its last task. Player state
 * lives in DataManager's per-UUID mission and task lists, live listeners sit in
 * JoinLeaveListener's per-UUID kill and collect maps, and their saved progress sits in
 * DataManager's saver lists. Every method is static and depends on the plugin reference set by the
 * constructor, so an instance must exist before any listener is registered.
 */
package com.Cyrelin.RPG_Missions.Mission;

import com.Cyrelin.RPG_Missions.Listener.CollectTaskListener;
import com.Cyrelin.RPG_Missions.Listener.JoinLeaveListener;
import com.Cyrelin.RPG_Missions.Listener.KillTaskListener;
import com.Cyrelin.RPG_Missions.Main;
import com.Cyrelin.RPG_Missions.Mission.MissionBoard.MissionboardManager;
import com.Cyrelin.RPG_Missions.Mission.MissionTask.CollectTask;
import com.Cyrelin.RPG_Missions.Mission.MissionTask.KillTask;
import com.Cyrelin.RPG_Missions.Mission.MissionTask.MissionTask;
import com.Cyrelin.RPG_Missions.Mission.MissionTask.Saver.CollectTaskSaver;
import com.Cyrelin.RPG_Missions.Mission.MissionTask.Saver.KillTaskSaver;
import com.Cyrelin.RPG_Missions.Mission.NPC.MissionNPC;
import com.Cyrelin.RPG_Missions.Utils.DataManager;
import com.Cyrelin.RPG_Missions.Utils.GetMissionHelper;

import java.util.ArrayList;
import java.util.UUID;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.ItemStack;

public class MissionManager {

    /**
     * Shared by every static method for Bukkit listener registration. It is null until the
     * constructor runs, and each new instance replaces it.
     */
    static Main plugin;
    public MissionManager(Main plugin){
        MissionManager.plugin = plugin;
    }

    // HELPER FUNCTIONS
    // =========================================================================================================
    // CHECK IF PLAYER IS ON MISSION
    public static Boolean isPlayerOnMission(Player player, Mission mission){
        // Relies on Mission equality through contains. It expects the player's entry to exist
        // already in player_currently_active_missions, because the result of the lookup is used
        // without a check.
        if(DataManager.player_currently_active_missions.get(player.getUniqueId()).contains(mission))
            return true;
        return false;
    }

    // CHECK IF PLAYER IS ON TASK
    public static Boolean isPlayerOnTask(Player player, MissionTask task){
        // Same pattern as the mission check: MissionTask equality via contains, against the
        // player's existing active-task list.
        if(DataManager.player_currently_active_tasks.get(player.getUniqueId()).contains(task))
            return true;
        return false;
    }

    // WHEN A PLAYER ACCEPTS A NEW MISSION
    public static void onMissionAccept(Player player, Mission mission){
        // ADD MISSION TO ACTIVE MISSION OF PLAYER
        DataManager.player_currently_active_missions.get(player.getUniqueId()).add(mission);

        // GET THE FIRST TASK OF THE NEW MISSION AND CHECK ITS TYPE
        // REGISTER TASK AND CREATE LISTENER
        if(!mission.mission_tasks.isEmpty()){
            // GET FIRST TASK
            MissionTask first_task = mission.mission_tasks.get(0);

            // ADD TASK TO CURRENT TASK OF PLAYER
            DataManager.player_currently_active_tasks.get(player.getUniqueId()).add(first_task);

            // CHECK TYPE
            if(first_task.getTaskType().equals(0)){
                // Task type 0 marks a kill task and 1 a collect task throughout this class, and
                // the cast depends on that pairing. Any other type leaves the task in the active
                // list but creates no listener and sends no message. A mission with no tasks is
                // still added as active, but no task, listener or board reload follows.
                KillTask kill_task = (KillTask) first_task;
                // Starts tracking kills for this player and task; createTaskListener stores the
                // listener per player and registers it with Bukkit.
                createTaskListener(player, mission, kill_task);
                player.sendMessage(ChatColor.GOLD + "MS Info: " + ChatColor.AQUA + "At first you have to kill " +
                        kill_task.getRequiredKills() + " " + kill_task.getRequiredEntity().getName() + "/s!");
            }
            else if(first_task.getTaskType().equals(1)){
                CollectTask collect_task = (CollectTask) first_task;
                createTaskListener(player, mission, collect_task);
                // The required item is stored as a numeric id and is turned into a Material name
                // through Material.getMaterial(int) only for the chat text.
                player.sendMessage(ChatColor.GOLD + "MS Info: " + ChatColor.AQUA + "At first you have to collect " +
                        collect_task.getRequiredAmount() + " " + Material.getMaterial(collect_task.getRequiredID().intValue()).name() + "/s!");
            }

            // RELOAD BOARD
            reloadBoard(player);
        }
    }

    // WHEN A PLAYER FINISHES A MISSION
    public static void onMissionFinish(Player player, Mission mission){
        // GIVE PLAYER THE REWARDS OF THE MISSION
        if(!mission.rewards.isEmpty()){
            // Each reward stack is cloned, so the inventory receives a copy rather than the
            // ItemStack held in the mission's reward list. After the rewards, only the mission's
            // last task is removed from the player's active tasks. The method therefore assumes
            // the player has reached that task, and the mission's task list must be non-empty for
            // the size-1 lookup.
            for(ItemStack stack : mission.getRewards()){
                // WHAT DOES NOT FIT IN THE INVENTORY IS DROPPED AT THE PLAYER
                for(ItemStack left_over : player.getInventory().addItem(stack.clone()).values()){
                    // addItem returns the stacks it could not fit, and each leftover is dropped at
                    // the player's location, so a full inventory loses nothing. Example: a 64-item
                    // reward with room for 40 places 40 and drops the other 24.
                    player.getWorld().dropItemNaturally(player.getLocation(), left_over);
                }
            }
        }

        // GET LAST + CURRENT TASK OF PLAYER FROM THIS MISSION
        // AND REMOVE IT FROM THE CURRENT TASKS OF THE PLAYER
        removeTaskFromCurrentTasks(mission.getTasks().get(mission.getTasks().size()-1), player);

        // REMOVE MISSION FROM PLAYER CURRENT MISSIONS LIST
        removeMissionFromCurrentMissions(mission, player);


        // RELOAD BOARD
        reloadBoard(player);
    }

    // CHECK IF THE TASK IS THE LAST TASK IN THE MISSION
    public static Boolean isLastTask(Mission mission, MissionTask task){
        // indexOf gives -1 for a task not in the mission, which matches size-1 only when the
        // mission has no tasks. Example: tasks [a, b, c] give size-1 = 2, so only c returns true.
        if(mission.getTasks().indexOf(task) == mission.getTasks().size()-1)
            return true;
        return false;
    }

    // GET INDEX OF THE PLAYERS CURRENT TASK OF THIS MISSION IN HIS ACTIVE TASKS
    public static Integer getIndexOfTask(Player player, Mission mission){
        // GO THROUGH THE CURRENT TASKS OF THAT MISSION FROM THE PLAYER AND GET INDEX
        if(!DataManager.player_currently_active_tasks.get(player.getUniqueId()).isEmpty()){
            // RETURN INDEX IF THE TASK IS IN THE PLAYERS CURRENT ACTIVE TASKS
            for(MissionTask current_task : DataManager.player_currently_active_tasks.get(player.getUniqueId())){
                // Scans the player's active tasks in order and settles on the first one that
                // belongs to this mission and whose task id also appears in the mission; the inner
                // loop only confirms that the id exists there.
                for(MissionTask task_in_mission : mission.getTasks()){
                    if(current_task.getMission().equals(mission) && current_task.getTaskId().equals(task_in_mission.getTaskId())){
                        // The returned index points into the player's active task list, not into
                        // the mission's task list. indexOf finds the first equal element, which is
                        // this task unless an equal task appears earlier.
                        return DataManager.player_currently_active_tasks.get(player.getUniqueId()).indexOf(current_task);
                    }
                }
            }

        }
        // null, not -1, means the player has no active task for this mission or no active tasks at
        // all, so a caller must check for null before unboxing.
        return null;
    }

    // GET THE NEXT TASK FOR A PLAYER AFTER A TASK IS FINNISHED
    public static MissionTask getNextTask(Player player, Mission mission){
        // RETURN NULL IF THERE IS NO NEXT TASK
        if(!DataManager.player_currently_active_tasks.get(player.getUniqueId()).isEmpty()){

            // Matching compares mission id and task id ignoring case, unlike the exact comparisons
            // in getIndexOfTask. Example: with mission tasks [t1, t2, t3] and t2 active, the match
            // sits at index 1 and t3 is returned.
            for(MissionTask task : DataManager.player_currently_active_tasks.get(player.getUniqueId())){
                for(MissionTask task_in_mission_list : mission.mission_tasks){
                    // IF TASK = TASK IN MISSION LIST
                    if(task.getMission().getId().equalsIgnoreCase(task_in_mission_list.getMission().getId()) &&
                            task.getTaskId().equalsIgnoreCase(task_in_mission_list.getTaskId())){

                        // IF ITS THE LAST TASK DONT RETURN NEXT TASK
                        if(!(mission.getTasks().size() -1 == mission.getTasks().indexOf(task_in_mission_list))){
                            // RETURN TASK + 1
                            return mission.mission_tasks.get( mission.mission_tasks.indexOf(task_in_mission_list) +1);
                        }


                    }
                }
            }
        }
        // Reached when no active task matches this mission or when the matched task is the last
        // one, so null covers both a finished mission and a player with no active task for it.
        return null;
    }

    // GET TASK BY ID FOR A MISSION
    public static MissionTask getTaskByID(Mission mission, String id){
        // Task ids are compared exactly and case-sensitively. The first task with that id is
        // returned, and null means no match or a mission without tasks.
        if(!mission.getTasks().isEmpty()){
            for(MissionTask task : mission.getTasks()){
                if(task.getTaskId().equals(id)){
                    return task;
                }
            }
            return null;
        }
        return null;
    }

    // GET MISSION BY ID
    public static Mission getMissionByID(String id){
        // The anonymous Consumer can only read effectively final locals, so the match is written
        // into a mutable helper object rather than a local variable.
        GetMissionHelper helper = new GetMissionHelper();
        DataManager.mission_list.forEach(new Consumer<Mission>() {
                    @Override
                    public void accept(Mission mission) {
                        // There is no early exit: every mission is visited, and if ids repeat, the
                        // last match in mission_list wins. With no match, whatever the new
                        // helper's mission field holds is returned.
                        if(mission.getId().equals(id)){
                            helper.mission = mission;
                        }
                    }
                });
        return helper.mission;
    }

    // GET VILLAGER BY ENTITY UUID
    public static Villager getMissionNPC(MissionNPC npc, World world){
        // Villagers are found by the UUID stored in the MissionNPC, so the entity must currently
        // exist in the given world to be found.
        UUID look_for_id = npc.getUniqueId();
        Villager return_villager = null;

        // The world is fetched again by its name through Bukkit instead of being used directly.
        // The scan runs over every villager in that world and stops at the first UUID match.
        for(Villager villager : Bukkit.getWorld(world.getName()).getEntitiesByClass(Villager.class)){
            if(villager.getUniqueId().equals(look_for_id)){
                return_villager = villager;
                break;
            }
        }

        // null when no villager with that UUID is present in the world.
        return return_villager;
    }

    // CHECK IF NAME ALREADY EXISTS
    public static Boolean isNPCNameAvailable(String name){
        // Names are compared ignoring case, so "Guard" counts as taken when an NPC named "guard"
        // exists. The loop returns false on the first clash and returns true only after checking
        // every NPC.
        for(MissionNPC npc : DataManager.mission_npc_list){
            String name_from_npc = npc.getName();
            if(name.equalsIgnoreCase(name_from_npc)){
                return false;
            }
        }
        return true;
    }

    // GET ALL TASKS FOR A SPECIFIC MISSION ID
    public static ArrayList<MissionTask> getTasksForID(Integer mission_id){
        // mission_id is treated as a 1-based position in mission_list, not as the mission's own
        // id: id 1 reads index 0. The returned list is the mission's own task list, so changes
        // made to it alter the mission.
        return DataManager.mission_list.get(mission_id-1).mission_tasks;
    }

    // REGISTER A NEXT TASK FOR A PLAYER AND CREATE A LISTENER
    public static void registerNextTask(MissionTask next_task, Player player){
        // GET MISSION
        Mission mission = next_task.getMission();

        // ADD NEXT TASK TO CURRENT TASKS OF PLAYER
        ArrayList<MissionTask> task_list = DataManager.player_currently_active_tasks.get(player.getUniqueId());
        // The new task takes the place of the player's first active task from the same mission and
        // keeps its position in the list. set does not change the list's size, and the break stops
        // after one replacement. If no task of that mission is active, nothing is added, though
        // the listener below is still created.
        for(MissionTask task_in_list : task_list){
            if(task_in_list.getMission().getId().equalsIgnoreCase(next_task.getMission().getId())){
                // REPLACE TASK WITH NEW TASK
                task_list.set(task_list.indexOf(task_in_list), next_task);
                break;
            }
        }

        // GET TYPE OF NEW TASK AND CREATE LISTENER
        if(next_task.getTaskType().equals(0)){
            // Same type dispatch as onMissionAccept: 0 creates a kill listener and 1 a collect
            // listener. Any other type gets neither a listener nor a message, though the board
            // still reloads.
            KillTask killtask = (KillTask) next_task;
            createTaskListener(player, mission, killtask);
            player.sendMessage(ChatColor.GOLD + "MS Info: " + ChatColor.AQUA + "You have to kill " + killtask.getRequiredKills() + " " + killtask.getRequiredEntity().getName() + "/s!");
        }
        else if(next_task.getTaskType().equals(1)){
            CollectTask collecttask = (CollectTask) next_task;
            createTaskListener(player, mission, collecttask);
            player.sendMessage(ChatColor.GOLD + "MS Info: " + ChatColor.AQUA + "You have to collect " + collecttask.getRequiredAmount() + " " + Material.getMaterial(collecttask.getRequiredID().intValue()).name() + "/s!");
        }

        // RELOAD BOARD
        reloadBoard(player);
    }

    // FUNCTION FOR HELP PAGE
    public static void help(Player player, String id){
        // id selects one help entry, and every comparison ignores case. "all" prints the full
        // command list, a command name prints its usage line, "none" points to /ms, and any other
        // value sends nothing.
        if(id.equalsIgnoreCase("all")){
            player.sendMessage(ChatColor.RED + "==========RPG Missions Help==========");
            player.sendMessage(ChatColor.GOLD + "/ms listmissions" + ChatColor.AQUA + " Lists all missions with their ID...");
            player.sendMessage(ChatColor.GOLD + "/ms createmission <name>" + ChatColor.AQUA + " Creates a mission with the given title...");
            player.sendMessage(ChatColor.GOLD + "/ms removemission <mission id>" + ChatColor.AQUA + " Removes a mission...");
            player.sendMessage(ChatColor.GOLD + "/ms createnpc <misison id> <name>" + ChatColor.AQUA + " Creates mission NPC for the given mission...");
            player.sendMessage(ChatColor.GOLD + "/ms removenpc <mission id>" + ChatColor.AQUA + " Removes a mission npc...");
            player.sendMessage(ChatColor.GOLD + "/ms addtask <mission id> <task type>" + ChatColor.AQUA + " Adds a task to a mission...");
            player.sendMessage(ChatColor.GOLD + "/ms removetask <mission id> <task id>" + ChatColor.AQUA + " Removes a task from a mission...");
            player.sendMessage(ChatColor.GOLD + "/ms addreward <mission id>" + ChatColor.AQUA + " Adds a reward for the given mission...");
            player.sendMessage(ChatColor.GOLD + "/ms removereward <mission id> <item id>" + ChatColor.AQUA + "Removes a reward from a mission...");
            player.sendMessage(ChatColor.GOLD + "/ms listtasks" + ChatColor.AQUA + "Shows information about your currenttaks...");
            player.sendMessage(ChatColor.GOLD + "/ms listtasks <mission id>" + ChatColor.AQUA + "Shows information about the tasks from a specific mission!...");
            player.sendMessage(ChatColor.GOLD + "/ms board" + ChatColor.AQUA + "Enables/Disables your Missionboard!...");
            player.sendMessage(ChatColor.GOLD + "/ms cancel <mission id>" + ChatColor.AQUA + "Cancels the given mission!...");
            player.sendMessage(ChatColor.RED + "==========RPG Missions Help==========");
        }
        else if(id.equalsIgnoreCase("createmission")){
            player.sendMessage(ChatColor.GOLD + "MS Info: " + ChatColor.AQUA + "/ms createmission <name>");
        }
        else if(id.equalsIgnoreCase("removemission")){
            player.sendMessage(ChatColor.GOLD + "MS Info: " + ChatColor.AQUA + "/ms removemission <mission id>");
        }
        else if(id.equalsIgnoreCase("createnpc")){
            player.sendMessage(ChatColor.GOLD + "MS Info: " + ChatColor.AQUA + "/ms createnpc <misison id> <name>");
        }
        else if(id.equalsIgnoreCase("removenpc")){
            player.sendMessage(ChatColor.GOLD + "MS Info: " + ChatColor.AQUA + "/ms removenpc <mission id>");
        }
        else if(id.equalsIgnoreCase("addtask")){
            player.sendMessage(ChatColor.GOLD + "MS Info: " + ChatColor.AQUA + "/ms addtask <mission id> <task type>");
        }
        else if(id.equalsIgnoreCase("removetask")){
            player.sendMessage(ChatColor.GOLD + "MS Info: " + ChatColor.AQUA + "/ms removetask <mission id> <task id>");
        }
        else if(id.equalsIgnoreCase("addreward")){
            player.sendMessage(ChatColor.GOLD + "MS Info: " + ChatColor.AQUA + "/ms addreward <mission id> <item id> <amount>");
        }
        else if(id.equalsIgnoreCase("removereward")){
            player.sendMessage(ChatColor.GOLD + "MS Info: " + ChatColor.AQUA + "/ms removereward <mission id> <item id>");
        }
        else if(id.equalsIgnoreCase("none")){
            player.sendMessage(ChatColor.GOLD + "MS Info: " + ChatColor.AQUA + "Type " + ChatColor.RED + "/ms" + ChatColor.AQUA + " to get help.");
        }
    }

    // ===========================================================================================================
    // LISTENER REGISTERS

    // CREATE A TASK LISTENER FOR THE PLAYER AND THE MISSION TASK
    public static void createTaskListener(Player player, Mission mission, MissionTask task){
        if(task.getTaskType().equals(0)){
            // Each call builds a new listener bound to this player, mission and task, stores it in
            // the map and registers it with Bukkit using the static plugin, so the constructor
            // must have run first. Calling this twice for the same task registers two listeners.
            KillTaskListener listener = new KillTaskListener(mission, (KillTask) task, player);

            // REGISTER LISTENER
            if(!JoinLeaveListener.player_kill_listener_map.containsKey(player.getUniqueId())){
                ArrayList<KillTaskListener> list = new ArrayList<>();
                list.add(listener);
                JoinLeaveListener.player_kill_listener_map.put(player.getUniqueId(), list);
            }
            else{
                JoinLeaveListener.player_kill_listener_map.get(player.getUniqueId()).add(listener);
            }
            // REGISTER OBJECT
            Bukkit.getServer().getPluginManager().registerEvents(listener, plugin);
        }
        else if(task.getTaskType().equals(1)){
            // The collect path mirrors the kill path but uses its own map, which keeps kill and
            // collect listeners apart for the removal methods.
            CollectTaskListener listener = new CollectTaskListener(mission, (CollectTask) task, player);

            // REGISTER LISTENER
            if(!JoinLeaveListener.player_collect_listener_map.containsKey(player.getUniqueId())){
                ArrayList<CollectTaskListener> list = new ArrayList<>();
                list.add(listener);
                JoinLeaveListener.player_collect_listener_map.put(player.getUniqueId(), list);
            }
            else{
                JoinLeaveListener.player_collect_listener_map.get(player.getUniqueId()).add(listener);
            }
            // REGISTER OBJECT
            Bukkit.getServer().getPluginManager().registerEvents(listener, plugin);
        }

    }

    // REMOVE TASKS FOR MISSION
    public static void removeTaskListenerForMission(Mission mission){
        // Every player's kill listeners are checked. Those whose mission id matches are
        // unregistered from all Bukkit events, have their saved progress dropped, and are then
        // taken out of the list.
        JoinLeaveListener.player_kill_listener_map.forEach(new BiConsumer<UUID, ArrayList<KillTaskListener>>() {
            @Override
            public void accept(UUID uuid, ArrayList<KillTaskListener> list) {
                ArrayList<KillTaskListener> list_to_remove = new ArrayList<>();
                for(KillTaskListener listener : list){
                    if(listener.mission.getId().equals(mission.getId())){
                        // UNREGISTER
                        HandlerList.unregisterAll(listener);
                        // REMOVE SAVER
                        removeKillTaskListenerSaver(listener);
                        // ADD LISTENER TO REMOVE LIST
                        list_to_remove.add(listener);
                    }
                }
                // REMOVE TASKS THRU OTHER FOR LOOP FROM 'main' LIST IF SIZE != 0
                if(!list_to_remove.isEmpty()){
                    // Removal happens in a second loop because removing from list inside its own
                    // for-each would throw ConcurrentModificationException. The player's entry
                    // stays in the map even when its list becomes empty.
                    for(KillTaskListener listener_to_remove : list_to_remove){
                        list.remove(listener_to_remove);
                    }
                    list_to_remove.clear();
                }
            }
        });

        // Collect listeners go through the same steps against player_collect_listener_map.
        JoinLeaveListener.player_collect_listener_map.forEach(new BiConsumer<UUID, ArrayList<CollectTaskListener>>() {
            @Override
            public void accept(UUID uuid, ArrayList<CollectTaskListener> list) {
                ArrayList<CollectTaskListener> list_to_remove = new ArrayList<>();
                for(CollectTaskListener listener : list){
                    if(listener.mission.getId().equals(mission.getId())){
                        // UNREGISTER
                        HandlerList.unregisterAll(listener);
                        // REMOVE SAVER
                        removeCollectTaskListenerSaver(listener);
                        // ADD LISTENER TO REMOVE LIST
                        list_to_remove.add(listener);
                    }
                }
                // REMOVE TASKS THRU OTHER FOR LOOP FROM 'main' LIST IF SIZE != 0
                if(!list_to_remove.isEmpty()){
                    for(CollectTaskListener listener_to_remove : list_to_remove){
                        list.remove(listener_to_remove);
                    }
                    list_to_remove.clear();
                }
            }
        });
    }

    // REMOVE LISTENER FOR TASK
    public static void removeTaskListenerForTask(MissionTask task){
        // DELETE KILL LISTENERS
        JoinLeaveListener.player_kill_listener_map.forEach(new BiConsumer<UUID, ArrayList<KillTaskListener>>() {
            @Override
            public void accept(UUID uuid, ArrayList<KillTaskListener> list) {
                ArrayList<KillTaskListener> list_to_remove = new ArrayList<>();
                for(KillTaskListener listener : list){
                    // Here a listener must match both the task's mission id and its task id, so
                    // the other tasks of the same mission keep their listeners.
                    if(listener.mission.getId().equals(task.getMission().getId()) && listener.task.getTaskId().equals(task.getTaskId())){
                        // UNREGISTER
                        HandlerList.unregisterAll(listener);
                        // REMOVE SAVER
                        removeKillTaskListenerSaver(listener);
                        // ADD LISTENER TO REMOVE LIST
                        list_to_remove.add(listener);
                    }
                }
                // REMOVE TASKS THRU OTHER FOR LOOP FROM 'main' LIST IF SIZE != 0
                if(!list_to_remove.isEmpty()){
                    for(KillTaskListener listener_to_remove : list_to_remove){
                        list.remove(listener_to_remove);
                    }
                    list_to_remove.clear();
                }
            }
        });

        // DELETE COLLECT LISTENERS
        JoinLeaveListener.player_collect_listener_map.forEach(new BiConsumer<UUID, ArrayList<CollectTaskListener>>() {
            @Override
            public void accept(UUID uuid, ArrayList<CollectTaskListener> list) {
                ArrayList<CollectTaskListener> list_to_remove = new ArrayList<>();
                for(CollectTaskListener listener : list){
                    // Same two-field match and deferred removal as for kill listeners.
                    if(listener.mission.getId().equals(task.getMission().getId()) && listener.task.getTaskId().equals(task.getTaskId())){
                        // UNREGISTER
                        HandlerList.unregisterAll(listener);
                        // REMOVE SAVER
                        removeCollectTaskListenerSaver(listener);
                        // ADD LISTENER TO REMOVE LIST
                        list_to_remove.add(listener);
                    }
                }
                // REMOVE TASKS THRU OTHER FOR LOOP FROM 'main' LIST IF SIZE != 0
                if(!list_to_remove.isEmpty()){
                    for(CollectTaskListener listener_to_remove : list_to_remove){
                        list.remove(listener_to_remove);
                    }
                    list_to_remove.clear();
                }
            }
        });
    }

    // REMOVE LISTENER SAVERS
    public static void removeKillTaskListenerSaver(KillTaskListener listener){
        // Savers are linked to listeners only through listener_uuid. Every saver sharing that UUID
        // is gathered first and removed afterwards, which keeps removal out of the iteration.
        ArrayList<KillTaskSaver> remove_list = new ArrayList<>();

        for(KillTaskSaver saver : DataManager.killtask_saver_list){
            if(saver.listener_uuid.equals(listener.listener_uuid)){
                remove_list.add(saver);
            }
        }

        for(KillTaskSaver saver_to_remove : remove_list){
            DataManager.killtask_saver_list.remove(saver_to_remove);
        }

    }

    /**
     * Collect counterpart of removeKillTaskListenerSaver, matching collecttask_saver_list entries
     * by listener_uuid.
     */
    public static void removeCollectTaskListenerSaver(CollectTaskListener listener){
        ArrayList<CollectTaskSaver> remove_list = new ArrayList<>();
        for(CollectTaskSaver saver : DataManager.collecttask_saver_list){
            if(saver.listener_uuid.equals(listener.listener_uuid)){
                remove_list.add(saver);
            }
        }
        for(CollectTaskSaver saver_to_remove : remove_list){
            DataManager.collecttask_saver_list.remove(saver_to_remove);
        }
    }




    // REMOVE MISSION FROM CURRENT MISSIONS OF PLAYER
    public static void removeMissionFromCurrentMissions(Mission mission, Player player){
        // Walks the whole map to reach one player's entry. A mission matches only when both its id
        // and its mission name equal those of the given mission, and every match is removed,
        // duplicates included.
        DataManager.player_currently_active_missions.forEach(new BiConsumer<UUID, ArrayList<Mission>>() {
            @Override
            public void accept(UUID uuid, ArrayList<Mission> list) {
                // IF SAME PLAYER
                if(uuid.equals(player.getUniqueId())){
                    // REMOVE MISSION FROM PLAYERS CURRENT MISSION LIST
                    ArrayList<Mission> remove_list = new ArrayList<>();
                    for(Mission mission_in_list : list){
                        if(mission_in_list.getId().equals(mission.getId()) && mission_in_list.getMissionName().equals(mission.getMissionName())){
                            remove_list.add(mission_in_list);
                        }
                    }
                    for(Mission mission_remove : remove_list){
                        list.remove(mission_remove);
                    }
                }
            }
        });
    }

    // REMOVE TASK FROM CURRENT TASKS
    public static void removeTaskFromCurrentTasks(MissionTask task, Player player){
        // Same approach for tasks: this player's entries that share the given task's mission id
        // and task id are all removed, and other players' lists are untouched.
        DataManager.player_currently_active_tasks.forEach(new BiConsumer<UUID, ArrayList<MissionTask>>() {
            @Override
            public void accept(UUID uuid, ArrayList<MissionTask> list) {
                // IF ITS THE SAME PLAYER
                if(uuid.equals(player.getUniqueId())){
                    // REMOVE TASK FROM PLAYERS CURRENT TASK LIST
                    ArrayList<MissionTask> remove_list = new ArrayList<>();
                    for(MissionTask missiontask_in_list : list){
                        if(missiontask_in_list.getMission().getId().equals(task.getMission().getId()) && missiontask_in_list.getTaskId().equals(task.getTaskId())){
                            remove_list.add(missiontask_in_list);
                        }
                    }
                    for(MissionTask missiontask_remove : remove_list){
                        list.remove(missiontask_remove);
                    }
                }
            }
        });
    }

    // RELOADS THE BOARD FOR A PLAYER IF HIS BOARD IS ENABLED
    public static void reloadBoard(Player player){
        // Players without an entry in scoreboard_map are skipped, so calling this after every
        // state change sends no board update to them.
        if(MissionboardManager.scoreboard_map.containsKey(player.getUniqueId())){
            MissionboardManager.reloadMissionBoard(player);
        }
    }
}
