/*
 * Stand-in for the IronSource mediation SDK, which can't be had here; ad services are not rebuilt.
 * Once init was given a non-empty app key, loadInterstitial makes an ad ready, and a shown ad closes
 * on the main thread's next turn, since nobody watches it here. Other listener calls are made at once.
 */
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

public class IronSource {
    private static final int ERROR_NOT_STARTED = 1;
    private static final int ERROR_NO_AD_READY = 2;

    private static boolean started;
    private static boolean adReady;
    private static InterstitialListener listener;

    public static void init(Activity activity, String appKey) {
        started = appKey != null && !appKey.isEmpty();
    }

    public static void setInterstitialListener(InterstitialListener interstitialListener) {
        listener = interstitialListener;
    }

    public static void loadInterstitial() {
        if (!started) {
            listener.onInterstitialAdLoadFailed(new IronSourceError(ERROR_NOT_STARTED, "not started"));
            return;
        }
        adReady = true;
        listener.onInterstitialAdReady();
    }

    public static void showInterstitial(String placementName) {
        if (!adReady) {
            listener.onInterstitialAdShowFailed(new IronSourceError(ERROR_NO_AD_READY, "no ad ready for " + placementName));
            return;
        }
        adReady = false;
        listener.onInterstitialAdOpened();
        listener.onInterstitialAdShowSucceeded();
        new Handler(Looper.getMainLooper()).post(listener::onInterstitialAdClosed);
    }

    public static void onPause(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }
}
