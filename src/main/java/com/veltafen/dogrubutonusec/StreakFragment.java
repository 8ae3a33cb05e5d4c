/*
 * Shows the player's stored daily streak and the reward it earns, and lets that reward be claimed
 * once. onViewCreated reads the streak and the collected flag from PrefManager and picks a reward
 * image and label for streaks 1 to 4. The click handler then adds coins to the shared
 * GameData.coins counter or unlocks the Runner game, saving each change before it sets the
 * collected flag. Nothing here clears that flag, so after a claim the button does nothing until
 * the flag is stored as false again.
 */
package com.veltafen.dogrubutonusec;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.veltafen.dogrubutonusec.utils.PrefManager;

public class StreakFragment extends Fragment {

    TextView streakText,rewardText;
    ImageView streak_icon,rewardImage1;
    Button rewardButton;

    /**
     * Passing the layout id to the Fragment constructor lets the base class inflate
     * fragment_streak, so no onCreateView override is needed.
     */
    public StreakFragment() {
        super(R.layout.fragment_streak);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        streak_icon = view.findViewById(R.id.streak_icon);
        streakText = view.findViewById(R.id.streakText);
        rewardImage1 = view.findViewById(R.id.rewardImage1);
        rewardButton = view.findViewById(R.id.rewardButton);
        rewardText = view.findViewById(R.id.rewardText);
        streak_icon.setImageResource(R.drawable.streak_icon);
        // Values are read fresh from the "game_vault" preferences each time the view is created.
        PrefManager prefManager = new PrefManager(requireContext());
        int streak = prefManager.getStreak();
        streakText.setText(getString(R.string.streak) + ": " + streak);

        // Streaks 1 to 3 show 50 coins per day of streak (3 gives x150), and 4 shows the Runner
        // unlock; any other value, including the default 0, leaves the image and label as the
        // layout sets them.
        if (streak == 1) {
            rewardImage1.setImageResource(R.drawable.coin);
            rewardText.setText("x50");
        }else if (streak == 2){
            rewardImage1.setImageResource(R.drawable.coin);
            rewardText.setText("x100");
        }else if (streak == 3){
            rewardImage1.setImageResource(R.drawable.coin);
            rewardText.setText("x150");
        }else if (streak == 4){
            rewardImage1.setImageResource(R.drawable.jump);
            rewardText.setText("Runner");
        }
        // getCollected defaults to true, so with no stored flag the button starts out locked.
        if (prefManager.getCollected()){
            rewardButton.setBackgroundResource(R.drawable.button_gradient_locked);
        }

        rewardButton.setOnClickListener(v -> {
            // The flag is read again on every click rather than kept from setup, so a second tap
            // after claiming changes nothing.
            if (!prefManager.getCollected()){
                if (streak == 1) {
                    GameData.coins += 50;
                    prefManager.setCoins(GameData.coins);
                }else if (streak == 2){
                    GameData.coins += 100;
                    prefManager.setCoins(GameData.coins);
                }else if (streak == 3){
                    GameData.coins += 150;
                    prefManager.setCoins(GameData.coins);
                }else if (streak == 4){
                    // At streak 4, if Runner is already unlocked the reward falls back to 50
                    // coins.
                    if (!UnlockedGames.Runner){
                        UnlockedGames.Runner =true;
                        prefManager.setRunnerGameUnlocked(true);
                    }else {
                        GameData.coins += 50;
                        prefManager.setCoins(GameData.coins);
                    }
                }
                // This runs for streaks outside 1 to 4 too, marking the reward collected even
                // though nothing was given.
                prefManager.setCollected(true);
                rewardButton.setBackgroundResource(R.drawable.button_gradient_locked);
            }
        });
    }
}
