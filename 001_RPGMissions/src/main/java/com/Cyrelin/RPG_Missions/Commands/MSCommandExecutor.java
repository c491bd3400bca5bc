/*
 * Dispatches the "/ms" command. onCommand first requires a player sender, then branches on the
 * number of arguments. Within each count it matches the first argument case-insensitively and
 * hands the player and the whole args array to a static helper. No arguments shows help "all", and
 * unknown subcommands fall back to MissionManager.help with "none". Helpers that register
 * listeners also get the plugin stored by the constructor. Every path returns true, so Bukkit
 * never prints the command's usage text.
 */
package com.Cyrelin.RPG_Missions.Commands;

import com.Cyrelin.RPG_Missions.Commands.Helper.AddRewardHelper;
import com.Cyrelin.RPG_Missions.Commands.Helper.AddTaskHelper;
import com.Cyrelin.RPG_Missions.Commands.Helper.BoardHelper;
import com.Cyrelin.RPG_Missions.Commands.Helper.CancelMissionHelper;
import com.Cyrelin.RPG_Missions.Commands.Helper.CreateMissionHelper;
import com.Cyrelin.RPG_Missions.Commands.Helper.CreateNPCHelper;
import com.Cyrelin.RPG_Missions.Commands.Helper.ListMissionsHelper;
import com.Cyrelin.RPG_Missions.Commands.Helper.ListTasksForMissionHelper;
import com.Cyrelin.RPG_Missions.Commands.Helper.ListTasksHelper;
import com.Cyrelin.RPG_Missions.Commands.Helper.RemoveMissionHelper;
import com.Cyrelin.RPG_Missions.Commands.Helper.RemoveNPCHelper;
import com.Cyrelin.RPG_Missions.Commands.Helper.RemoveRewardHelper;
import com.Cyrelin.RPG_Missions.Commands.Helper.RemoveTaskHelper;
import com.Cyrelin.RPG_Missions.Main;
import com.Cyrelin.RPG_Missions.Mission.MissionManager;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class MSCommandExecutor implements CommandExecutor {

    /**
     * Kept so that the reward and task prompts can register their listeners against this plugin.
     */
    Main plugin;

    /**
     * Each helper's constructor is empty and their entry points are static, so the instances
     * created below are not kept or used.
     */
    public MSCommandExecutor(Main main){
        this.plugin = main;
        // Initialize all command helpers
        new AddRewardHelper();
        new AddTaskHelper();
        new BoardHelper();
        new CancelMissionHelper();
        new CreateMissionHelper();
        new CreateNPCHelper();
        new ListMissionsHelper();
        new ListTasksForMissionHelper();
        new ListTasksHelper();
        new RemoveMissionHelper();
        new RemoveNPCHelper();
        new RemoveRewardHelper();
        new RemoveTaskHelper();
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        // Stays null for the console and other non-player senders, which the branch below turns
        // away.
        Player player = null;

        if(sender instanceof Player){
            player = (Player) sender;
        }

        // check if the command is the correct one
        if(command.getName().equalsIgnoreCase("ms")){
            if(player != null){
                // The argument count picks the group. Zero shows help, one covers listing and the
                // board, two take a mission ID or name, and three take a mission ID plus a further
                // value.
                if(args.length == 0){
                    MissionManager.help(player, "all");
                    return true;
                }
                else if(args.length == 1){
                    if(args[0].equalsIgnoreCase("listmissions")){
                        ListMissionsHelper.listMissions(player, args);
                        return true;
                    }
                    else if(args[0].equalsIgnoreCase("listtasks")){
                        ListTasksHelper.listTasks(player, args);
                        return true;
                    }
                    else if(args[0].equalsIgnoreCase("board")){
                        BoardHelper.board(player, args);
                        return true;
                    }
                    else{
                        MissionManager.help(player, "none");
                        return true;
                    }
                }
                else if(args.length == 2){
                    // In this group args[1] is the mission name or ID. For example, "/ms cancel
                    // abc" reaches CancelMissionHelper with args = ["cancel", "abc"].
                    if(args[0].equalsIgnoreCase("createmission")){
                        CreateMissionHelper.createMission(player, args);
                        return true;
                    }
                    else if(args[0].equalsIgnoreCase("removemission")){
                        RemoveMissionHelper.removeMission(player, args);
                        return true;
                    }
                    else if(args[0].equalsIgnoreCase("removenpc")){
                        RemoveNPCHelper.removeNPC(player, args);
                        return true;
                    }
                    else if(args[0].equalsIgnoreCase("listtasks")){
                        ListTasksForMissionHelper.listTasksForMission(player, args);
                        return true;
                    }
                    else if(args[0].equalsIgnoreCase("cancel")){
                        CancelMissionHelper.cancelMission(player, args);
                        return true;
                    }
                    else if(args[0].equalsIgnoreCase("addreward")){
                        AddRewardHelper.addReward(plugin, player, args);
                        return true;
                    }
                    else{
                        MissionManager.help(player, "none");
                        return true;
                    }
                }
                else if(args.length == 3){
                    // In this group args[1] is a mission ID and args[2] is the extra value the
                    // helper reads: an NPC name for createnpc, a task type for addtask, and
                    // whatever removetask or removereward expect.
                    if(args[0].equalsIgnoreCase("createnpc")){
                        CreateNPCHelper.createNPC(player, args);
                        return true;
                    }
                    else if(args[0].equalsIgnoreCase("addtask")){
                        AddTaskHelper.addTask(plugin, player, args);
                        return true;
                    }
                    else if(args[0].equalsIgnoreCase("removetask")){
                        RemoveTaskHelper.removeTask(player, args);
                        return true;
                    }
                    else if(args[0].equalsIgnoreCase("removereward")){
                        RemoveRewardHelper.removeReward(player, args);
                        return true;
                    }
                    else{
                        MissionManager.help(player, "none");
                        return true;
                    }
                }
                else{
                    // More than three arguments are refused before any subcommand name is checked.
                    player.sendMessage(ChatColor.RED + "Too many arguments!");
                    return true;
                }
            }
            else{
                // Non-players get this reply for every "ms" subcommand.
                sender.sendMessage(ChatColor.RED + "Only for player's!");
                return true;
            }
        }
        else{
            MissionManager.help(player, "none");
            return true;
        }
    }
}
