// Stand-in for the Google Mobile Ads SDK (an ad service, not served here): only the members the app calls.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/** Answers on the main looper after a short delay, as a network load would. */
public class Ads {
    public static final long LOAD_MILLIS = 1000;

    public static void onMainLooper(Runnable answer) {
        new Handler(Looper.getMainLooper()).postDelayed(answer, LOAD_MILLIS);
    }

    public static <AdT> void load(AdLoadCallback<AdT> callback, AdT ad) {
        onMainLooper(() -> callback.onAdLoaded(ad));
    }
}
