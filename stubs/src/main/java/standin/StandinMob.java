// Stand-in for a Minecraft server (not CraftBukkit's code): plays the host's part for RPG Missions.
package standin;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;

/** A living entity: damage that brings its health to 0 kills it and takes it out of the world. */
public class StandinMob extends StandinEntity implements LivingEntity {

    private double health = 20;
    private Player killer;

    public StandinMob(EntityType type, UUID uuid, Location location) {
        super(type, uuid, location);
    }

    @Override
    public Player getKiller() {
        return killer;
    }

    @Override
    public void setRemoveWhenFarAway(boolean remove) {
    }

    @Override
    public boolean addPotionEffect(PotionEffect effect) {
        return true;
    }

    @Override
    public void damage(double amount) {
        health -= amount;
        if (health <= 0) {
            ((StandinWorld) getWorld()).remove(this);
        }
    }

    /** Killed by the player: his last hit. */
    public void killBy(Player player) {
        this.killer = player;
        damage(health);
    }
}
