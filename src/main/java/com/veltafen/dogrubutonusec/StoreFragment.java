/*
 * Shows the stored coin balance and pays 50 coins for each completed rewarded ad. A tap uses a
 * preloaded AdMob rewarded ad when one is held, and otherwise falls back to a Unity Ads placement.
 * Both ad SDKs are initialized when the view is created. Every payout goes through giveCoins,
 * which updates GameData.coins, the stored value and the label together.
 */
package com.veltafen.dogrubutonusec;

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

public class StoreFragment extends Fragment {

    Button btnRewardAd;
    TextView coinText;

    /**
     * Holds at most one loaded AdMob ad; null means none is ready.
     */
    private RewardedAd rewardedAd;
    private String unityGameId = "YOUR_UNITY_GAME_ID";
    private String unityPlacement = "Rewarded_Coins";
    private boolean unityTestMode = false;

    public StoreFragment() {
        super(R.layout.fragment_store);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        btnRewardAd = view.findViewById(R.id.btnRewardAd);
        coinText = view.findViewById(R.id.coinText);

        PrefManager prefManager = new PrefManager(requireContext());
        // Loads the stored balance into the shared static before showing it, so later additions
        // start from the saved amount.
        GameData.coins = prefManager.getCoins();

        coinText.setText(String.valueOf(GameData.coins));

        MobileAds.initialize(requireContext(), initializationStatus -> {
        });

        loadRewardedAd();

        UnityAds.initialize(requireActivity(), unityGameId, unityTestMode);

        btnRewardAd.setOnClickListener(v -> showRewardedAd());
    }

    /**
     * A shown ad is spent: until the next load arrives, taps take the Unity fallback.
     */
    private void showRewardedAd() {
        if (rewardedAd != null) {
            rewardedAd.show(requireActivity(), rewardItem -> giveCoins());
            rewardedAd = null;
            loadRewardedAd();
        } else {
            showUnityRewarded();
        }
    }

    /**
     * Only a COMPLETED state pays, so a skipped view gives nothing. When Unity is not yet
     * initialized, the user sees a toast and no ad.
     */
    private void showUnityRewarded() {
        if (UnityAds.isInitialized()) {
            UnityAds.show(requireActivity(), unityPlacement, new IUnityAdsShowListener() {
                @Override
                public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                    if (state == UnityAds.UnityAdsShowCompletionState.COMPLETED) {
                        giveCoins();
                    }
                    // After any Unity completion another AdMob load is requested, so the next tap
                    // may use AdMob again.
                    loadRewardedAd();
                }

                @Override
                public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                }

                @Override
                public void onUnityAdsShowStart(String placementId) {
                }

                @Override
                public void onUnityAdsShowClick(String placementId) {
                }
            });
        } else {
            Toast.makeText(getContext(), "Ads not ready", Toast.LENGTH_SHORT).show();
        }
    }

    private void loadRewardedAd() {
        String adUnitId = "YOUR_REWARDED_AD_UNIT_ID";
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(requireContext(), adUnitId, adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull RewardedAd ad) {
                rewardedAd = ad;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                // Clearing the reference on failure routes the next tap to Unity.
                rewardedAd = null;
            }
        });
    }

    /**
     * Example: a balance of 120 becomes 170, is saved, and the label shows 170.
     */
    private void giveCoins() {
        GameData.coins += 50;
        PrefManager prefManager = new PrefManager(requireContext());
        prefManager.setCoins(GameData.coins);
        coinText.setText(String.valueOf(GameData.coins));
    }
}
