/*
 * Checks the home, games and store pages of the main pager. Each page comes from mainPage, its
 * buttons are tapped, and the test reads the started intent, the latest toast, the coin text and
 * the stored flags. Coins are stored before MainActivity is built, so the pages show that amount
 * when they are made.
 */
package com.veltafen.dogrubutonusec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** Jobs 4-7: home navigation, the games hub, coins for rewarded ads, share. */
public class HubTest extends AppTest {

    /**
     * performClick runs the click listener directly, with no touch events.
     */
    private static void tap(Fragment page, int id) {
        page.requireView().findViewById(id).performClick();
    }

    private static String coinText(Fragment page) {
        return ((TextView) page.requireView().findViewById(R.id.coinText)).getText().toString();
    }

    @Test
    public void homeButtonsOpenTheGamesAndStreak() {
        Fragment home = mainPage(0);
        // On a fresh install the home buttons open the games with no coins and nothing unlocked,
        // unlike the games page.
        tap(home, R.id.btnStartGame);
        assertOpens(CTRBActivity.class);
        tap(home, R.id.btnMathGame);
        assertOpens(MathGameActivity.class);
        tap(home, R.id.btnRunnerGame);
        assertOpens(RunnerActivity.class);
        tap(home, R.id.btnStreak);
        assertOpens(StreakActivity.class);
    }

    @Test
    public void lockedGamesNeedTheirPrice() {
        // 40 is below both prices, 50 for the quiz and 100 for the runner.
        pref.setCoins(40);
        Fragment games = mainPage(1);
        assertEquals("40", coinText(games));

        tap(games, R.id.btnMathGame);
        assertEquals("Need 50 coins!", ShadowToast.getTextOfLatestToast());
        tap(games, R.id.btnRunnerGame);
        assertEquals("Need 100 coins!", ShadowToast.getTextOfLatestToast());

        // Neither refused tap starts a screen or spends any coins.
        assertNull(nextStarted());
        assertEquals(40, pref.getCoins());
        assertFalse(pref.isMathGameUnlocked());
        View math = games.requireView().findViewById(R.id.btnMathGame);
        assertEquals(R.drawable.button_gradient_locked, resourceOf(math.getBackground()));
    }

    @Test
    public void buyingUnlocksThenOpensTheGames() {
        // 150 covers both games: 150 - 50 leaves 100 after the quiz, and 100 - 100 leaves 0 after
        // the runner.
        pref.setCoins(150);
        Fragment games = mainPage(1);

        tap(games, R.id.btnMathGame);
        assertEquals("100", coinText(games));
        assertTrue(pref.isMathGameUnlocked());
        View math = games.requireView().findViewById(R.id.btnMathGame);
        assertEquals(R.drawable.button_gradient, resourceOf(math.getBackground()));
        // The first tap on a locked game only buys it; a second tap opens it.
        assertNull("buying does not launch", nextStarted());

        tap(games, R.id.btnRunnerGame);
        assertEquals(0, pref.getCoins());
        assertTrue(pref.isRunnerGameUnlocked());

        tap(games, R.id.btnMathGame);
        assertOpens(MathGameActivity.class);
        tap(games, R.id.btnRunnerGame);
        assertOpens(RunnerActivity.class);
        // Opening bought games costs nothing more.
        assertEquals("0", coinText(games));
    }

    @Test
    public void rewardedAdsPayFiftyCoins() {
        // The games page (1) and the store page (2) each have a reward button with the same
        // payout.
        for (int page : new int[] {1, 2}) {
            // Coins are reset for each page because storage carries over from the first page.
            pref.setCoins(0);
            Fragment shop = mainPage(page);
            // No AdMob ad has loaded yet: the Unity fallback pays.
            tap(shop, R.id.btnRewardAd);
            assertEquals("50", coinText(shop));
            assertEquals(50, pref.getCoins());

            // Ads answers loads after LOAD_MILLIS (1000 ms), so idling one second lets any load
            // the page started answer before the second tap.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            tap(shop, R.id.btnRewardAd);
            assertEquals("100", coinText(shop));
            assertEquals(100, pref.getCoins());
        }
    }

    @Test
    public void shareOffersTheShareText() {
        tap(mainPage(1), R.id.btnShare);
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the ACTION_SEND intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("Try this app!\n\nhttps://games.example/app/index.html",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
