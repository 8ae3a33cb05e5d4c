package com.veltafen.dogrubutonusec;

import android.content.Context;

import com.veltafen.dogrubutonusec.utils.PrefManager;

/**
 * Process-wide state shared by all screens; fields hold these defaults until load copies stored
 * values in.
 */
public class GameData {

    public static int coins = 150;

    public static String username = "Player";
    public static boolean musics = true;
    public static boolean sounds = true;
    public static int streak = 0;
    public static int ctrb_high_score = 0;

    public static void load(PrefManager pf) {
        coins = pf.getCoins();
        username = pf.getUsername();
        musics = pf.getMusics();
        sounds = pf.getSounds();
        streak = pf.getStreak();
        ctrb_high_score = pf.getCtrbHighScore();
    }
    public static void load(Context context) {
        PrefManager pf = new PrefManager(context);
        load(pf);
    }


    /**
     * Writes all six fields together, so every in-memory value should be current before this is
     * called.
     */
    public static void save(PrefManager pf) {
        pf.setCoins(coins);
        pf.setUsername(username);
        pf.setMusics(musics);
        pf.setSounds(sounds);
        pf.setStreak(streak);
        pf.setCtrbHighScore(ctrb_high_score);
    }
    public static void save(Context context) {
        PrefManager pf = new PrefManager(context);
        save(pf);
    }

    /**
     * Saves every field, not just coins.
     */
    public static void addCoins(Context context, int gameReward) {
        GameData.coins += gameReward;
        save(context);
    }

    /**
     * Only raises the record; an equal or lower score neither changes nor saves anything.
     */
    public static void setCtrbHighScore(Context context, int score) {
        if (score > GameData.ctrb_high_score) {
            GameData.ctrb_high_score = score;
            save(context);
        }
    }
}
