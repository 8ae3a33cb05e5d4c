// Stand-in for the Google Mobile Ads SDK (an ad service, not served here): only the members the app calls.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.Ads;

/** Every load brings an ad; showing one shows nothing. */
public class InterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback callback) {
        Ads.load(callback, new InterstitialAd());
    }

    public void show(Activity activity) {
    }
}
