// Stand-in for a Minecraft server (not CraftBukkit's code): plays the host's part for RPG Missions.
package standin;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.Scoreboard;

/** A player of an offline-mode server: his UUID comes from his name; an op has every permission, others none. */
public class StandinPlayer extends StandinMob implements Player {

    private final StandinServer server;
    private final String name;
    private final boolean op;
    private final StandinInventory inventory = new StandinInventory();
    private Scoreboard scoreboard = new StandinScoreboard();

    public StandinPlayer(StandinServer server, String name, boolean op, Location location) {
        super(EntityType.PLAYER, uuidOf(name), location);
        this.server = server;
        this.name = name;
        this.op = op;
    }

    public static UUID uuidOf(String name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public String getName() {
        return name;
    }

    @Override
    public void sendMessage(String message) {
        server.print(name, message);
    }

    @Override
    public boolean hasPermission(String permission) {
        return op;
    }

    @Override
    public StandinInventory getInventory() {
        return inventory;
    }

    @Override
    public void setScoreboard(Scoreboard scoreboard) {
        this.scoreboard = scoreboard;
    }

    public Scoreboard getScoreboard() {
        return scoreboard;
    }

    @Override
    public boolean isOnline() {
        return server.getPlayer(getUniqueId()) == this;
    }
}
