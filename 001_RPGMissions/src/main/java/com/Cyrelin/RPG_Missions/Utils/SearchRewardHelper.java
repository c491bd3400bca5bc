/*
 * A mutable Boolean flag that starts false and can be set from inside a lambda.
 */
package com.Cyrelin.RPG_Missions.Utils;

public class SearchRewardHelper {
	public Boolean found = false;
}
