/*
 * Bridges the AppLovin SDK to the shared interstitial message protocol. handleMessage takes
 * "init", "loadAd" and "showAd", and the SDK's load and display callbacks answer through
 * sendMessage with "avail", "fail" or "end". Loading and showing are split: the ad received on
 * load is kept in loadedAd and handed to the dialog on show, so "showAd" depends on an earlier
 * "loadAd" having reached adReceived.
 */
package com.welneria.salad.advertising;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinEndpoint extends InterstitialEndpoint {
    private static final String TAG = "AppLovinEndpoint";

    private Context context;
    /**
     * Set only in adReceived and read only by "showAd"; each later successful load replaces it.
     */
    private AppLovinAd loadedAd;

    public AppLovinEndpoint(Activity activity, Context context) {
        super(TAG,activity);
        this.context = context;
    }

    /**
     * Only adHidden reports back, so the caller hears "end" once the interstitial leaves the
     * screen, not when it appears.
     */
    private AppLovinAdDisplayListener displayListener =
            new AppLovinAdDisplayListener() {
                @Override public void adDisplayed(AppLovinAd ad) { /* Do nothing */ }
                @Override public void adHidden(AppLovinAd ad) {
                    sendMessage("end");
                }
            };

    private AppLovinAdLoadListener loadListener = new AppLovinAdLoadListener() {
        @Override public void adReceived(AppLovinAd ad) {
            Log.d(TAG, "adReceived");
            loadedAd = ad;
            sendMessage("avail");
        }
        // The numeric error code is only logged; the caller sees a plain "fail".
        @Override public void failedToReceiveAd(int errorCode) {
            Log.d(TAG, "failedToReceiveAd" + errorCode);
            sendMessage("fail");
        }
    };

    @Override
    protected void handleMessage(String name, String param) {
        // The base class sees every message before this switch, and names not matched below are
        // ignored here.
        super.handleMessage(name, param);
            switch(name)
            {
                case "init":
                Log.d(TAG, "Init");
                AppLovinSdk.initializeSdk(context);
                break;

                case "loadAd":
                Log.d(TAG, "LoadAd");
                AppLovinSdk sdk = AppLovinSdk.getInstance( _activity );
                sdk.getAdService().loadNextAd( AppLovinAdSize.INTERSTITIAL, loadListener );
                break;

                case "showAd":
                Log.d(TAG, "ShowAd");
                // A new dialog is built for each show, and the listener is attached before
                // showAndRender, so the hide callback is wired before the ad appears.
                AppLovinInterstitialAdDialog interstitialAd = AppLovinInterstitialAd.create( AppLovinSdk.getInstance( _activity ), context );
                interstitialAd.setAdDisplayListener(displayListener);
                interstitialAd.showAndRender( loadedAd );
                break;

            }

    }

    /**
     * Only the base class acts on pause and resume; nothing is forwarded to the AppLovin SDK.
     */
    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }
}
