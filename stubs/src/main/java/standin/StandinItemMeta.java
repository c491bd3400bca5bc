// Stand-in for a Minecraft server (not CraftBukkit's code): plays the host's part for RPG Missions.
package standin;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

/** An item stack's meta: display name, lore and enchantments (kept by id, in the order they were added; getEnchants has no order). */
public class StandinItemMeta implements ItemMeta, Serializable, Cloneable {

    private static final long serialVersionUID = 1L;

    private String display_name;
    private ArrayList<String> lore;
    private LinkedHashMap<Integer, Integer> enchants = new LinkedHashMap<>();

    @Override
    public void setDisplayName(String name) {
        this.display_name = name;
    }

    @Override
    public void setLore(List<String> lore) {
        this.lore = lore == null ? null : new ArrayList<>(lore);
    }

    @Override
    public boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction) {
        // Any level is stored, as if ignoreLevelRestriction were always true; Bukkit refuses a
        // level outside the enchantment's start-to-max range, returning false, when that flag is
        // false.
        Integer old_level = enchants.put(ench.getId(), level);
        return old_level == null || old_level != level;
    }

    @Override
    public Map<Enchantment, Integer> getEnchants() {
        Map<Enchantment, Integer> result = new HashMap<>();
        enchants.forEach((id, level) -> result.put(Enchantment.getById(id), level));
        return Collections.unmodifiableMap(result);
    }

    @Override
    public boolean removeEnchant(Enchantment ench) {
        return enchants.remove(ench.getId()) != null;
    }

    @Override
    public StandinItemMeta clone() {
        StandinItemMeta copy = new StandinItemMeta();
        copy.display_name = display_name;
        copy.setLore(lore);
        copy.enchants = new LinkedHashMap<>(enchants);
        return copy;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof StandinItemMeta)) {
            return false;
        }
        StandinItemMeta other = (StandinItemMeta) obj;
        return Objects.equals(display_name, other.display_name) && Objects.equals(lore, other.lore) && enchants.equals(other.enchants);
    }

    @Override
    public int hashCode() {
        return Objects.hash(display_name, lore, enchants);
    }

    /** Empty when nothing is set, else ", name=..., lore=[...], enchants={NAME=level}". */
    @Override
    public String toString() {
        // Bukkit's meta prints its type and serialized map instead, so this text differs from a
        // real server's.
        StringBuilder text = new StringBuilder();
        if (display_name != null) {
            text.append(", name=").append(display_name);
        }
        if (lore != null) {
            text.append(", lore=").append(lore);
        }
        if (!enchants.isEmpty()) {
            Map<String, Integer> by_name = new LinkedHashMap<>();
            enchants.forEach((id, level) -> by_name.put(Enchantment.getById(id).getName(), level));
            text.append(", enchants=").append(by_name);
        }
        return text.toString();
    }
}
