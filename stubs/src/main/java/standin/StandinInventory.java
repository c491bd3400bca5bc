// Stand-in for a Minecraft server (not CraftBukkit's code): plays the host's part for RPG Missions.
package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/** A player's inventory: copies of the stacks added, similar ones merged. */
public class StandinInventory implements PlayerInventory {

    private final List<ItemStack> contents = new ArrayList<>();

    @Override
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) throws IllegalArgumentException {
        for (ItemStack item : items) {
            ItemStack similar = null;
            for (ItemStack stack : contents) {
                if (stack.isSimilar(item)) {
                    similar = stack;
                }
            }
            if (similar == null) {
                contents.add(item.clone());
            } else {
                similar.setAmount(similar.getAmount() + item.getAmount());
            }
        }
        return new HashMap<>();
    }

    public List<ItemStack> getContents() {
        return contents;
    }
}
