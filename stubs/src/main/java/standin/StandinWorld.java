// Stand-in for a Minecraft server (not CraftBukkit's code): plays the host's part for RPG Missions.
package standin;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Villager;
import org.bukkit.inventory.ItemStack;

/** The world "world": its live entities; its villagers are kept in a file across a restart. */
public class StandinWorld implements World {

    private final List<StandinEntity> entities = new ArrayList<>();

    @Override
    public String getName() {
        return "world";
    }

    @Override
    public <T extends Entity> Collection<T> getEntitiesByClass(Class<T> cls) {
        List<T> found = new ArrayList<>();
        for (StandinEntity entity : entities) {
            if (cls.isInstance(entity)) {
                found.add(cls.cast(entity));
            }
        }
        return found;
    }

    @Override
    public <T extends Entity> T spawn(Location location, Class<T> clazz) throws IllegalArgumentException {
        // Only Villager.class spawns in this stub, and any other class throws
        // IllegalArgumentException, unlike Bukkit, whose World.spawn also creates other entity
        // types.
        if (clazz != Villager.class) {
            throw new IllegalArgumentException("This world spawns no " + clazz.getSimpleName());
        }
        return clazz.cast(add(new StandinVillager(UUID.randomUUID(), location)));
    }

    @Override
    public Item dropItemNaturally(Location location, ItemStack item) {
        // The item lands exactly at the given location here, while Bukkit's dropItemNaturally adds
        // a small random offset.
        return add(new StandinItem(location, item.clone()));
    }

    public Location getSpawnLocation() {
        // This is always 0, 64, 0 here, unlike Bukkit, which returns the world's own spawn point.
        return new Location(this, 0, 64, 0);
    }

    public <T extends StandinEntity> T add(T entity) {
        entities.add(entity);
        return entity;
    }

    public void remove(StandinEntity entity) {
        entities.remove(entity);
    }

    /** The villager whose custom name, colours removed, is the given one, or null. */
    public StandinVillager getVillager(String name) {
        for (StandinVillager villager : getEntitiesByClass(StandinVillager.class)) {
            if (name.equals(ChatColor.stripColor(villager.getCustomName()))) {
                return villager;
            }
        }
        return null;
    }

    /** One line a villager: UUID, x, y, z and custom name, tab-separated. */
    public void save(File file) throws IOException {
        List<String> lines = new ArrayList<>();
        for (StandinVillager villager : getEntitiesByClass(StandinVillager.class)) {
            Location location = villager.getLocation();
            String name = villager.getCustomName() == null ? "" : villager.getCustomName();
            lines.add(villager.getUniqueId() + "\t" + location.getX() + "\t" + location.getY() + "\t" + location.getZ() + "\t" + name);
        }
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), lines, StandardCharsets.UTF_8);
    }

    public void load(File file) throws IOException {
        if (!file.exists()) {
            return;
        }
        for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
            String[] parts = line.split("\t", 5);
            Location location = new Location(this, Double.parseDouble(parts[1]), Double.parseDouble(parts[2]), Double.parseDouble(parts[3]));
            StandinVillager villager = add(new StandinVillager(UUID.fromString(parts[0]), location));
            villager.setCustomName(parts[4].isEmpty() ? null : parts[4]);
        }
    }
}
