/*
 * Runs the app with no device under Robolectric from a plain main method, drives it with a
 * scripted list of taps and prints what each screen shows. main runs the nested Run class through
 * JUnitCore and turns its result into the exit code. Run keeps a stack of live activity
 * controllers, and the top one is the screen on display. After each tap, settle advances the main
 * looper by a second, reports any new toast, drops finished screens and opens each activity the
 * app started, recursing until none is left.
 */
package com.veltafen.dogrubutonusec;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app under Robolectric as Android does (not a test): the manifest's launcher activity
 * first, then every activity that the app itself starts, printing each screen's texts. The system
 * property taps lists taps, in turn, on the screen shown: a view id name (btnAccept), or page=N to
 * swipe the main pager to page N. One second passes after each.
 */
public class AppLauncher {

    public static void main(String[] args) {
        // Run is a @Test only so that RobolectricTestRunner sets up the Android environment;
        // JUnitCore gives main a way to start it.
        Result result = JUnitCore.runClasses(Run.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        // Exit code 1 when start threw, 0 otherwise, so a script can check the run.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Run {

        /**
         * open pushes each new screen and settle removes finished ones, so the top is always the
         * screen being driven.
         */
        private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
        /**
         * Compared by reference, so the same toast object is not printed again on every later
         * settle.
         */
        private CharSequence lastToast;

        @Test
        public void start() throws Exception {
            String pkg = RuntimeEnvironment.getApplication().getPackageName();
            open(RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg));
            // Splits on runs of whitespace; an unset property, or leading space, yields an empty
            // string, which is skipped below.
            for (String tap : System.getProperty("taps", "").split("\\s+")) {
                if (tap.isEmpty()) {
                    continue;
                }
                // Looked up on every tap because the previous tap may have opened or closed a
                // screen.
                Activity activity = screens.peek().get();
                System.out.println("> " + tap);
                if (tap.startsWith("page=")) {
                    ViewPager2 pager = activity.findViewById(R.id.viewPager);
                    // For page=2 this parses 2 and jumps there without animation; text that is not
                    // a number throws and fails the run.
                    pager.setCurrentItem(Integer.parseInt(tap.substring(5)), false);
                } else {
                    // getIdentifier gives 0 for a name not in the app's resources, so no view is
                    // found and the tap is reported and skipped.
                    View view = activity.findViewById(activity.getResources().getIdentifier(tap, "id", pkg));
                    if (view == null) {
                        System.out.println("  no " + tap + " on this screen");
                        continue;
                    }
                    long now = SystemClock.uptimeMillis();
                    // A down and up pair at (1,1) goes through the view's own touch handling,
                    // unlike performClick, so views that react to ACTION_DOWN also respond.
                    view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
                    view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
                }
                // A newly opened screen was already printed by open; otherwise the current screen
                // is printed again to show what the tap changed.
                if (!settle()) {
                    show(screens.peek().get());
                }
            }
        }

        private void open(Intent intent) throws Exception {
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup takes the activity through create, start and resume and makes it visible, as a
            // real launch would.
            screens.push(Robolectric.buildActivity(type, intent).setup());
            show(screens.peek().get());
            // Picks up a screen the new activity starts at once or within the next second.
            settle();
        }

        /** Lets a second pass; opens what the app started. True when a new screen opened. */
        private boolean settle() throws Exception {
            // Moves the main looper's clock on one second and runs every task that falls due.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            CharSequence toast = ShadowToast.getTextOfLatestToast();
            if (toast != null && toast != lastToast) {
                System.out.println("  toast: " + toast);
                lastToast = toast;
            }
            // destroy() returns its controller and never null, so the && only serves to destroy
            // each finishing screen as it is removed.
            screens.removeIf(screen -> screen.get().isFinishing() && screen.destroy() != null);
            // Each call takes one started intent off the queue, so recursion below handles any
            // others.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) {
                return false;
            }
            // An intent with no component, such as a chooser or a link, cannot be built as an
            // activity here, so it is only printed.
            if (next.getComponent() != null) {
                open(next);
            } else {
                System.out.println("  sends " + next + " " + next.getExtras());
                // Recurses for anything else that was started; true is still returned because this
                // intent counts as something started.
                settle();
            }
            return true;
        }

        private void show(Activity activity) {
            System.out.println("== " + activity.getClass().getSimpleName());
            print(activity.getWindow().getDecorView());
        }

        private void print(View view) {
            // A view that is hidden, or sits under a hidden parent, is skipped together with all
            // its children.
            if (!view.isShown()) {
                return;
            }
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                // Prints "name: text" for a view with an id and the bare text otherwise.
                String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId()) + ": ";
                System.out.println("  " + id + ((TextView) view).getText());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    print(((ViewGroup) view).getChildAt(i));
                }
            }
        }
    }
}
