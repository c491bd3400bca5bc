/*
 * Walks through the chat prompts that /ms addtask and /ms addreward open for an op: each chat line
 * answers the current step, a wrong answer repeats that step with a message, and exit ends the
 * prompt with nothing saved. Each test starts with Alex and an empty mission 01 "Dragon Hunt" held
 * in the mission field, so tasks and rewards are read straight from the Mission the prompts fill
 * in. Answers are kept out of chat while a prompt is open, so a line shows as "<Alex> ..." only
 * after the prompt has ended.
 */
package com.Cyrelin.RPG_Missions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.Cyrelin.RPG_Missions.Mission.Mission;
import com.Cyrelin.RPG_Missions.Mission.MissionTask.CollectTask;
import com.Cyrelin.RPG_Missions.Mission.MissionTask.KillTask;
import com.Cyrelin.RPG_Missions.Utils.DataManager;

import java.util.stream.Collectors;

import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The chat prompts of /ms addtask and /ms addreward: CreateKillTaskListener, CreateCollectTaskListener, AddRewardListener. */
class PromptsTest extends PluginTest {

    /**
     * Read once after creation; the later assertions rely on the prompts changing this same
     * Mission object in DataManager's list.
     */
    private Mission mission;

    @BeforeEach
    void createMission() throws Exception {
        server.join("Alex", true);
        type("/ms createmission Dragon_Hunt");
        mission = DataManager.mission_list.get(0);
    }

    @Test
    void killTaskPrompt() throws Exception {
        assertTold(type("/ms addtask 01 killtask"), "[Alex] MS Add Task Prompt: What Entity should be killed by the player?");
        assertTold(type("skeleton"), "[Alex] MS Add Task Prompt: How many kills should be performed?");
        String text = type("3");
        // The last answer saves the task, which as the first one gets ID 01.
        assertTold(text, "[Alex] MS Info: Task has the ID 01");
        assertNotTold(text, "<Alex>");
        KillTask task = (KillTask) mission.getTasks().get(0);
        assertEquals(EntityType.SKELETON, task.getRequiredEntity());
        assertEquals(3, task.getRequiredKills());
        // The prompt is closed now, so "4" is ordinary chat.
        assertTold(type("4"), "<Alex> 4");
    }

    @Test
    void collectTaskPrompt() throws Exception {
        assertTold(type("/ms addtask 01 collecttask"), "[Alex] MS Add Task Prompt: What item(ID) should be collected by the player?");
        assertTold(type("17"), "[Alex] MS Add Task Prompt: How many items should be collected by the player?");
        assertTold(type("5"), "[Alex] MS Info: Task has the ID 01");
        CollectTask task = (CollectTask) mission.getTasks().get(0);
        // The item is stored as the ID typed, 17, and the amount as 5.
        assertEquals(17, task.getRequiredID());
        assertEquals(5, task.getRequiredAmount());
    }

    @Test
    void rewardPromptAndTheFinisherGetsIt() throws Exception {
        type("/ms createnpc 01 Tom", "/ms addtask 01 killtask", "zombie", "1");
        assertTold(type("/ms addreward 01"), "[Alex] MS Info: Which item(ID) should be added?");
        // Answers in order: item ID 276, amount 2, name, lore lines split on ";", enchantment IDs
        // split on ";", then the levels.
        assertTold(type("276", "2", "Dragon Slayer", "Sharp;Old", "34;16"), "[Alex] MS Info: Which level should have the enchantment/s?");
        // Levels pair up with the enchantment IDs in order, so 34 gets level 3 and 16 gets level
        // 5, as the expected string below shows.
        assertTold(type("3;5"), "[Alex] MS Info: Done! Reward added to mission!");
        accept("Bob");
        server.kill("zombie");
        String sword = "DIAMOND_SWORD x 2, name=Dragon Slayer, lore=[Sharp, Old], enchants={DURABILITY=3, DAMAGE_ALL=5}";
        assertEquals("[" + sword + "]", server.getCurrentPlayer().getInventory().getContents().toString());
        accept("Carl");
        // 36 stacks of 64 stone fill Carl's inventory, so the reward cannot go there and is
        // dropped into the world as an item entity.
        server.getCurrentPlayer().getInventory().addItem(new ItemStack(Material.STONE, 36 * 64));
        server.kill("zombie");
        assertEquals("[" + sword + "]", world().getEntitiesByClass(Item.class).stream().map(Item::getItemStack).collect(Collectors.toList()).toString());
    }

    @Test
    void exitClosesEachPrompt() throws Exception {
        for (String command : new String[] {"/ms addtask 01 killtask", "/ms addtask 01 collecttask", "/ms addreward 01"}) {
            type(command);
            // exit works at the first step of each prompt.
            assertTold(type("exit"), "[Alex] You closed the process!");
            // After exit, chat is free again.
            assertTold(type("zombie"), "<Alex> zombie");
        }
        type("/ms addreward 01", "264", "3");
        // Exit after two answers also saves nothing for the reward.
        assertTold(type("exit"), "[Alex] You closed the process!");
        assertTrue(mission.getTasks().isEmpty());
        assertTrue(mission.getRewards().isEmpty());
    }

    @Test
    void taskPromptsAskAgainOnWrongAnswers() throws Exception {
        type("/ms addtask 01 killtask");
        // An unknown entity name lists the allowed ones and keeps the step.
        assertTold(type("dragon"), "[Alex] Available entity types: zombie, skeleton, spider, enderman, cow, sheep, ghast, creeper, chicken!");
        type("zombie");
        assertTold(type("many"), "[Alex] The Amount can only be a number!");
        assertTold(type("0"), "[Alex] The amount must be greater then zero!");
        // The count must be a number above zero; 1 is accepted.
        assertTold(type("1"), "[Alex] MS Info: Task has the ID 01");

        type("/ms addtask 01 collecttask");
        assertTold(type("stone"), "[Alex] No item found by the given ID!");
        // A word and a number with no Material get the same message.
        assertTold(type("9999"), "[Alex] No item found by the given ID!");
        type("4");
        assertTold(type("many"), "[Alex] The amount must be a number!");
        assertTold(type("0"), "[Alex] The amount must be biggern then zero!");
        // The second task of the mission gets ID 11.
        assertTold(type("1"), "[Alex] MS Info: Task has the ID 11");
        assertEquals(2, mission.getTasks().size());
    }

    @Test
    void rewardPromptAsksAgainOnWrongAnswers() throws Exception {
        type("/ms addreward 01");
        assertTold(type("diamond"), "[Alex] The ID must be a number!");
        assertTold(type("9999"), "[Alex] There is no item by the given ID!");
        type("264");
        String text = type("many");
        assertTold(text, "[Alex] The amount must be a number!");
        // A wrong amount does not move the prompt on to the next step.
        assertNotTold(text, "Step 2/5 done!");
        type("3", "def", "def");
        assertTold(type("sharpness"), "[Alex] The enchantment ID can only be a number!");
        // 999 is dropped and 16 is kept, so one level is wanted next.
        assertTold(type("16;999"), "[Alex] There is no enchantment with the id 999. Enchantment was not added to prevent error's!");
        // Two levels for the one enchantment left are refused.
        assertTold(type("1;2"), "[Alex] Please set the power for all enchantments!");
        assertTold(type("high"), "[Alex] The power must be a number!");
        // Saves item 264, amount 3, with enchantment 16 at level 4.
        type("4");

        type("/ms addreward 01", "266", "def", "def", "def");
        // Item 266 with defaults, then an unknown enchantment ID at the enchantment step.
        text = type("999");
        assertTold(text, "[Alex] There is no enchantment by the given id!");
        assertNotTold(text, "Step 5/6 done!");
        // The step was repeated, so "def" here finishes the reward with no enchantments.
        assertTold(type("def"), "[Alex] MS Info: Done! Reward added to mission!");
        assertEquals("[DIAMOND x 3, enchants={DAMAGE_ALL=4}, GOLD_INGOT x 1]", mission.getRewards().toString());
    }
}
