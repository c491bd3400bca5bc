/*
 * Keeps the plugin's missions, mission NPCs, task savers and each player's active missions and
 * tasks in shared static collections, and persists them with Java serialization to six files under
 * plugins/RPGMissions/Data. The constructor sets the file paths. It then either creates empty
 * files and collections or loads every collection through loadObject, which turns any read failure
 * into null. saveData writes each collection back through saveObject. Construction must come
 * before saveData, because only the constructor sets the file fields.
 */
package com.Cyrelin.RPG_Missions.Utils;

import com.Cyrelin.RPG_Missions.Mission.Mission;
import com.Cyrelin.RPG_Missions.Mission.MissionTask.MissionTask;
import com.Cyrelin.RPG_Missions.Mission.MissionTask.Saver.CollectTaskSaver;
import com.Cyrelin.RPG_Missions.Mission.MissionTask.Saver.KillTaskSaver;
import com.Cyrelin.RPG_Missions.Mission.NPC.MissionNPC;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

/**
 * Every field is static, so each new instance reloads or resets the same shared data for all
 * callers.
 */
public class DataManager
{
    //Data that we store permanently in order to carry on with our plugin when we restart the server.
    public static ArrayList<Mission> mission_list;
    public static ArrayList<MissionNPC> mission_npc_list;
    public static ArrayList<KillTaskSaver>  killtask_saver_list;
    public static ArrayList<CollectTaskSaver> collecttask_saver_list;
    /**
     * Keyed by player UUID and serialized as one object, so every stored Mission must be
     * serializable for the save to succeed.
     */
    public static HashMap<UUID, ArrayList<Mission>> player_currently_active_missions;
    public static HashMap<UUID, ArrayList<MissionTask>> player_currently_active_tasks;

    //Files for object storing.
    private static File mission_list_file;
    private static File mission_npc_list_file;
    private static File killtask_saver_list_file;
    private static File collecttask_saver_list_file;
    private static File player_currently_active_missions_file;
    private static File player_currently_active_tasks_file;

    /**
     * Needed because casts from Object to generic collections cannot be checked at runtime.
     */
    @SuppressWarnings("unchecked")
    public DataManager()
    {
        mission_list_file = new File("plugins/RPGMissions/Data/mission_list.rpg");
        mission_npc_list_file = new File("plugins/RPGMissions/Data/mission_npc_list.rpg");
        killtask_saver_list_file = new File("plugins/RPGMissions/Data/killtask_saver_list.rpg");
        collecttask_saver_list_file = new File("plugins/RPGMissions/Data/collecttask_saver_list.rpg");
        player_currently_active_missions_file = new File("plugins/RPGMissions/Data/player_currently_active_missions.rpg");
        player_currently_active_tasks_file = new File("plugins/RPGMissions/Data/player_currently_active_tasks.rpg");

        // The fresh-start branch runs only when all six files are absent. If even one exists,
        // every collection is loaded instead, and the absent ones become empty through the null
        // checks below.
        if(!(mission_list_file.exists()) && !(mission_npc_list_file.exists())
           && !(player_currently_active_missions_file.exists()) && !(player_currently_active_tasks_file.exists())
           && !(killtask_saver_list_file.exists()) && !(collecttask_saver_list_file.exists()))
        {

            try
            {
                File directory = new File("plugins/RPGMissions/Data");
                // Creates any missing parent folders so that createNewFile can succeed. If
                // creation fails, the IOException is only printed and the collections below are
                // still created empty.
                directory.mkdirs();

                mission_list_file.createNewFile();
                mission_npc_list_file.createNewFile();
                killtask_saver_list_file.createNewFile();
                collecttask_saver_list_file.createNewFile();
                player_currently_active_missions_file.createNewFile();
                player_currently_active_tasks_file.createNewFile();
            }
            catch(IOException e)
            {
                e.printStackTrace();
            }

            // The files created above stay zero bytes until saveData writes them.
            mission_list = new ArrayList<Mission>();
            mission_npc_list = new ArrayList<MissionNPC>();
            killtask_saver_list = new ArrayList<KillTaskSaver>();
            collecttask_saver_list = new ArrayList<CollectTaskSaver>();
            player_currently_active_missions = new HashMap<UUID, ArrayList<Mission>>();
            player_currently_active_tasks = new HashMap<UUID, ArrayList<MissionTask>>();
        }
        else
        {

            // Each cast checks only the raw collection class, not the element types inside it.
            mission_list = (ArrayList<Mission>) loadObject(mission_list_file);
            mission_npc_list = (ArrayList<MissionNPC>) loadObject(mission_npc_list_file);
            killtask_saver_list = (ArrayList<KillTaskSaver>) loadObject(killtask_saver_list_file);
            collecttask_saver_list = (ArrayList<CollectTaskSaver>) loadObject(collecttask_saver_list_file);
            player_currently_active_missions = (HashMap<UUID, ArrayList<Mission>>) loadObject(player_currently_active_missions_file);
            player_currently_active_tasks = (HashMap<UUID, ArrayList<MissionTask>>) loadObject(player_currently_active_tasks_file);

            //A missing, empty or broken file gives empty data
            if(mission_list == null) mission_list = new ArrayList<Mission>();
            if(mission_npc_list == null) mission_npc_list = new ArrayList<MissionNPC>();
            if(killtask_saver_list == null) killtask_saver_list = new ArrayList<KillTaskSaver>();
            if(collecttask_saver_list == null) collecttask_saver_list = new ArrayList<CollectTaskSaver>();
            if(player_currently_active_missions == null) player_currently_active_missions = new HashMap<UUID, ArrayList<Mission>>();
            if(player_currently_active_tasks == null) player_currently_active_tasks = new HashMap<UUID, ArrayList<MissionTask>>();
        }
    }

    /**
     * Each collection is saved on its own, so a failure on one file does not stop the others from
     * being written.
     */
    public static void saveData()
    {
        saveObject(mission_list, mission_list_file);
        saveObject(mission_npc_list, mission_npc_list_file);
        saveObject(killtask_saver_list, killtask_saver_list_file);
        saveObject(collecttask_saver_list, collecttask_saver_list_file);
        saveObject(player_currently_active_missions, player_currently_active_missions_file);
        saveObject(player_currently_active_tasks, player_currently_active_tasks_file);
    }

    public static Object loadObject(File file)
    {
        try(FileInputStream fi_stream = new FileInputStream(file))
        {
            // This constructor reads the serialization header first, so a zero-byte file throws
            // EOFException here and the method returns null.
            ObjectInputStream obj_stream = new ObjectInputStream(fi_stream);
            Object obj_return = obj_stream.readObject();

            obj_stream.close();
            fi_stream.close();
            return obj_return;
        }
        catch(IOException | ClassNotFoundException exception)
        {
            // A read failure is reported only as a printed stack trace; the null result tells the
            // caller to fall back to empty data.
            exception.printStackTrace();
            return null;
        }
    }

    public static void saveObject(Object obj_save, File file)
    {
        //Write a new file first, so that a failed save leaves the old one
        File new_file = new File(file.getPath() + ".new");
        try(FileOutputStream fo_stream = new FileOutputStream(new_file))
        {
            ObjectOutputStream oo_stream = new ObjectOutputStream(fo_stream);
            oo_stream.writeObject(obj_save);

            // Closing before the move flushes the buffered object bytes, so the file that gets
            // moved is complete.
            oo_stream.close();
            fo_stream.close();
            // REPLACE_EXISTING lets the move overwrite the previous save. If writing fails,
            // control jumps to the catch before this line, and the old file is left unchanged.
            Files.move(new_file.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        catch(IOException exception)
        {
            exception.printStackTrace();
        }
    }
}
