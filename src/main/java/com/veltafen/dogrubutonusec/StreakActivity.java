/*
 * Shows the stored daily streak and a claim button. A claim pays the streak's reward once and
 * marks it collected in PrefManager, and the button is drawn locked whenever that flag is set.
 */
package com.veltafen.dogrubutonusec;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.veltafen.dogrubutonusec.utils.PrefManager;

public class StreakActivity extends AppCompatActivity {

    ImageView streak_icon, rewardImage1;
    TextView streakText;
    Button rewardButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_streak);

        streak_icon = findViewById(R.id.streak_icon);
        rewardImage1 = findViewById(R.id.rewardImage1);
        streakText = findViewById(R.id.streakText);
        rewardButton = findViewById(R.id.rewardButton);

        streak_icon.setImageResource(R.drawable.streak_icon);

        PrefManager prefManager = new PrefManager(this);
        int streak = prefManager.getStreak();
        streakText.setText("Streak: " + streak);

        // Streaks 1 to 3 show a coin image, and any other value keeps the image from the layout.
        if (streak == 1) {
            rewardImage1.setImageResource(R.drawable.coin);
        } else if (streak == 2) {
            rewardImage1.setImageResource(R.drawable.coin);
        } else if (streak == 3) {
            rewardImage1.setImageResource(R.drawable.coin);
        }

        boolean collected = prefManager.getCollected();

        // Only the background changes here. The button stays clickable, and the check inside the
        // listener is what blocks a second claim.
        if (collected) {
            rewardButton.setBackgroundResource(R.drawable.button_gradient_locked);
        }

        rewardButton.setOnClickListener(v -> {
            // Reads the flag from preferences on each tap instead of reusing collected, so a claim
            // made earlier on this screen is seen.
            boolean claimed = prefManager.getCollected();

            if (!claimed) {

                // Streak 1, 2 and 3 pay 50, 100 and 150 coins. Streak 4 sets UnlockedGames.Runner and
                // stores the unlock, or pays 50 coins if the flag is already set. Any other value
                // pays nothing.
                if (streak == 1) {
                    // Coins are added to the shared static and the new total saved, so a streak of
                    // 1 with 300 coins stores 350.
                    GameData.coins += 50;
                    prefManager.setCoins(GameData.coins);

                } else if (streak == 2) {
                    GameData.coins += 100;
                    prefManager.setCoins(GameData.coins);

                } else if (streak == 3) {
                    GameData.coins += 150;
                    prefManager.setCoins(GameData.coins);

                } else if (streak == 4) {
                    if (!UnlockedGames.Runner) {
                        UnlockedGames.Runner = true;
                        prefManager.setRunnerGameUnlocked(true);

                    } else {
                        GameData.coins += 50;
                        prefManager.setCoins(GameData.coins);

                    }
                }

                // Set even when the streak value pays nothing, so a single tap uses up the claim.
                prefManager.setCollected(true);

                rewardButton.setBackgroundResource(R.drawable.button_gradient_locked);

            }
        });
    }
}
