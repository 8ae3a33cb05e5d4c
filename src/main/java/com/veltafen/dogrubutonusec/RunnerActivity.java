/*
 * Runs a side-scrolling jump game. A Handler reposts gameLoop every 30 ms, and each tick applies
 * gravity to the player, animates the run frames, moves a ground obstacle and an upper obstacle to
 * the left, scores each ground obstacle that leaves the screen, and ends the game on overlap.
 * Touching the player starts a jump, but only while grounded. Every 20 points a rewarded
 * interstitial is offered, with at most one load in flight. Lifecycle callbacks stop and restart
 * the loop, and game over passes the score and earned coins to GameOverActivity.
 */
package com.veltafen.dogrubutonusec;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

import java.util.Random;

public class RunnerActivity extends AppCompatActivity {

    ImageView player, obstacle, topObstacle;

    TextView scoreText;
    /**
     * Vertical speed per tick, in pixels. Positive values move the player down because screen Y
     * grows downward, and a jump sets it to -55.
     */
    int velocity = 0;
    /**
     * Added to velocity each tick. A jump from -55 rises 53+51+...+1 = 729 px over 27 ticks, then
     * falls the same 729 px over the next 27, landing exactly on groundY after 54 ticks.
     */
    int gravity = 2;
    int playerY;
    /**
     * Taken from the player's laid-out position in onCreate, and playerY is clamped to it each
     * tick.
     */
    int groundY;
    int obstacleX = 1200;
    int topObstacleX = 1600;
    int topObstacleY = 300;
    int score = 0;
    /**
     * Score at which an ad was last offered, so the same score cannot offer one twice.
     */
    int lastAdScore = 0;
    boolean isGameOver = false;
    boolean isOnGround = true;
    boolean isJumping = false;
    boolean isDead = false;

    /**
     * Tick counter for the run animation, advanced only while running.
     */
    int runFrame = 0;

    Handler handler = new Handler();

    Random random = new Random();

    RewardedInterstitialAd rewardedInterstitialAd;

    MediaPlayer mediaPlayer;
    /**
     * True while a load request is pending, so showRewardedInterstitial cannot start a second one.
     */
    boolean adLoading = false;

    Runnable gameLoop = new Runnable() {

        @Override
        public void run() {

            // gameOver sets this flag, and the loop stops because it no longer reposts itself.
            if (isGameOver) return;

            velocity += gravity;
            playerY += velocity;

            if (playerY >= groundY) {
                playerY = groundY;
                velocity = 0;
                isOnGround = true;
                isJumping = false;
            } else {
                isOnGround = false;
            }

            player.setY(playerY);

            if (!isJumping && !isDead) {
                runFrame++;

                // Frames switch in blocks of five ticks: runFrame 1-4 shows run1, 5-9 shows run2,
                // and 10-14 shows run1 again, since 10 % 10 is 0.
                if (runFrame % 10 < 5) {
                    player.setImageResource(R.drawable.run1);
                } else {
                    player.setImageResource(R.drawable.run2);
                }
            }

            // At 15 px per tick the obstacle moves from 1200 to below -200 in 94 ticks, about 2.8
            // s per point.
            obstacleX -= 15;
            obstacle.setX(obstacleX);

            if (obstacleX < -200) {
                obstacleX = 1200;
                score++;
                scoreText.setText("Score: " + score);

                // Score rises by one per wrap, so this fires at 20, 40, 60 and so on.
                if (score % 20 == 0 && score != lastAdScore) {
                    lastAdScore = score;
                    showRewardedInterstitial();
                }
            }

            topObstacleX -= 20;
            topObstacle.setX(topObstacleX);
            // The upper obstacle's height is set to 1300 on every tick, replacing the 300 placed
            // in onCreate.
            topObstacle.setY(1300);

            if (topObstacleX < -200) {
                topObstacleX = 1500;
            }

            // Returning here skips the repost, so no tick runs after game over.
            if (collision(player, obstacle) || collision(player, topObstacle)) {
                gameOver();
                return;
            }

            handler.postDelayed(this, 30);
        }
    };

    /**
     * Compares the views' top-left positions, not their sizes. A hit is any pair less than 100 px
     * apart on both axes, e.g. a player at (100,800) and an obstacle at (180,850).
     */
    private boolean collision(ImageView p, ImageView o) {
        return Math.abs(p.getX() - o.getX()) < 100 &&
                Math.abs(p.getY() - o.getY()) < 100;
    }

    private void gameOver() {
        isGameOver = true;
        isDead = true;

        player.setImageResource(R.drawable.ouch);

        // Integer division: a score of 10 gives 2 coins, and any score under 4 gives none.
        int coins = score / 4;
        GameData.addCoins(this, coins);

        Intent intent = new Intent(RunnerActivity.this, GameOverActivity.class);
        intent.putExtra("score", score);
        intent.putExtra("coins", coins);

        // Clearing the task leaves GameOverActivity as the only screen, so Back cannot return to
        // the finished run.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Resets every counter and flag the loop reads, then restarts the loop after 500 ms.
     */
    private void restartGame() {
        score = 0;
        lastAdScore = 0;
        obstacleX = 1200;
        topObstacleX = 1600;
        velocity = 0;
        isGameOver = false;
        isDead = false;
        isJumping = false;
        runFrame = 0;

        scoreText.setText("Score: 0");
        player.setImageResource(R.drawable.run1);

        handler.postDelayed(gameLoop, 500);
    }

    private void goMainMenu() {
        Intent intent = new Intent(RunnerActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    private void loadRewardedInterstitial() {
        // Both load callbacks clear the flag, so a failed load still allows a later retry.
        if (adLoading) return;
        adLoading = true;

        String adUnitId = "YOUR_REWARDED_INTERSTITIAL_AD_UNIT_ID";
        AdRequest adRequest = new AdRequest.Builder().build();

        RewardedInterstitialAd.load(this, adUnitId, adRequest,
                new RewardedInterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull RewardedInterstitialAd ad) {
                        rewardedInterstitialAd = ad;
                        adLoading = false;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                        rewardedInterstitialAd = null;
                        adLoading = false;
                    }
                });
    }

    private void showRewardedInterstitial() {
        // An ad object shows only once, so the reference is dropped and the next ad preloaded.
        // With no ad ready, this score's offer is skipped and a load is started instead. The
        // reward adds 50 stored coins and 5 points.
        if (rewardedInterstitialAd != null) {
            rewardedInterstitialAd.show(this, rewardItem -> {
                GameData.addCoins(this, 50);
                score += 5;
            });
            rewardedInterstitialAd = null;
            loadRewardedInterstitial();
        } else {
            loadRewardedInterstitial();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_runner);

        player = findViewById(R.id.player);
        obstacle = findViewById(R.id.obstacle);
        topObstacle = findViewById(R.id.topObstacle);
        scoreText = findViewById(R.id.scoreText);

        View menuButton = findViewById(R.id.menuButton);
        menuButton.setOnClickListener(v -> goMainMenu());

        MobileAds.initialize(this, initializationStatus -> {
        });

        loadRewardedInterstitial();

        // Background music follows the music setting and stops when onDestroy releases it.
        if (GameData.musics) {
            mediaPlayer = MediaPlayer.create(this, R.raw.runner_background);
            if (mediaPlayer != null) {
                mediaPlayer.setLooping(true);
                mediaPlayer.start();
            }
        }

        // The posted action runs after layout, when getY reports where the layout placed the
        // player, and that spot becomes the ground.
        player.post(() -> {
            groundY = (int) player.getY();
            playerY = groundY;
            player.setY(groundY);
            topObstacle.setY(topObstacleY);
        });

        // onResume follows onCreate and removes and reposts the loop with the same delay, so only
        // one copy runs.
        handler.postDelayed(gameLoop, 1000);

        // Only touches on the player view count. Returning true consumes every event, and a jump
        // needs ACTION_DOWN while grounded with the game still running.
        player.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (isOnGround && !isGameOver) {
                    velocity = -55;
                    isOnGround = false;
                    isJumping = true;
                    player.setImageResource(R.drawable.jump);
                }
            }
            return true;
        });
    }

    @Override
    protected void onPause() {
        super.onPause();

        // A full-screen ad or another screen covers the game, so the loop waits for onResume.
        handler.removeCallbacks(gameLoop);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Starts again after the same delay as the first start; removing first keeps one loop.
        handler.removeCallbacks(gameLoop);
        handler.postDelayed(gameLoop, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stop the game loop so it does not keep running after the screen is closed
        handler.removeCallbacks(gameLoop);

        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
