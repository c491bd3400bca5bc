// Stand-in for the Bukkit 1.12 API (not Bukkit's code): only what RPG Missions calls.
package org.bukkit.potion;

public abstract class PotionEffectType {

    /**
     * Only SLOW and JUMP exist here; Bukkit defines every vanilla effect.
     */
    public static final PotionEffectType SLOW = new PotionEffectType(2) {
    };
    public static final PotionEffectType JUMP = new PotionEffectType(8) {
    };

    private final int id;

    protected PotionEffectType(int id) {
        this.id = id;
    }
}
