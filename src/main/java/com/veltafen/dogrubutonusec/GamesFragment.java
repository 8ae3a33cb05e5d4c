package com.veltafen.dogrubutonusec;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.veltafen.dogrubutonusec.utils.PrefManager;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

/**
 * Games hub: shows the balance, sells the locked games and grants coins from rewarded ads. Every
 * coin change updates GameData.coins, storage and coinText together.
 */
public class GamesFragment extends Fragment {

    Button btnClickGame, btnMathGame, btnRunnerGame, btnRewardAd, btnShare;
    TextView coinText;
    PrefManager pref;


    private RewardedAd rewardedAd;

    private String unityGameId = "YOUR_UNITY_GAME_ID";
    private String unityPlacement = "RewardedCoins";
    private boolean unityTestMode = true;

    public GamesFragment() {
        super(R.layout.fragment_games);
    }

    @Override
    public void onViewCreated(@NonNull View view,
                              @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        btnClickGame = view.findViewById(R.id.btnClickGame);
        btnMathGame = view.findViewById(R.id.btnMathGame);
        btnRunnerGame = view.findViewById(R.id.btnRunnerGame);
        btnRewardAd = view.findViewById(R.id.btnRewardAd);
        btnShare = view.findViewById(R.id.btnShare);
        coinText = view.findViewById(R.id.coinText);

        pref = new PrefManager(requireContext());

        // Reloaded from storage because other screens may have changed these values.
        GameData.musics = pref.getMusics();
        GameData.sounds = pref.getSounds();
        GameData.coins = pref.getCoins();
        UnlockedGames.MathGame = pref.isMathGameUnlocked();
        UnlockedGames.Runner = pref.isRunnerGameUnlocked();

        coinText.setText(String.valueOf(GameData.coins));

        // Initialize AdMob
        MobileAds.initialize(requireContext(), initializationStatus -> {});
        // Started here so that an ad may already be loaded when the reward button is first tapped.
        loadRewardedAd();



        // ---------- UNITY ADS ----------
        UnityAds.initialize(requireActivity(), unityGameId, unityTestMode);

        // Must follow the unlock flags read above, since it picks backgrounds from them.
        updateButtons();

        btnClickGame.setOnClickListener(v ->
                startActivity(new Intent(getActivity(), CTRBActivity.class)));

        btnMathGame.setOnClickListener(v -> handleMathGame());

        btnRunnerGame.setOnClickListener(v -> handleRunnerGame());

        btnRewardAd.setOnClickListener(v -> showRewardedAd());

        btnShare.setOnClickListener(v -> {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");

            share.putExtra(Intent.EXTRA_TEXT,
                    "Try this app!\n\nhttps://games.example/app/index.html");

            startActivity(Intent.createChooser(share, "Share"));
        });

    }

    // ---------- ADMOB ----------
    private void showRewardedAd(){
        if(rewardedAd != null){
            // The 50 coins are granted only in the reward callback, not when the ad merely opens.
            rewardedAd.show(requireActivity(), rewardItem -> {
                GameData.coins += 50;
                pref.setCoins(GameData.coins);
                coinText.setText(String.valueOf(GameData.coins));
            });
            // A shown ad is spent: until the next load reports back, taps take the fallback.
            rewardedAd = null;
            loadRewardedAd();
        } else {
            // AdMob failed, try Unity
            showUnityRewarded();
        }
    }

    // ---------- UNITY ----------
    private void showUnityRewarded(){
        // Fallback path, used only when no rewarded ad is held.
        if(UnityAds.isInitialized()){
            UnityAds.show(requireActivity(), unityPlacement, new IUnityAdsShowListener() {
                @Override
                public void onUnityAdsShowStart(String placementId) {}
                @Override
                public void onUnityAdsShowClick(String placementId) {}
                @Override
                public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {}
                @Override
                public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state){
                    // Skipped or failed views pay nothing; only COMPLETED adds 50 coins.
                    if(state == UnityAds.UnityAdsShowCompletionState.COMPLETED){
                        GameData.coins += 50;
                        pref.setCoins(GameData.coins);
                        coinText.setText(String.valueOf(GameData.coins));
                    }
                    // Refills the primary ad slot whatever the completion state.
                    loadRewardedAd(); // load next ad
                }
            });
        } else {
            Toast.makeText(getContext(), "Ads not ready", Toast.LENGTH_SHORT).show();
        }
    }

    // ---------- LOAD ADMOB REWARDED AD ----------
    private void loadRewardedAd(){
        AdRequest adRequest = new AdRequest.Builder().build();

        RewardedAd.load(
                requireContext(),
                "YOUR_REWARDED_AD_UNIT_ID",
                adRequest,
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull RewardedAd ad) {
                        rewardedAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Clearing the slot sends the next reward tap down the fallback path.
                        rewardedAd = null;
                    }
                }
        );
    }

    // ---------- BUTTON UNLOCK ----------
    private void updateButtons() {

        btnMathGame.setBackgroundResource(
                UnlockedGames.MathGame ? R.drawable.button_gradient : R.drawable.button_gradient_locked);

        btnRunnerGame.setBackgroundResource(
                UnlockedGames.Runner ? R.drawable.button_gradient : R.drawable.button_gradient_locked);

    }

    /**
     * The first tap on a locked game buys it; buying does not launch it, and later taps launch it
     * directly.
     */
    private void handleMathGame() {

        if (UnlockedGames.MathGame) {
            startActivity(new Intent(getActivity(), MathGameActivity.class));
            return;
        }

        // Exactly 50 coins is enough, and the balance never drops below zero here.
        if (GameData.coins >= 50) {
            GameData.coins -= 50;
            UnlockedGames.MathGame = true;

            // Memory and storage change together so the reload in onResume does not undo the
            // purchase.
            pref.setCoins(GameData.coins);
            pref.setMathGameUnlocked(true);

            coinText.setText(String.valueOf(GameData.coins));

            updateButtons();
            Toast.makeText(getContext(), "Math Unlocked!", Toast.LENGTH_SHORT).show();

        } else {
            Toast.makeText(getContext(), "Need 50 coins!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same flow as handleMathGame, at a price of 100 coins.
     */
    private void handleRunnerGame() {

        if (UnlockedGames.Runner) {
            startActivity(new Intent(getActivity(), RunnerActivity.class));
            return;
        }

        if (GameData.coins >= 100) {
            GameData.coins -= 100;
            UnlockedGames.Runner = true;

            pref.setCoins(GameData.coins);
            pref.setRunnerGameUnlocked(true);

            coinText.setText(String.valueOf(GameData.coins));

            updateButtons();
            Toast.makeText(getContext(), "Runner Unlocked!", Toast.LENGTH_SHORT).show();

        } else {
            Toast.makeText(getContext(), "Need 100 coins!", Toast.LENGTH_SHORT).show();
        }
    }

    private void showStreakRewardDialog(int streakDays, boolean claimed) {

        View dialogView = getLayoutInflater().inflate(R.layout.dialog_streak_reward, null);

        // Not cancelable: the dialog closes only through btnConfirm, which is where the reward is
        // added.
        AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setView(dialogView)
                .setCancelable(false)
                .create();

        TextView streakText = dialogView.findViewById(R.id.coinAmount);
        Button btnConfirm = dialogView.findViewById(R.id.btnConfirm);

        // Example: a 3-day streak with claimed true gives 150; with claimed false the dialog still
        // shows, with +0.
        int reward = claimed ? streakDays * 50 : 0;

        streakText.setText("Streak: " + streakDays + " +" + reward);

        playSound();

        btnConfirm.setOnClickListener(v -> {
            GameData.coins += reward;

            pref.setCoins(GameData.coins);
            coinText.setText(String.valueOf(GameData.coins));

            dialog.dismiss();
        });

        dialog.show();
    }
    // ---------- SOUND ----------
    private void playSound() {
        try {
            MediaPlayer mediaPlayer = MediaPlayer.create(
                    requireContext(),
                    R.raw.new_info
            );

            // MediaPlayer.create returns null when the resource cannot be prepared.
            if (mediaPlayer != null) {
                // Each call owns its player and releases it on completion, so overlapping sounds
                // do not share one.
                mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                mediaPlayer.start();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Storage is read again on return, so coins earned in another activity show up here.
        GameData.coins = pref.getCoins();
        coinText.setText(String.valueOf(GameData.coins));
    }
}
