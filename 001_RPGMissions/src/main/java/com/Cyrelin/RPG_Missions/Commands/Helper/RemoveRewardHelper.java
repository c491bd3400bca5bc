/*
 * Handles an admin command that removes every reward stack whose numeric item ID equals args[2]
 * from the mission whose ID is args[1]. Permission, the mission's existence and a known item ID
 * are checked in that order. A non-numeric ID is caught and reported.
 */
package com.Cyrelin.RPG_Missions.Commands.Helper;

import com.Cyrelin.RPG_Missions.Mission.Mission;
import com.Cyrelin.RPG_Missions.Mission.MissionManager;
import com.Cyrelin.RPG_Missions.Utils.SearchRewardHelper;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class RemoveRewardHelper {

    public static void removeReward(Player player, String[] args) {

        if (player.hasPermission("ms.admin")) {
        if (MissionManager.getMissionByID(args [1]) != null) {
            Mission mission = MissionManager.getMissionByID(args [1]);

            try {
                // Material.getMaterial(int) looks up the numeric item ID and returns null for an
                // unknown one, which is reported in the else branch.
                if (Material.getMaterial(Integer.parseInt(args [2])) != null) {

                    // The helper only serves as a found flag here; it is set when at least one
                    // stack matches.
                    SearchRewardHelper helper = new SearchRewardHelper();
                    ArrayList<ItemStack> stack_remove = new ArrayList<>();

                    for (ItemStack stack : mission.getRewards()) {

                        // Every stack of that type matches, whatever its amount, name or
                        // enchantments. For example, two reward stacks with ID 264 are both
                        // removed.
                        if (stack.getTypeId() == Integer.parseInt(args [2])) {
                            stack_remove.add(stack);
                            helper.found = true;
                        }

                    }

                    // Removal happens after the scan so the rewards list is not changed while it
                    // is being iterated.
                    for (ItemStack remove_stack : stack_remove) {
                        mission.getRewards().remove(remove_stack);
                    }

                    // The not-found check comes after removal, which is harmless, because nothing
                    // was collected in that case.
                    if (!helper.found) {
                        player.sendMessage(ChatColor.RED + "Item not found!");
                        return;
                    }

                    player.sendMessage(ChatColor.GOLD + "MS Info: " + ChatColor.AQUA + "Item removed!");

                } else {
                    player.sendMessage(ChatColor.RED + "There is no Item by the given ID!");
                }
            } catch (NumberFormatException exception) {
                player.sendMessage(ChatColor.RED + "There is no Item with the ID: " + args [2]);
            }




        } else {
            player.sendMessage(ChatColor.RED + "There is no mission by the given ID!");
        }
        } else {
            player.sendMessage(ChatColor.RED + "You don't habe permission!");
        }

    }

}
