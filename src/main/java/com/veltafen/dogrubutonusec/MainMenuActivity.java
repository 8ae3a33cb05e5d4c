package com.veltafen.dogrubutonusec;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.veltafen.dogrubutonusec.utils.PrefManager;

import java.util.Calendar;

public class MainMenuActivity extends AppCompatActivity {

    Button btnStartGame, btnSettings, btnMathGame, btnRunnerGame, btnStreak;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main_menu);

        // Copies stored music, sound and coin values into GameData before any game screen opens.
        PrefManager pf = new PrefManager(this);

        GameData.musics = pf.getMusics();
        GameData.sounds = pf.getSounds();
        GameData.coins = pf.getCoins();

        updateStreak(pf);

        btnStartGame = findViewById(R.id.btnStartGame);
        btnStartGame.setOnClickListener(v -> {
            Intent intent = new Intent(this, CTRBActivity.class);
            startActivity(intent);
        });

        btnSettings = findViewById(R.id.btnSettings);
        btnSettings.setOnClickListener(v -> {
            Intent intent = new Intent(this,SettingsActivity.class);
            startActivity(intent);
        });
        btnMathGame = findViewById(R.id.btnMathGame);
        btnMathGame.setOnClickListener(v -> {
            Intent intent = new Intent(this, MathGameActivity.class);
            startActivity(intent);
        });

        btnRunnerGame = findViewById(R.id.btnRunnerGame);
        btnRunnerGame.setOnClickListener(v -> {
            Intent intent = new Intent(this, RunnerActivity.class);
            startActivity(intent);
        });
        btnStreak = findViewById(R.id.btnStreak);
        btnStreak.setOnClickListener(v -> {
            Intent intent = new Intent(this, StreakActivity.class);
            startActivity(intent);
        });

    }

    /**
     * Day-of-year streak, run at every app start.
     */
    static void updateStreak(PrefManager pf) {
        // Day of the year, 1 to 366, in the device's default time zone.
        Calendar cal = Calendar.getInstance();
        int today = cal.get(Calendar.DAY_OF_YEAR);

        int lastDay = pf.getLastDay();
        int streak = pf.getStreak();

        // The code treats -1 as no day recorded yet.
        if (lastDay == -1) {
            // ilk giriş
            pf.setStreak(1);
            pf.saveLastDay(today);

        } else if (today != lastDay) {

            // Example: lastDay 41 and today 42 raise a streak of 4 to 5; today 44 resets it to 1.
            // From the last day of a year to 1 January the value drops, so the streak resets.
            if (today == lastDay + 1) {
                // ardışık gün
                pf.setStreak(streak + 1);
                pf.saveLastDay(today);
            } else {
                // streak bozuldu
                pf.setStreak(1);
                pf.saveLastDay(today);
            }
        }

        // Each new day stored makes that day's reward claimable again.
        if (today != lastDay) {
            pf.setCollected(false);
        }
    }
}
