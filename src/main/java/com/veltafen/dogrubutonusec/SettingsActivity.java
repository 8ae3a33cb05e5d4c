/*
 * Shows the music setting as a checkbox image and toggles it on tap. Each change is written both
 * to PrefManager and to the shared GameData.musics flag, which RunnerActivity reads before
 * starting its music.
 */
package com.veltafen.dogrubutonusec;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.veltafen.dogrubutonusec.utils.PrefManager;

public class SettingsActivity extends AppCompatActivity {

    TextView settingsText;
    Button btnMusics, btnBack;
    ImageView checkMusics;

    /**
     * Starts a new MainActivity and finishes this one, so the settings screen leaves the back
     * stack.
     */
    private void goMainMenu() {
        Intent intent = new Intent(SettingsActivity.this, MainActivity.class);

        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        PrefManager prefManager = new PrefManager(this);

        settingsText = findViewById(R.id.settingsText);
        checkMusics = findViewById(R.id.checkMusics);
        btnMusics = findViewById(R.id.btnMusics);
        btnBack = findViewById(R.id.btnBack);

        // Refreshes the static flag from preferences before the icon is drawn from it.
        GameData.musics = prefManager.getMusics();

        if (GameData.musics) {
            checkMusics.setImageResource(R.drawable.checkbox_yes);
        } else {
            checkMusics.setImageResource(R.drawable.checkbox_no);
        }

        // Flips the flag, saves it, then redraws, so the icon always shows the value just saved.
        btnMusics.setOnClickListener(v -> {
            GameData.musics = !GameData.musics;
            prefManager.setMusics(GameData.musics);

            if (GameData.musics) {
                checkMusics.setImageResource(R.drawable.checkbox_yes);
            } else {
                checkMusics.setImageResource(R.drawable.checkbox_no);
            }
        });

        btnBack.setOnClickListener(v -> {
            goMainMenu();
        });
    }
}
