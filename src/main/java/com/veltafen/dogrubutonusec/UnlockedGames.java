package com.veltafen.dogrubutonusec;

// Which games are unlocked.
public class UnlockedGames {
    /**
     * These static flags last only for the process and start false. Runner is also saved through
     * PrefManager.
     */
    public static boolean MathGame = false;
    public static boolean Runner = false;
}
