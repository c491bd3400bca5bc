// Stand-in for the Bukkit 1.12 API (not Bukkit's code): only what RPG Missions calls.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;

public interface Entity {

    EntityType getType();

    UUID getUniqueId();

    Location getLocation();

    World getWorld();

    void setCustomName(String name);

    void setCustomNameVisible(boolean flag);
}
