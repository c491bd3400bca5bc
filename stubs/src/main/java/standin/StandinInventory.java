// Stand-in for a Minecraft server (not CraftBukkit's code): plays the host's part for RPG Missions.
package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/** A player's inventory: 36 slots of stacks of up to 64, copies of the stacks added, similar ones merged. */
public class StandinInventory implements PlayerInventory {

    private final List<ItemStack> contents = new ArrayList<>();

    /** What does not fit is returned by its index in the arguments. */
    @Override
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) throws IllegalArgumentException {
        HashMap<Integer, ItemStack> left_over = new HashMap<>();
        for (int index = 0; index < items.length; index++) {
            int amount = items[index].getAmount();
            for (ItemStack stack : contents) {
                if (stack.isSimilar(items[index]) && stack.getAmount() < 64 && amount > 0) {
                    // Every material stacks to 64 here; Bukkit caps a stack at its material's
                    // maximum stack size.
                    int moved = Math.min(64 - stack.getAmount(), amount);
                    stack.setAmount(stack.getAmount() + moved);
                    amount -= moved;
                }
            }
            while (amount > 0 && contents.size() < 36) {
                ItemStack stack = items[index].clone();
                stack.setAmount(Math.min(64, amount));
                contents.add(stack);
                amount -= stack.getAmount();
            }
            if (amount > 0) {
                ItemStack rest = items[index].clone();
                rest.setAmount(amount);
                left_over.put(index, rest);
            }
        }
        return left_over;
    }

    public List<ItemStack> getContents() {
        return contents;
    }
}
