// Stand-in for the Bukkit 1.12 API (not Bukkit's code): only what RPG Missions calls.
package org.bukkit.entity;

import org.bukkit.potion.PotionEffect;

public interface LivingEntity extends Entity {

    Player getKiller();

    void setRemoveWhenFarAway(boolean remove);

    boolean addPotionEffect(PotionEffect effect);

    void damage(double amount);
}
