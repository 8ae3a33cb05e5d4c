package com.veltafen.dogrubutonusec;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Random;

/**
 * Addition quiz with four choices; the score counts right answers only, and a wrong answer never
 * ends the game.
 */
public class MathGameActivity extends AppCompatActivity {

    Button b1, b2, b3, b4;

    MediaPlayer rightSound, wrongSound;

    TextView tvScore, tvQuestion;
    int score = 0;
    int correctIndex;
    int correctAnswer;
    // Set by the first tap on a question, so later taps wait for the next question.
    boolean answered;

    Random random = new Random();

    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_math_game);
        loadAd();

        tvScore = findViewById(R.id.tvScore);
        tvQuestion = findViewById(R.id.tvQuestion);

        Button btnBack = findViewById(R.id.btnBack);
        btnBack.setOnClickListener(v -> finish());

        b1 = findViewById(R.id.b1);
        b2 = findViewById(R.id.b2);
        b3 = findViewById(R.id.b3);
        b4 = findViewById(R.id.b4);

        rightSound = MediaPlayer.create(this, R.raw.right_answer);
        wrongSound = MediaPlayer.create(this, R.raw.wrong_answer);
        b1.setOnClickListener(v -> checkAnswer(0));
        b2.setOnClickListener(v -> checkAnswer(1));
        b3.setOnClickListener(v -> checkAnswer(2));
        b4.setOnClickListener(v -> checkAnswer(3));


        generateQuestion();
    }

    void generateQuestion() {

        // Each operand is 0 to 9, so correctAnswer is 0 to 18.
        int a = random.nextInt(10);
        int b = random.nextInt(10);

        correctAnswer = a + b;

        tvQuestion.setText(a + " + " + b + " = ?");

        Button[] buttons = {b1, b2, b3, b4};

        // Must stay 0 to 3 to index the four-button arrays.
        correctIndex = random.nextInt(4);
        answered = false;

        for (int i = 0; i < 4; i++) {

            if (i == correctIndex) {
                buttons[i].setText(String.valueOf(correctAnswer));
            } else {
                int wrong;
                do {
                    // Wrong choices come from 0 to 19 and exclude only the correct sum, so two
                    // wrong buttons may show the same number.
                    wrong = random.nextInt(20);
                } while (wrong == correctAnswer);

                buttons[i].setText(String.valueOf(wrong));
            }

            // Clears the green and red feedback from the previous answer.
            buttons[i].setBackgroundColor(Color.LTGRAY);
        }
    }

    void checkAnswer(int index) {

        if (answered) return;
        answered = true;

        Button[] buttons = {b1, b2, b3, b4};

        if (index == correctIndex) {
            score++;
            tvScore.setText("Score: " + score);
            buttons[index].setBackgroundColor(Color.GREEN);
            if (GameData.sounds && rightSound != null) {
                // Rewinds so a quick repeat plays from the start.
                rightSound.seekTo(0);
                rightSound.start();
            }

        } else {
            buttons[index].setBackgroundColor(Color.RED);
            buttons[correctIndex].setBackgroundColor(Color.GREEN);
            if (GameData.sounds && wrongSound != null) {
                wrongSound.seekTo(0);
                wrongSound.start();
            }
        }

        // Checked after right answers only, so each multiple of 40 shows one ad.
        if (index == correctIndex && score % 40 == 0 && score != 0) {
            showAd();
        }

        // The 600 ms delay keeps the feedback colors visible; taps during it are ignored.
        new Handler().postDelayed(() -> generateQuestion(), 600);
    }

    void loadAd() {
        String adUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, adUnitId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
            }
        });
    }

    void showAd() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
            // Cleared right after show so the same ad is never shown twice; the next one starts
            // loading at once.
            mInterstitialAd = null;

            // yeni reklam hazırla
            loadAd();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Release frees each player's native resources; setting them to null makes the sound
        // checks skip playback.
        if (rightSound != null) {
            rightSound.release();
            rightSound = null;
        }
        if (wrongSound != null) {
            wrongSound.release();
            wrongSound = null;
        }
    }
}
