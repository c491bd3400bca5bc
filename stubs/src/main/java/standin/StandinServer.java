// Stand-in for a Minecraft server (not CraftBukkit's code): plays the host's part for RPG Missions.
package standin;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.JavaPluginLoader;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

/**
 * The server: it loads one plugin, keeps the online players and the world "world" (saved in its folder),
 * and plays the game's part through the host actions below, each acting as the current player.
 * Messages to a player are printed as "[NAME] text", to the console as "[console] text", colours removed.
 */
public class StandinServer implements Server, PluginManager, ScoreboardManager, BukkitScheduler {

    private final File world_file;
    private final PrintStream out;
    private final StandinWorld world = new StandinWorld();
    private final Map<UUID, StandinPlayer> online = new LinkedHashMap<>();
    private final List<Runnable> tasks = new ArrayList<>();
    private final CommandSender console = message -> print("console", message);
    private StandinPlayer current;
    private JavaPlugin plugin;

    public StandinServer(File folder, PrintStream out) {
        this.world_file = new File(folder, "world/villagers.txt");
        this.out = out;
    }

    /** Loads the world and the plugin (a jar or classes folder with its plugin.yml), then enables it. */
    public void start(File plugin_file) throws Exception {
        Bukkit.setServer(this);
        world.load(world_file);
        plugin = new JavaPluginLoader(this).loadPlugin(plugin_file);
        plugin.onEnable();
    }

    /** Disables the plugin (it saves its data) and saves the world. */
    public void stop() throws IOException {
        plugin.onDisable();
        Handlers.clear();
        world.save(world_file);
    }

    public void print(String who, String message) {
        for (String line : ChatColor.stripColor(message).split("\n")) {
            out.println("[" + who + "] " + line);
        }
    }

    public StandinPlayer getCurrentPlayer() {
        return current;
    }

    // =====================================================================
    // Host actions

    /** NAME joins and becomes the current player; a player already online only becomes current. */
    public void join(String name, boolean op) {
        current = online.get(StandinPlayer.uuidOf(name));
        if (current == null) {
            current = new StandinPlayer(this, name, op, world.getSpawnLocation());
            online.put(current.getUniqueId(), current);
            out.println(name + " joined the game");
            Handlers.fire(new PlayerJoinEvent(current));
        }
    }

    /** The current player quits; the last other player online becomes current. */
    public void quit() {
        StandinPlayer player = current;
        Handlers.fire(new PlayerQuitEvent(player));
        online.remove(player.getUniqueId());
        out.println(player.getName() + " left the game");
        current = null;
        for (StandinPlayer other : online.values()) {
            current = other;
        }
    }

    /**
     * The current player says the message, printed as "&lt;NAME&gt; message" unless a listener cancelled it; then
     * the tasks that the listeners handed to the scheduler run, as on the server's next tick.
     */
    public void chat(String message) {
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(current, message);
        // The chat event is fired on this thread, whereas a real server fires a player's
        // AsyncPlayerChatEvent off the main thread.
        Handlers.fire(event);
        if (!event.isCancelled()) {
            out.println("<" + current.getName() + "> " + message);
        }
        // Queued tasks run only here, after a chat; a real scheduler runs them on the next tick,
        // whatever action came before.
        while (!tasks.isEmpty()) {
            tasks.remove(0).run();
        }
    }

    /** Runs a command line (without its slash) as the current player, or as the console when nobody is online. */
    public void command(String line) {
        CommandSender sender = current == null ? console : current;
        String[] parts = line.split(" ");
        String[] args = new String[parts.length - 1];
        System.arraycopy(parts, 1, args, 0, args.length);
        // Only the plugin's own commands are known here; server commands such as /help get the
        // unknown-command reply.
        PluginCommand command = plugin.getCommand(parts[0]);
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return;
        }
        try {
            command.execute(sender, parts[0], args);
        } catch (RuntimeException exception) {
            exception.printStackTrace();
            sender.sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command");
        }
    }

    /** The current player right-clicks the villager of that name; false if there is none. */
    public boolean click(String npc_name) {
        StandinVillager villager = world.getVillager(npc_name);
        if (villager == null) {
            return false;
        }
        Handlers.fire(new PlayerInteractEntityEvent(current, villager));
        return true;
    }

    /** The current player hits the villager of that name; whether it was hurt (null if there is none). */
    public Boolean hit(String npc_name) {
        StandinVillager villager = world.getVillager(npc_name);
        if (villager == null) {
            return null;
        }
        EntityDamageByEntityEvent event = new EntityDamageByEntityEvent(villager);
        Handlers.fire(event);
        if (!event.isCancelled()) {
            villager.damage(1);
        }
        return !event.isCancelled();
    }

    /** The current player kills a mob of that type, spawned for it; false for an unknown type. */
    public boolean kill(String type_name) {
        for (EntityType type : EntityType.values()) {
            if (type.getName().equalsIgnoreCase(type_name) && type != EntityType.PLAYER && type != EntityType.DROPPED_ITEM) {
                StandinMob mob = world.add(new StandinMob(type, UUID.randomUUID(), current.getLocation()));
                mob.killBy(current);
                Handlers.fire(new EntityDeathEvent(mob));
                return true;
            }
        }
        return false;
    }

    /** The current player breaks a block of that material and picks up its drop; false for an unknown id. */
    public boolean mine(int material_id) {
        Block block = blockOf(material_id);
        if (block == null) {
            return false;
        }
        Handlers.fire(new BlockBreakEvent(block, current));
        for (ItemStack drop : block.getDrops()) {
            StandinItem item = world.add(new StandinItem(current.getLocation(), drop));
            PlayerPickupItemEvent event = new PlayerPickupItemEvent(current, item);
            Handlers.fire(event);
            if (!event.isCancelled()) {
                world.remove(item);
                current.getInventory().addItem(drop);
            }
        }
        return true;
    }

    /** The current player drops one item of that material; false for an unknown id. */
    public boolean drop(int material_id) {
        Material material = Material.getMaterial(material_id);
        if (material == null) {
            return false;
        }
        StandinItem item = world.add(new StandinItem(current.getLocation(), new ItemStack(material, 1)));
        Handlers.fire(new PlayerDropItemEvent(current, item));
        return true;
    }

    /** The current player places a block of that material; false for an unknown id. */
    public boolean place(int material_id) {
        Block block = blockOf(material_id);
        if (block == null) {
            return false;
        }
        Handlers.fire(new BlockPlaceEvent(block, current));
        return true;
    }

    /** A block of that material, which drops one item of it; null for an unknown id. */
    private static Block blockOf(int material_id) {
        Material material = Material.getMaterial(material_id);
        return material == null ? null : () -> Collections.singletonList(new ItemStack(material, 1));
    }

    // =====================================================================
    // Server, PluginManager, ScoreboardManager, BukkitScheduler

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        // The plugin argument is ignored here; Bukkit keeps each plugin's handlers apart.
        Handlers.register(listener);
    }

    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        return new ArrayList<>(online.values());
    }

    @Override
    public ScoreboardManager getScoreboardManager() {
        return this;
    }

    @Override
    public Scoreboard getNewScoreboard() {
        return new StandinScoreboard();
    }

    @Override
    public BukkitScheduler getScheduler() {
        return this;
    }

    /** The task runs on the thread of the host actions, the server's main thread, after the action that handed it in. */
    @Override
    public BukkitTask runTask(Plugin plugin, Runnable task) {
        tasks.add(task);
        return new BukkitTask() {
        };
    }

    @Override
    public Player getPlayer(UUID id) {
        return online.get(id);
    }

    @Override
    public World getWorld(String name) {
        return world.getName().equals(name) ? world : null;
    }
}
