/*
 * A mutable holder for one Mission that starts null and can be set from inside a lambda.
 */
package com.Cyrelin.RPG_Missions.Utils;

import com.Cyrelin.RPG_Missions.Mission.Mission;

public class GetMissionHelper {
	public Mission mission = null;
}
