// Stand-in for a Minecraft server (not CraftBukkit's code): plays the host's part for RPG Missions.
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;

/** A scoreboard: its objectives, each with its display slot, name and scores. */
public class StandinScoreboard implements Scoreboard {

    private final List<StandinObjective> objectives = new ArrayList<>();

    private static final class StandinObjective implements Objective {
        final String name;
        DisplaySlot slot;
        String display_name;
        final Map<String, Integer> scores = new LinkedHashMap<>();

        StandinObjective(String name) {
            this.name = name;
            this.display_name = name;
        }

        @Override
        public void setDisplaySlot(DisplaySlot slot) {
            // In Bukkit a slot holds one objective, so this replaces the old one; here both keep
            // the slot and getObjective gives the first registered.
            this.slot = slot;
        }

        @Override
        public void setDisplayName(String display_name) {
            this.display_name = display_name;
        }

        @Override
        public Score getScore(String entry) {
            return score -> scores.put(entry, score);
        }
    }

    /**
     * The criteria is ignored here, and the 16-character name limit goes unchecked, unlike Bukkit.
     */
    @Override
    public Objective registerNewObjective(String name, String criteria) throws IllegalArgumentException {
        for (StandinObjective objective : objectives) {
            if (objective.name.equals(name)) {
                throw new IllegalArgumentException("An objective of name '" + name + "' already exists");
            }
        }
        StandinObjective objective = new StandinObjective(name);
        objectives.add(objective);
        return objective;
    }

    @Override
    public Objective getObjective(DisplaySlot slot) {
        for (StandinObjective objective : objectives) {
            if (objective.slot == slot) {
                return objective;
            }
        }
        return null;
    }

    /** The sidebar as a client shows it, colours removed: its title, then its entries, highest score first; none if empty. */
    public List<String> getSidebar() {
        List<String> lines = new ArrayList<>();
        StandinObjective sidebar = (StandinObjective) getObjective(DisplaySlot.SIDEBAR);
        if (sidebar != null) {
            lines.add(ChatColor.stripColor(sidebar.display_name));
            sidebar.scores.entrySet().stream()
                    .sorted((first, second) -> second.getValue() - first.getValue())
                    .forEach(entry -> lines.add("  " + ChatColor.stripColor(entry.getKey()) + entry.getValue()));
        }
        return lines;
    }
}
