package com.veltafen.dogrubutonusec;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Navigation only: unlike GamesFragment, the math and runner buttons here open their games without
 * checking unlock flags or coins.
 */
public class HomeFragment extends Fragment {

    TextView scoreText,tvHighScore;

    TextView watermark;

    Button btnStartGame,btnMathGame,btnRunnerGame,btnStreak;
    public HomeFragment() {
        super(R.layout.fragment_home);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        scoreText = view.findViewById(R.id.scoreText);
        tvHighScore = view.findViewById(R.id.tvHighScore);
        watermark = view.findViewById(R.id.watermark);
        btnStartGame = view.findViewById(R.id.btnStartGame);
        btnMathGame = view.findViewById(R.id.btnMathGame);
        btnRunnerGame = view.findViewById(R.id.btnRunnerGame);
        btnStreak = view.findViewById(R.id.btnStreak);




        btnStartGame.setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), CTRBActivity.class));
        });

        btnMathGame.setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), MathGameActivity.class));
        });

        btnRunnerGame.setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), RunnerActivity.class));
        });

        // This fragment does not update the streak; MainMenuActivity.onCreate does.
        btnStreak.setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), StreakActivity.class));
        });
    }


}
