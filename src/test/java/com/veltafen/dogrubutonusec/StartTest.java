/*
 * Covers everything from launch to the main pager: the splash screen's route, privacy consent,
 * page creation, the daily streak held in PrefManager, and values read back after a restart.
 * Values are written through pref before an activity is built so that its startup reads them.
 * Building MainActivity counts as one app start.
 */
package com.veltafen.dogrubutonusec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** Jobs 1-3, 8 and 16: launch, privacy consent, the main pager, the daily streak, saved state. */
public class StartTest extends AppTest {

    private void launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Resolving the launch intent from the manifest confirms that SplashActivity is the
        // launcher.
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        assertEquals("Example Studio", ShadowToast.getTextOfLatestToast());
        // Nothing starts at once; the next screen comes only after a delay of at most 500 ms.
        assertNull(nextStarted());
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashOpensPrivacyUntilAcceptedThenMain() {
        launch();
        assertOpens(PrivacyActivity.class);

        // Only the stored consent decides the route, and the second launch reads it.
        pref.setPrivacyAccepted(true);
        launch();
        assertOpens(MainActivity.class);
    }

    @Test
    public void privacyButtonsOpenPolicyAndStoreAcceptance() {
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();

        privacy.findViewById(R.id.btnOpenPolicy).performClick();
        Intent policy = nextStarted();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals(Uri.parse("https://games.example/app/pp.html"), policy.getData());
        // Opening the policy page does not count as consent.
        assertFalse(pref.isPrivacyAccepted());

        privacy.findViewById(R.id.btnAccept).performClick();
        assertTrue(pref.isPrivacyAccepted());
        assertOpens(MainActivity.class);
        assertTrue(privacy.isFinishing());
    }

    @Test
    public void mainPagerReachesTheFivePages() {
        Class<?>[] pages = {HomeFragment.class, GamesFragment.class, StoreFragment.class,
                StreakFragment.class, SettingsFragment.class};
        for (int i = 0; i < pages.length; i++) {
            // Each index gives the fragment class at that position, with its view created.
            Fragment page = mainPage(i);
            assertEquals(pages[i], page.getClass());
            assertNotNull(page.getView());
        }
    }

    private void start(int lastDay, int streak) {
        pref.saveLastDay(lastDay);
        pref.setStreak(streak);
        // Collected is set true so each case shows whether the start resets it.
        pref.setCollected(true);
        Robolectric.buildActivity(MainActivity.class).setup();
    }

    @Test
    public void appStartKeepsTheDailyStreak() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // On empty storage the first start gives streak 1 and records today.
        assertEquals(1, pref.getStreak());
        assertEquals(today, pref.getLastDay());
        assertFalse("first day's reward claimable", pref.getCollected());

        start(today, 3);
        assertEquals(3, pref.getStreak());
        assertTrue("same day: claimed stays claimed", pref.getCollected());

        // A last day of yesterday raises the streak from 3 to 4 and makes the reward claimable
        // again.
        start(today - 1, 3);
        assertEquals(4, pref.getStreak());
        assertFalse(pref.getCollected());

        // Any other last day, here two days ahead, resets the streak to 1.
        start(today + 2, 4);
        assertEquals(1, pref.getStreak());
        assertEquals(today, pref.getLastDay());
        assertFalse(pref.getCollected());
    }

    @Test
    public void restartKeepsStoredValuesAndHighScore() {
        pref.setCoins(30);
        pref.setCtrbHighScore(5);
        // GameData is given values that differ from storage; the MainActivity start reloads it, so
        // the game shows the stored 5, not 0.
        GameData.coins = 150;
        GameData.ctrb_high_score = 0;
        Robolectric.buildActivity(MainActivity.class).setup();

        CTRBActivity game = Robolectric.buildActivity(CTRBActivity.class).setup().get();
        assertEquals("High Score: 5", text(game, R.id.tvHighScore));
        tapTinted(game, Color.GREEN);
        game.findViewById(R.id.btnBack).performClick();
        // One point neither beats the stored 5 nor pays anything, so coins stay at 30.
        assertEquals(5, pref.getCtrbHighScore());
        assertEquals(30, pref.getCoins());
    }
}
