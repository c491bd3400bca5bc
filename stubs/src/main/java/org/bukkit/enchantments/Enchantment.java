// Stand-in for the Bukkit 1.12 API (not Bukkit's code): only what RPG Missions calls.
package org.bukkit.enchantments;

import java.util.HashMap;
import java.util.Map;

public abstract class Enchantment {

    private static final Map<Integer, Enchantment> BY_ID = new HashMap<>();

    static {
        // Only these eight ids exist here; getById gives null for others, unlike Bukkit, which
        // registers every enchantment.
        register(0, "PROTECTION_ENVIRONMENTAL");
        register(16, "DAMAGE_ALL");
        register(19, "KNOCKBACK");
        register(20, "FIRE_ASPECT");
        register(32, "DIG_SPEED");
        register(33, "SILK_TOUCH");
        register(34, "DURABILITY");
        register(48, "ARROW_DAMAGE");
    }

    private final int id;

    protected Enchantment(int id) {
        this.id = id;
    }

    private static void register(int id, final String name) {
        BY_ID.put(id, new Enchantment(id) {
            @Override
            public String getName() {
                return name;
            }
        });
    }

    public abstract String getName();

    public int getId() {
        return id;
    }

    @Override
    public int hashCode() {
        return id;
    }

    public static Enchantment getById(int id) {
        return BY_ID.get(id);
    }
}
