/*
 * Holds one public, mutable boxed Boolean flag, found, which starts as false when constructed.
 */
package com.Cyrelin.RPG_Missions.Utils;

public class RemoveRewardHelper {
    public Boolean found = false;

    public RemoveRewardHelper() {}
}
