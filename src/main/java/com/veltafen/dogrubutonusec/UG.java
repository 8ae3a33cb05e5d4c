package com.veltafen.dogrubutonusec;

//UG = Unlocked/Locked Games
public class UG {
    /**
     * These static flags last only for the process and start false. Runner is also saved through
     * PrefManager.
     */
    public static boolean MathGame = false;
    public static boolean Runner = false;
}
