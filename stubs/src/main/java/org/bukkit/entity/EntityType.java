// Stand-in for the Bukkit 1.12 API (not Bukkit's code): only what RPG Missions calls.
package org.bukkit.entity;

public enum EntityType {
    DROPPED_ITEM("item", 1),
    CREEPER("creeper", 50),
    SKELETON("skeleton", 51),
    SPIDER("spider", 52),
    ZOMBIE("zombie", 54),
    GHAST("ghast", 56),
    ENDERMAN("enderman", 58),
    SHEEP("sheep", 91),
    COW("cow", 92),
    CHICKEN("chicken", 93),
    VILLAGER("villager", 120),
    PLAYER("player", -1);

    private final String name;
    private final short typeId;

    EntityType(String name, int typeId) {
        this.name = name;
        this.typeId = (short) typeId;
    }

    public String getName() {
        return name;
    }

    public short getTypeId() {
        return typeId;
    }

    /**
     * Here fromId(-1) gives PLAYER, unlike Bukkit, which maps only positive ids and so gives null.
     */
    public static EntityType fromId(int id) {
        for (EntityType type : values()) {
            if (type.typeId == id) {
                return type;
            }
        }
        return null;
    }
}
