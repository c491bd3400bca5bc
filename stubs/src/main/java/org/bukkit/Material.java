// Stand-in for the Bukkit 1.12 API (not Bukkit's code): only what RPG Missions calls.
package org.bukkit;

public enum Material {
    STONE(1),
    GRASS(2),
    DIRT(3),
    COBBLESTONE(4),
    WOOD(5),
    SAND(12),
    GOLD_ORE(14),
    IRON_ORE(15),
    LOG(17),
    DIAMOND_ORE(56),
    DIAMOND(264),
    IRON_INGOT(265),
    GOLD_INGOT(266),
    DIAMOND_SWORD(276),
    BREAD(297),
    EMERALD(388);

    private final int id;

    Material(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /**
     * Bukkit 1.12 IDs missing from this list give null here.
     */
    public static Material getMaterial(int id) {
        for (Material material : values()) {
            if (material.id == id) {
                return material;
            }
        }
        return null;
    }
}
