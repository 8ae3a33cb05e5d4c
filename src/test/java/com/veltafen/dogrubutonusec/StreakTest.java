/*
 * Checks the daily reward on both the main pager's streak page and StreakActivity, using the same
 * claimTwice helper, and checks that the old main menu updates the streak and opens each screen.
 * Each claim stores today's streak and collected flag, then taps the reward twice so a second
 * payout would show in the coin count.
 */
package com.veltafen.dogrubutonusec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Jobs 9 and 11: the streak reward on both streak screens, the old main menu. */
public class StreakTest extends AppTest {

    /** Opens the streak page (or StreakActivity) with this streak stored today, taps the reward twice. */
    private void claimTwice(int streak, boolean collected, boolean activity) {
        // Both stored and in-memory coins are zeroed, so each claim's pay is read on its own.
        pref.setCoins(0);
        GameData.coins = 0;
        pref.saveLastDay(today);
        pref.setStreak(streak);
        pref.setCollected(collected);
        // The activity's content view lets the same lookups work on either screen.
        View screen = activity
                ? Robolectric.buildActivity(StreakActivity.class).setup().get().findViewById(android.R.id.content)
                : mainPage(3).requireView();
        assertEquals("Streak: " + streak, ((TextView) screen.findViewById(R.id.streakText)).getText().toString());
        View reward = screen.findViewById(R.id.rewardButton);
        reward.performClick();
        reward.performClick();
        // After two taps the reward is marked collected and its button shows the locked gradient.
        assertTrue(pref.getCollected());
        assertEquals(R.drawable.button_gradient_locked, resourceOf(reward.getBackground()));
    }

    @Test
    public void rewardPaysOnceByStreak() {
        for (boolean activity : new boolean[] {false, true}) {
            // Days 1 to 3 pay 50 coins per streak day, so streak 2 pays 100.
            int[] pays = {0, 50, 100, 150};
            for (int streak = 1; streak <= 3; streak++) {
                claimTwice(streak, false, activity);
                assertEquals(pays[streak], pref.getCoins());
            }

            // While the runner is locked, day 4 unlocks it instead of paying coins.
            UnlockedGames.Runner = false;
            claimTwice(4, false, activity);
            assertTrue(pref.isRunnerGameUnlocked());
            assertEquals(0, pref.getCoins());
            // With the runner already unlocked, day 4 pays 50 coins instead.
            claimTwice(4, false, activity);
            assertEquals("runner already unlocked", 50, pref.getCoins());

            // A reward already collected today pays nothing.
            claimTwice(2, true, activity);
            assertEquals("already collected today", 0, pref.getCoins());
        }
    }

    @Test
    public void oldMainMenuKeepsTheStreakAndOpensEachScreen() {
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        // Opening the old menu runs the same streak start: streak 1 on empty storage, with the
        // reward claimable.
        assertEquals(1, pref.getStreak());
        assertFalse(pref.getCollected());

        int[] buttons = {R.id.btnStartGame, R.id.btnSettings, R.id.btnMathGame, R.id.btnRunnerGame, R.id.btnStreak};
        Class<?>[] screens = {CTRBActivity.class, SettingsActivity.class, MathGameActivity.class,
                RunnerActivity.class, StreakActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            menu.findViewById(buttons[i]).performClick();
            assertOpens(screens[i]);
        }
    }
}
