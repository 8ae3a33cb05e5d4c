package com.veltafen.dogrubutonusec;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.veltafen.dogrubutonusec.utils.PrefManager;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

/**
 * Each test starts as a fresh install in a fresh process: empty storage, GameData and
 * UnlockedGames reset.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected PrefManager pref;
    protected final int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);

    @Before
    public void freshInstall() {
        pref = new PrefManager(RuntimeEnvironment.getApplication());
        GameData.load(pref);
        UnlockedGames.MathGame = false;
        UnlockedGames.Runner = false;
    }

    /** Starts MainActivity, as the app does after privacy consent, and swipes to a page. */
    protected Fragment mainPage(int page) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager2 pager = main.findViewById(R.id.viewPager);
        pager.setCurrentItem(page, false);
        shadowOf(Looper.getMainLooper()).idle();
        // FragmentStateAdapter tags each page's fragment "f" + its position.
        return main.getSupportFragmentManager().findFragmentByTag("f" + page);
    }

    protected Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected void assertOpens(Class<?> screen) {
        assertEquals(screen.getName(), nextStarted().getComponent().getClassName());
    }

    /** Taps the first of the tap game's buttons tinted this colour. */
    protected static void tapTinted(CTRBActivity game, int color) {
        for (Button button : game.buttons) {
            if (button.getBackgroundTintList().getDefaultColor() == color) {
                button.performClick();
                return;
            }
        }
        throw new AssertionError("no button of that colour");
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static int resourceOf(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }
}
