// Stand-in for the Bukkit 1.12 API (not Bukkit's code): only what RPG Missions calls.
package org.bukkit.block;

import java.util.Collection;

import org.bukkit.inventory.ItemStack;

public interface Block {

    Collection<ItemStack> getDrops();
}
