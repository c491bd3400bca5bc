// Stand-in for a Minecraft server (not CraftBukkit's code): plays the host's part for RPG Missions.
package standin;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Villager;

public class StandinVillager extends StandinMob implements Villager {

    public StandinVillager(UUID uuid, Location location) {
        super(EntityType.VILLAGER, uuid, location);
    }

    @Override
    public void setAdult() {
    }
}
