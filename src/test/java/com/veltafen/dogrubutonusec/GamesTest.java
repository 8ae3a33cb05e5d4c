/*
 * Drives each game screen directly with Robolectric and checks the score, the stored high score,
 * coins, music and where each screen sends the player. Every test begins from the empty storage
 * AppTest sets up, and game time is stepped by idling the main looper for fixed spans. Activities
 * are built on their own, not reached through the menus. MainActivity is built first only where
 * its startup, the streak update and GameData load, has to run.
 */
package com.veltafen.dogrubutonusec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.concurrent.TimeUnit;

/** Jobs 10 and 12-15: music setting, tap game, math quiz, runner, game over. */
public class GamesTest extends AppTest {

    @Test
    public void tapGameScoresGreenTapsAndPaysOnBack() {
        CTRBActivity game = Robolectric.buildActivity(CTRBActivity.class).setup().get();
        // Taps the first green-tinted button as this round's target.
        tapTinted(game, Color.GREEN);
        assertEquals("Score: 1", text(game, R.id.scoreText));
        // A tap on one of the next round's grey buttons does not score.
        tapTinted(game, Color.LTGRAY);
        assertEquals("Score: 1", text(game, R.id.scoreText));
        // Eight more hits bring the score to 9, and the high score follows it while the game is
        // still running.
        for (int i = 0; i < 8; i++) {
            tapTinted(game, Color.GREEN);
        }
        assertEquals("High Score: 9", text(game, R.id.tvHighScore));
        // The high score is already stored before leaving, not only written on back.
        assertEquals(9, pref.getCtrbHighScore());

        game.findViewById(R.id.btnBack).performClick();
        // A score of 9 pays 2 coins on back, starting from empty storage.
        assertEquals(2, pref.getCoins());
        assertTrue(game.isFinishing());
    }

    @Test
    public void mathQuizMarksRightAndWrongAnswers() {
        MathGameActivity quiz = Robolectric.buildActivity(MathGameActivity.class).setup().get();
        Button[] choices = {quiz.b1, quiz.b2, quiz.b3, quiz.b4};
        for (int round = 0; round < 2; round++) {
            // A question such as "3 + 4 = ?" loses " = ?" and splits on " + " into 3 and 4, giving
            // the answer 7.
            String[] sum = text(quiz, R.id.tvQuestion).replace(" = ?", "").split(" \\+ ");
            String answer = String.valueOf(Integer.parseInt(sum[0]) + Integer.parseInt(sum[1]));
            Button right = null;
            Button wrong = null;
            // The choice showing the sum becomes right; wrong ends as the last of the other
            // choices.
            for (Button choice : choices) {
                if (choice.getText().toString().equals(answer)) {
                    right = choice;
                } else {
                    wrong = choice;
                }
            }
            (round == 0 ? right : wrong).performClick();
            // A further tap before the next question counts for nothing.
            right.performClick();
            // Round 0 answers right and round 1 answers wrong, so a score of 1 after both shows
            // that neither the wrong answer nor the extra tap counted.
            assertEquals("Score: 1", text(quiz, R.id.tvScore));
            // The right choice turns green in both rounds, so a wrong answer also shows the right
            // one.
            assertEquals(Color.GREEN, ((ColorDrawable) right.getBackground()).getColor());
            if (round == 1) {
                assertEquals(Color.RED, ((ColorDrawable) wrong.getBackground()).getColor());
            }
            // 600 ms lets the pause before the next question pass; the new question is read at the
            // top of the next round.
            ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void runnerJumpsScoreAndAHitEndsTheRunWithCoinsKept() {
        // Streak 3 is stored for today, so the MainActivity start below keeps it, and the end
        // checks that the run leaves it alone.
        pref.setStreak(3);
        pref.saveLastDay(today);
        Robolectric.buildActivity(MainActivity.class).setup();
        RunnerActivity runner = Robolectric.buildActivity(RunnerActivity.class).setup().get();
        ImageView player = runner.findViewById(R.id.player);
        ImageView obstacle = runner.findViewById(R.id.obstacle);
        // Jumps over the first four obstacles, then lets the fifth hit.
        while (!runner.isFinishing()) {
            float x = obstacle.getX();
            // Jumps while the obstacle is 250-350 px along and fewer than four have been passed;
            // the fifth gets no jump and hits.
            if (runner.score < 4 && x > 250 && x < 350) {
                long now = SystemClock.uptimeMillis();
                player.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
            }
            // Each step advances the game 30 ms; the loop ends only when the runner finishes
            // itself after the hit.
            ShadowLooper.idleMainLooper(30, TimeUnit.MILLISECONDS);
        }
        assertEquals("Score: 4", text(runner, R.id.scoreText));
        Intent over = nextStarted();
        assertEquals(GameOverActivity.class.getName(), over.getComponent().getClassName());
        // A score of 4 pays 1 coin, and the coin is already stored when the game-over screen
        // opens.
        assertEquals(4, over.getIntExtra("score", -1));
        assertEquals(1, over.getIntExtra("coins", -1));
        assertEquals(1, pref.getCoins());
        assertEquals(3, pref.getStreak());
    }

    @Test
    public void runnerWaitsWhileAFullScreenAdCoversIt() {
        ActivityController<RunnerActivity> controller = Robolectric.buildActivity(RunnerActivity.class).setup();
        ImageView obstacle = controller.get().findViewById(R.id.obstacle);
        // Lets the obstacle move for a while before its position is noted.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        float x = obstacle.getX();
        // A shown ad's own screen pauses the game's.
        controller.pause();
        // Ten paused seconds neither move the obstacle nor end the run.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertFalse(controller.get().isFinishing());
        assertEquals(x, obstacle.getX(), 0);
        controller.resume();
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        // After resume the obstacle moves left again, so x falls.
        assertTrue(obstacle.getX() < x);
    }

    @Test
    public void gameOverShowsTheRunAndRestarts() {
        // Score 9 and 2 coins, the extras a finished run passes on.
        Intent result = new Intent().putExtra("score", 9).putExtra("coins", 2);
        GameOverActivity over = Robolectric.buildActivity(GameOverActivity.class, result).setup().get();
        assertEquals("9", text(over, R.id.txtScore));
        // Coins are shown as "+ " followed by the count.
        assertEquals("+ 2", text(over, R.id.txtCoins));
        over.findViewById(R.id.btnRestart).performClick();
        assertOpens(RunnerActivity.class);
    }

    @Test
    public void musicSettingIsStoredAndFollowedByTheRunner() {
        // Every data source gets empty media info, so a MediaPlayer can prepare under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // On empty storage, music starts on, shown on the settings page by the green rectangle.
        ImageView check = mainPage(4).requireView().findViewById(R.id.checkMusics);
        assertEquals(R.drawable.green_rectangle, resourceOf(check.getDrawable()));
        ((View) check.getParent()).findViewById(R.id.btnMusics).performClick();
        assertFalse(pref.getMusics());
        assertEquals(R.drawable.red_rectangle, resourceOf(check.getDrawable()));

        RunnerActivity quiet = Robolectric.buildActivity(RunnerActivity.class).setup().get();
        // With music off, the runner creates no player at all.
        assertNull(quiet.mediaPlayer);

        // SettingsActivity reads the same stored setting but uses checkbox drawables; a tap there
        // turns music back on.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ImageView box = settings.findViewById(R.id.checkMusics);
        assertEquals(R.drawable.checkbox_no, resourceOf(box.getDrawable()));
        settings.findViewById(R.id.btnMusics).performClick();
        assertTrue(pref.getMusics());
        assertEquals(R.drawable.checkbox_yes, resourceOf(box.getDrawable()));

        RunnerActivity loud = Robolectric.buildActivity(RunnerActivity.class).setup().get();
        // With music on, the runner plays a looping track as soon as it starts.
        assertTrue(loud.mediaPlayer.isPlaying());
        assertTrue(loud.mediaPlayer.isLooping());
        // The menu button opens MainActivity and finishes the runner.
        loud.findViewById(R.id.menuButton).performClick();
        assertOpens(MainActivity.class);
        assertTrue(loud.isFinishing());
    }
}
