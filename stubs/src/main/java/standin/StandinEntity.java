// Stand-in for a Minecraft server (not CraftBukkit's code): plays the host's part for RPG Missions.
package standin;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

/** An entity in the stand-in world. */
public class StandinEntity implements Entity {

    private final EntityType type;
    private final UUID uuid;
    private final Location location;
    private String custom_name;

    public StandinEntity(EntityType type, UUID uuid, Location location) {
        this.type = type;
        this.uuid = uuid;
        this.location = location;
    }

    @Override
    public EntityType getType() {
        return type;
    }

    @Override
    public UUID getUniqueId() {
        return uuid;
    }

    @Override
    public Location getLocation() {
        return location;
    }

    @Override
    public World getWorld() {
        return location.getWorld();
    }

    @Override
    public void setCustomName(String name) {
        this.custom_name = name;
    }

    public String getCustomName() {
        return custom_name;
    }

    /**
     * The flag is ignored in this stub, unlike Bukkit, where it sets whether the custom name shows
     * above the entity.
     */
    @Override
    public void setCustomNameVisible(boolean flag) {
    }
}
