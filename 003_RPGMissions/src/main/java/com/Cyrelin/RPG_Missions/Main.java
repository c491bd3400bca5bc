/*
 * Starts and stops the missions plugin. onEnable constructs DataManager and MissionManager,
 * creates the "ms" command executor and three event listeners, and registers them with the server.
 * onDisable saves data through DataManager and then unregisters the per-player collect and kill
 * task listeners kept in JoinLeaveListener's static maps.
 */
package com.Cyrelin.RPG_Missions;

import com.Cyrelin.RPG_Missions.Commands.MSCommandExecutor;
import com.Cyrelin.RPG_Missions.Listener.CollectTaskListener;
import com.Cyrelin.RPG_Missions.Listener.JoinLeaveListener;
import com.Cyrelin.RPG_Missions.Listener.KillTaskListener;
import com.Cyrelin.RPG_Missions.Listener.MissionNPCHitListener;
import com.Cyrelin.RPG_Missions.Listener.MissionNPCInteractListener;
import com.Cyrelin.RPG_Missions.Mission.MissionManager;
import com.Cyrelin.RPG_Missions.Utils.DataManager;

import java.util.ArrayList;
import java.util.UUID;
import java.util.function.BiConsumer;

import org.bukkit.event.HandlerList;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    MissionNPCInteractListener mission_npc_interact_listener;
    MissionNPCHitListener mission_npc_hit_listener;
    JoinLeaveListener join_leave_listener;
    MSCommandExecutor ms_executor;

    @Override
    public void onEnable() {
        // Both managers are constructed before the command executor or any listener is registered,
        // so they exist before the first command or event can arrive.
        new DataManager();
        new MissionManager(this);

        ms_executor = new MSCommandExecutor(this);

        mission_npc_interact_listener = new MissionNPCInteractListener(this);
        mission_npc_hit_listener = new MissionNPCHitListener();
        join_leave_listener = new JoinLeaveListener(this);

        // The executor is set only for "ms", which is why MSCommandExecutor only has to handle
        // that name.
        getCommand("ms").setExecutor(ms_executor);

        getServer().getPluginManager().registerEvents(mission_npc_interact_listener, this);
        getServer().getPluginManager().registerEvents(mission_npc_hit_listener, this);
        getServer().getPluginManager().registerEvents(join_leave_listener, this);
    }
    @Override
    public void onDisable() {
       // Data is saved before the listeners are unregistered.
       DataManager.saveData();
       unregisterListeners();
    }

    private void unregisterListeners() {
        JoinLeaveListener.player_collect_listener_map.forEach(new BiConsumer<UUID, ArrayList<CollectTaskListener>>() {
            @Override
            public void accept(UUID uuid, ArrayList<CollectTaskListener> list) {
                if(!list.isEmpty()) {
                    for(CollectTaskListener listener : list) {
                        // HandlerList.unregisterAll(listener) takes this listener off every
                        // event's handler list.
                        HandlerList.unregisterAll(listener);
                    }
                    // This return only leaves accept for the current UUID, so forEach still goes
                    // on to the next player.
                    return;
                }
            }
        });

        JoinLeaveListener.player_kill_listener_map.forEach(new BiConsumer<UUID, ArrayList<KillTaskListener>>() {
            @Override
            public void accept(UUID uuid, ArrayList<KillTaskListener> list) {
                if(!list.isEmpty()) {
                    for(KillTaskListener listener : list) {
                        HandlerList.unregisterAll(listener);
                    }
                    return;
                }
            }
        });
    }
}
