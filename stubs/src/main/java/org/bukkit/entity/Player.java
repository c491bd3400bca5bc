// Stand-in for the Bukkit 1.12 API (not Bukkit's code): only what RPG Missions calls.
package org.bukkit.entity;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scoreboard.Scoreboard;

public interface Player extends LivingEntity, OfflinePlayer, CommandSender {

    boolean hasPermission(String name);

    PlayerInventory getInventory();

    void setScoreboard(Scoreboard scoreboard);
}
