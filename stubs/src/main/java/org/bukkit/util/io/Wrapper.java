// Stand-in for the Bukkit 1.12 API (not Bukkit's code): only what RPG Missions calls.
package org.bukkit.util.io;

import java.io.Serializable;
import java.util.Map;

/** What an item stack is written as: its serialize() map. */
final class Wrapper implements Serializable {

    private static final long serialVersionUID = 1L;

    final Map<String, Object> map;

    Wrapper(Map<String, Object> map) {
        this.map = map;
    }
}
