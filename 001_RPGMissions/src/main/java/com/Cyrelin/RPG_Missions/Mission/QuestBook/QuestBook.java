/*
 * Declares an empty class with no fields, constructors or methods of its own.
 */
package com.Cyrelin.RPG_Missions.Mission.QuestBook;

public class QuestBook {
}
