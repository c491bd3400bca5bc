// Stand-in for the Bukkit 1.12 API (not Bukkit's code): only what RPG Missions calls.
package org.bukkit.entity;

public interface Villager extends LivingEntity {

    void setAdult();
}
