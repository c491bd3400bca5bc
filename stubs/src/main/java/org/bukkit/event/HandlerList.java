// Stand-in for the Bukkit 1.12 API (not Bukkit's code): only what RPG Missions calls.
package org.bukkit.event;

import standin.Handlers;

public class HandlerList {

    public static void unregisterAll(Listener listener) {
        Handlers.unregister(listener);
    }
}
