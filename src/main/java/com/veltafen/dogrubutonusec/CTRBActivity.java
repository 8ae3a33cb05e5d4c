package com.veltafen.dogrubutonusec;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.veltafen.dogrubutonusec.utils.PrefManager;

import java.util.Random;

/**
 * One-tap round game: a green button among four gray ones must be tapped, and every tap starts a
 * new round whether it hit or not.
 */
public class CTRBActivity extends AppCompatActivity {

    TextView scoreText, tvHighScore;

    TextView watermark;


    Button[] buttons = new Button[4];

    int score = 0;

    int activeIndex;

    Random random = new Random();

    /**
     * Bound to the main looper so the delayed watermark fade runs on the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ctrb);

        Button btnBack = findViewById(R.id.btnBack);
        // This button is the only place in this class that pays coins from the score.
        btnBack.setOnClickListener(v -> rewardSystem());

        scoreText = findViewById(R.id.scoreText);
        tvHighScore = findViewById(R.id.tvHighScore);
        watermark = findViewById(R.id.watermark);

        buttons[0] = findViewById(R.id.b1);
        buttons[1] = findViewById(R.id.b2);
        buttons[2] = findViewById(R.id.b3);
        buttons[3] = findViewById(R.id.b4);

        scoreText.setText("Score: 0");
        tvHighScore.setText("High Score: " + GameData.ctrb_high_score);

        MobileAds.initialize(this, initializationStatus -> {});
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);


        for (int i = 0; i < 4; i++) {
            int index = i;
            buttons[i].setOnClickListener(v -> check(index));
        }

        newRound();

        watermark.setVisibility(View.VISIBLE);

        handler.postDelayed(() -> {
            watermark.animate()
                    .alpha(0f)
                    .setDuration(500)
                    .withEndAction(() -> watermark.setVisibility(View.GONE));
        }, 3000);
    }

    void newRound() {
        for (Button b : buttons) {
            b.setBackgroundTintList(ColorStateList.valueOf(Color.LTGRAY));
        }

        // nextInt(4) gives 0 to 3, matching the four buttons; the same button can be picked twice
        // in a row.
        activeIndex = random.nextInt(4);

        buttons[activeIndex].setBackgroundTintList(
                ColorStateList.valueOf(Color.GREEN)
        );
    }

    void check(int index) {
        if (index == activeIndex) {
            score++;
            scoreText.setText("Score: " + score);
            if (score > GameData.ctrb_high_score) {
                // Saved at once, so the record is kept even if the screen is left without the back
                // button.
                GameData.setCtrbHighScore(this, score);
                tvHighScore.setText("High Score: " + GameData.ctrb_high_score);
            }

        }
        newRound();
    }

    void rewardSystem() {
        // Integer division: 4 to 7 points earn 1 coin, 8 earn 2, and 3 or fewer earn nothing.
        int gameReward = score / 4;
        GameData.coins += gameReward;
        PrefManager pf = new PrefManager(this);
        pf.setCoins(GameData.coins);
        pf.setCtrbHighScore(GameData.ctrb_high_score);

        finish();
    }

}
