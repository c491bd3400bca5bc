/*
 * Runs a chat dialog that builds one reward item from a single player's messages and adds it to
 * the mission's rewards. One instance is registered per dialog. Each valid message from that
 * player advances step through material ID, amount, custom name, lore, enchantment IDs and
 * enchantment levels. The item stack and the typed enchantment IDs are kept in fields between
 * messages. Typing "exit" at any point cancels the dialog. Finishing also ends it, and either way
 * the instance is unregistered through HandlerList. "def" keeps the default at steps 1 to 3 and
 * finishes the dialog at steps 4 and 5. The player's messages are cancelled while the dialog runs,
 * so the answers never reach public chat.
 */
package com.Cyrelin.RPG_Missions.Listener;

import com.Cyrelin.RPG_Missions.Mission.Mission;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Map;
import java.util.function.BiConsumer;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class AddRewardListener implements Listener {

    /**
     * Only this player's messages drive the dialog; the mission receives the finished reward.
     */
    Player player;
    Mission mission;
    /**
     * Current dialog stage from 0 to 5. It moves forward by one only after valid input, so bad
     * input repeats the same stage.
     */
    int step = 0;
    /**
     * Created at step 0 with an amount of 1 and changed in place by the later steps.
     */
    ItemStack reward;
    ArrayList<Integer> id_list = new ArrayList<>();    // Enchantment IDs in the order they were typed

    public AddRewardListener(Player player, Mission mission) {
        this.player = player;
        this.mission = mission;
    }

    @EventHandler(priority = EventPriority.HIGH)
    public void onPlayerChat(AsyncPlayerChatEvent event) {
        // Messages from other players are ignored and left uncancelled.
        if (event.getPlayer().getUniqueId().equals(player.getUniqueId())) {

            String message = event.getMessage();

            // "exit" is checked before any step, so it stops the dialog at any stage without
            // adding the reward.
            if (message.equalsIgnoreCase("exit")) {

                player.sendMessage(ChatColor.RED + "You closed the process!");
                event.setCancelled(true);
                HandlerList.unregisterAll(this);
                return;

            }

            // ID
            if (step == 0) {

                try {

                    // For example, "276" is looked up as a material ID. "abc" goes to the catch,
                    // and step stays 0 so the player can try again.
                    int item_id = Integer.parseInt(message);

                    if (Material.getMaterial(item_id) == null) {
                        player.sendMessage(ChatColor.RED + "There is no item by the given ID!");
                    } else {
                        reward = new ItemStack(Material.getMaterial(item_id), 1);
                        step++;
                        player.sendMessage(ChatColor.GOLD + "MS Info: " + ChatColor.AQUA + "Step 1/5 done! You set the item ID!");
                        player.sendMessage(ChatColor.GOLD + "MS Info: " + ChatColor.AQUA + "How many items should receive the player?");
                    }
                } catch (NumberFormatException exception) {
                    player.sendMessage(ChatColor.RED + "The ID must be a number!");
                }

            }

            // Item Amount
            else if (step == 1) {

                // "def" keeps the amount of 1 that was set at step 0.
                if (message.equalsIgnoreCase("def")) {
                    step++;
                    // Item is already one. No need of modifying it.
                }
                else {
                    try {

                        // The parsed number is used as is; no range check happens here.
                        int amount = Integer.parseInt(message);
                        reward.setAmount(amount);
                        step++;

                    } catch (NumberFormatException exception) {
                        // Returning early keeps the step-2 prompts from being sent after bad
                        // input.
                        player.sendMessage(ChatColor.RED + "The amount must be a number!");
                        event.setCancelled(true);
                        return;
                    }
                }

                player.sendMessage(ChatColor.GOLD + "MS Info: " + ChatColor.AQUA + "Step 2/5 done! You set the item amount!");
                player.sendMessage(ChatColor.GOLD + "MS Info: " + ChatColor.AQUA + "Should the item have a custom name?");


            // Item Name
            } else if (step == 2) {

                // "def" leaves the item's default name; any other text becomes the display name
                // exactly as typed.
                if (message.equalsIgnoreCase("def")) {
                    step++;
                } else {
                    ItemMeta meta = reward.getItemMeta();
                    meta.setDisplayName(message);
                    reward.setItemMeta(meta);
                    step++;
                }

                player.sendMessage(ChatColor.GOLD + "MS Info: " + ChatColor.AQUA + "Step 3/5 done! You set a custom name for the item!");
                player.sendMessage(ChatColor.GOLD + "MS Info: " + ChatColor.AQUA + "Should the item have a custom lore?");

            // Item Lore
            } else if (step == 3) {

                if (message.equalsIgnoreCase("def")) step++;
                else {

                    ArrayList<String> lore = new ArrayList<>();

                    // Semicolons separate lore lines. For example, "First;Second" gives two lines,
                    // and text without a semicolon gives one.
                    if (message.contains(";")) {
                        for (String part : message.split(";")) {
                            lore.add(part);
                        }
                    } else {
                        lore.add(message);
                    }

                    ItemMeta meta = reward.getItemMeta();
                    meta.setLore(lore);
                    reward.setItemMeta(meta);
                    step++;
                }

                player.sendMessage(ChatColor.GOLD + "MS Info: " + ChatColor.AQUA + "Step 4/5 done! You set a custom lore for the item!");
                player.sendMessage(ChatColor.GOLD + "MS Info: " + ChatColor.AQUA + "Should the item have a custom enchantment?");

            // Item Enchantment
            } else if (step == 4) {

                // "def" here finishes with no enchantments and skips the level step.
                if (message.equalsIgnoreCase("def")) {
                    player.sendMessage(ChatColor.GOLD + "MS Info: " + ChatColor.AQUA + "Done! Reward added to mission!");
                    mission.getRewards().add(reward);
                    event.setCancelled(true);
                    HandlerList.unregisterAll(this);
                    return;
                }

                try {

                    // Reset so a retried step 4 starts from an empty list.
                    id_list = new ArrayList<>();
                    ItemMeta meta = reward.getItemMeta();

                    if (message.contains(";")) {

                        // For example, "16;34" yields two IDs. Unknown IDs are reported and
                        // skipped while valid ones are kept. A non-numeric part sends the whole
                        // input to the catch with step unchanged.
                        for (String part : message.split(";")) {

                            int id = Integer.parseInt(part);

                            if (Enchantment.getById(id) == null) {
                                player.sendMessage(ChatColor.RED + "There is no enchantment with the id " + id + ". Enchantment was not added to prevent error's!");
                            } else {
                                id_list.add(id);
                            }
                        }

                    } else {

                        int id = Integer.parseInt(message);

                        if (Enchantment.getById(id) == null) {
                            player.sendMessage(ChatColor.RED + "There is no enchantment by the given id!");
                        } else {
                            id_list.add(id);
                        }

                    }

                    // If every typed ID was unknown, the step stays at 4 so the player can try
                    // again.
                    if (id_list.isEmpty()) {
                        event.setCancelled(true);
                        return;
                    }

                    for (int id : id_list) {
                        // Each enchantment is added at level 1 as a placeholder until step 5 sets
                        // the real levels; true lets a level outside the normal range be set.
                        meta.addEnchant(Enchantment.getById(id), 1, true);
                    }

                    reward.setItemMeta(meta);
                    step++;
                    player.sendMessage(ChatColor.GOLD + "MS Info: " + ChatColor.AQUA + "Step 5/6 done! You added enchantments to the item!");
                    player.sendMessage(ChatColor.GOLD + "MS Info: " + ChatColor.AQUA + "Which level should have the enchantment/s?");

                } catch (NumberFormatException exception) {
                    player.sendMessage(ChatColor.RED + "The enchantment ID can only be a number!");
                }

            // Enchantment Level
            } else if (step == 5) {

                if (message.equalsIgnoreCase("def")) {
                    player.sendMessage(ChatColor.GOLD + "MS Info: " + ChatColor.AQUA + "Done! Reward added to mission!");
                    mission.getRewards().add(reward);
                    event.setCancelled(true);
                    HandlerList.unregisterAll(this);
                    return;
                }

                try {

                    ArrayList<Integer> power_list = new ArrayList<>();
                    ItemMeta meta = reward.getItemMeta();
                    Map<Enchantment, Integer> enchantment_map = meta.getEnchants();

                    // Levels are typed in the same semicolon-separated order as the IDs were at
                    // step 4.
                    for (String part : message.split(";")) {
                        int power = Integer.parseInt(part);
                        power_list.add(power);
                    }

                    // The count must equal the number of enchantments on the item. For example,
                    // IDs "16;34" need two levels such as "5;3".
                    if (power_list.size() != enchantment_map.size()) {
                        player.sendMessage(ChatColor.RED + "Please set the power for all enchantments!");
                        event.setCancelled(true);
                        return;
                    }


                    // The meta's enchantment map gives no guarantee of typed order, so its IDs are
                    // collected and then sorted by their position in id_list.
                    ArrayList<Integer> enchantment_list = new ArrayList<>();
                    enchantment_map.forEach(new BiConsumer<Enchantment, Integer>() {
                        @Override
                        public void accept(Enchantment enchantment, Integer power_in_map) {
                            enchantment_list.add(enchantment.getId());
                        }
                    });

                    // Pair the levels with the enchantments in the order their IDs were typed
                    enchantment_list.sort(new Comparator<Integer>() {
                        @Override
                        public int compare(Integer first, Integer second) {
                            // For example, typing "34;16" gives id_list [34, 16]. If the map
                            // yields 16 first, sorting by indexOf still gives [34, 16], so the
                            // levels "5;3" pair 34 with 5 and 16 with 3.
                            return Integer.compare(id_list.indexOf(first), id_list.indexOf(second));
                        }
                    });

                    // The level-1 placeholders are removed first, then each enchantment is added
                    // again with the level at the same index.
                    for (int id : enchantment_list) {
                        meta.removeEnchant(Enchantment.getById(id));
                    }

                    for (int index = 0; index < enchantment_list.size(); index++) {
                        meta.addEnchant(Enchantment.getById(enchantment_list.get(index)), power_list.get(index),  true);
                    }

                    reward.setItemMeta(meta);

                    player.sendMessage(ChatColor.GOLD + "MS Info: " + ChatColor.AQUA + "Done! Reward added to mission!");
                    mission.getRewards().add(reward);
                    event.setCancelled(true);
                    HandlerList.unregisterAll(this);

                } catch (NumberFormatException exception) {
                    // A non-numeric level keeps step at 5 so the player can re-enter all levels.
                    player.sendMessage(ChatColor.RED + "The power must be a number!");
                }
            }

            // Reached by every step that does not return early, so no dialog answer appears in
            // public chat.
            event.setCancelled(true);
        }

    }

}
