package com.veltafen.dogrubutonusec;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class GameOverActivity extends AppCompatActivity {

    TextView txtScore, txtCoins;
    Button btnRestart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_over);

        txtScore = findViewById(R.id.txtScore);
        txtCoins = findViewById(R.id.txtCoins);
        btnRestart = findViewById(R.id.btnRestart);

        // Both extras fall back to 0 when the starting screen did not send them.
        int score = getIntent().getIntExtra("score", 0);
        int coins = getIntent().getIntExtra("coins", 0);
        // Set values
        txtScore.setText(String.valueOf(score));
        txtCoins.setText("+ " + coins);

        btnRestart.setOnClickListener(v -> {
            Intent i = new Intent(GameOverActivity.this, RunnerActivity.class);
            // NEW_TASK with CLEAR_TASK removes every activity in the task, so back from the new
            // run does not return to any earlier screen.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
            finish();
        });
    }
}
