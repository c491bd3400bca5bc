// Stand-in for the Bukkit 1.12 API (not Bukkit's code): only what RPG Missions calls.
package org.bukkit;

import java.util.Collection;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public interface Server {

    PluginManager getPluginManager();

    Collection<? extends Player> getOnlinePlayers();

    ScoreboardManager getScoreboardManager();

    Player getPlayer(UUID id);

    World getWorld(String name);

    BukkitScheduler getScheduler();
}
