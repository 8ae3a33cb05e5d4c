/*
 * Wraps one private SharedPreferences file named "game_vault" with typed getters and setters for
 * sound settings, privacy consent, username, coins, streak, login timing, a high score and game
 * unlocks. Every setter writes a single key with apply(), which updates the in-memory values at
 * once and saves to disk in the background. A getter called right after a setter therefore sees
 * the new value. Each getter supplies its own default for a missing key, and these defaults differ
 * from key to key.
 */
package com.veltafen.dogrubutonusec.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefManager {
    /**
     * Every PrefManager shares the same store, because it is opened by name.
     */
    private final SharedPreferences prefs;
    private static final String PREF_NAME = "game_vault";

    // Key constants for SharedPreferences
    private static final String KEY_MATH_UNLOCK = "math_unlock";
    /**
     * Each string names one stored entry; renaming it leaves values saved under the old name
     * unread.
     */
    private static final String KEY_RUNNER_UNLOCK = "runner_unlock";
    private static final String KEY_COLLECTED = "collected";
    private static final String KEY_COINS = "coins";
    private static final String KEY_STREAK = "streak";
    private static final String KEY_LAST_LOGIN = "last_login";
    private static final String KEY_LAST_DAY = "last_day";
    private static final String KEY_CTRB_HIGH_SCORE = "ctrb_high_score";
    private static final String KEY_PRIVACY = "privacy_accepted";
    private static final String KEY_MUSICS = "musics";
    private static final String KEY_SOUNDS = "sounds";
    private static final String KEY_USERNAME = "username";

    public PrefManager(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app.
        prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    // -------------------- Privacy --------------------
    public void setPrivacyAccepted(boolean accepted) {
        prefs.edit().putBoolean(KEY_PRIVACY, accepted).apply();
    }

    public boolean isPrivacyAccepted() {
        return prefs.getBoolean(KEY_PRIVACY, false);
    }

    // -------------------- Players --------------------
    public void setMusics(boolean enabled) {
        prefs.edit().putBoolean(KEY_MUSICS, enabled).apply();
    }
    public boolean getMusics() {
        // Music and sounds count as on until a value is saved.
        return prefs.getBoolean(KEY_MUSICS, true);
    }

    public void setSounds(boolean enabled) {
        prefs.edit().putBoolean(KEY_SOUNDS, enabled).apply();
    }
    public boolean getSounds() {
        return prefs.getBoolean(KEY_SOUNDS, true);
    }

    public void setCollected(boolean collected) {
        prefs.edit().putBoolean(KEY_COLLECTED, collected).apply();
    }

    public boolean getCollected() {
        // Defaults to true, so until setCollected(false) is called the streak reward counts as
        // already claimed.
        return prefs.getBoolean(KEY_COLLECTED, true);
    }

    public void setUsername(String username) {
        prefs.edit().putString(KEY_USERNAME, username).apply();
    }

    public String getUsername() {
        // "Player" is returned until a username is saved; saving null removes the key, so the
        // default comes back.
        return prefs.getString(KEY_USERNAME, "Player");
    }

    // -------------------- Game Progress --------------------
    public void setStreak(int streak) {
        prefs.edit().putInt(KEY_STREAK, streak).apply();
    }

    public int getStreak() {
        // A missing streak reads as 0, which StreakFragment pairs with no reward.
        return prefs.getInt(KEY_STREAK, 0);
    }

    public void setCoins(int coins) {
        prefs.edit().putInt(KEY_COINS, coins).apply();
    }

    public int getCoins() {
        return prefs.getInt(KEY_COINS, 0);
    }

    public void saveLastLogin(long timestamp) {
        prefs.edit().putLong(KEY_LAST_LOGIN, timestamp).apply();
    }

    public long getLastLogin() {
        // 0 means no login time has been recorded.
        return prefs.getLong(KEY_LAST_LOGIN, 0);
    }

    public void saveLastDay(int day) {
        prefs.edit().putInt(KEY_LAST_DAY, day).apply();
    }

    public int getLastDay() {
        // -1 marks that no day has been saved, so it can be told apart from a stored 0.
        return prefs.getInt(KEY_LAST_DAY, -1);
    }

    public void setCtrbHighScore(int score) {
        prefs.edit().putInt(KEY_CTRB_HIGH_SCORE, score).apply();
    }

    public int getCtrbHighScore() {
        return prefs.getInt(KEY_CTRB_HIGH_SCORE, 0);
    }

    // -------------------- Game Unlocks --------------------
    public void setMathGameUnlocked(boolean unlocked) {
        prefs.edit().putBoolean(KEY_MATH_UNLOCK, unlocked).apply();
    }

    public boolean isMathGameUnlocked() {
        return prefs.getBoolean(KEY_MATH_UNLOCK, false);
    }

    public void setRunnerGameUnlocked(boolean unlocked) {
        prefs.edit().putBoolean(KEY_RUNNER_UNLOCK, unlocked).apply();
    }

    public boolean isRunnerGameUnlocked() {
        return prefs.getBoolean(KEY_RUNNER_UNLOCK, false);
    }
}
