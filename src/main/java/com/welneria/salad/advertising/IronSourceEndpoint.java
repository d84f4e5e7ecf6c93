/*
 * Relays IronSource interstitials to the shared message protocol. The constructor registers one
 * listener with the static IronSource API. handleMessage maps "init", "loadAd" and "showAd" to
 * init, loadInterstitial and showInterstitial, and the listener's callbacks report "avail", "fail"
 * or "end". onPause and onResume forward the activity lifecycle to the SDK after the base class
 * has handled it.
 */
package com.welneria.salad.advertising;

import android.app.Activity;
import android.util.Log;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.integration.IntegrationHelper;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

public class IronSourceEndpoint extends InterstitialEndpoint {
    private static final String TAG = "IronSourceEndpoint";

    public IronSourceEndpoint(Activity activity)
    {
        super(TAG,activity);

        // Field initializers run before this constructor body, so the listener is already non-null
        // here, and it is registered before any "init" so the first load's callbacks are caught.
        IronSource.setInterstitialListener(_interstitialListener);
    }

    /**
     * Only ready, load failure, close and a failed show send messages; opened, show success and
     * clicked are only logged.
     */
    private InterstitialListener _interstitialListener = new InterstitialListener() {
        @Override
        public void onInterstitialAdReady() {
            Log.d(TAG, "onInterstitialAdReady");
            sendMessage("avail");
        }

        @Override
        public void onInterstitialAdLoadFailed(IronSourceError error) {
            Log.d(TAG, "onInterstitialAdLoadFailed");
            sendMessage("fail");
        }

        @Override
        public void onInterstitialAdOpened() { Log.d(TAG, "onInterstitialAdOpened"); }

        @Override
        public void onInterstitialAdClosed() {
            Log.d(TAG, "onInterstitialAdClosed");
            // "end" is sent when the ad closes, so the caller resumes only once it is off screen.
            sendMessage("end");
        }

        @Override
        public void onInterstitialAdShowSucceeded() { Log.d(TAG, "onInterstitialAdShowSucceeded"); }

        // A failed show also sends "end", so the caller stops waiting whether or not the ad ever
        // appeared.
        @Override
        public void onInterstitialAdShowFailed(IronSourceError error) {
            Log.d(TAG, "onInterstitialAdShowFailed");
            sendMessage("end");
        }

        @Override
        public void onInterstitialAdClicked() { Log.d(TAG, "onInterstitialAdClicked"); }
    };

    @Override
    protected void handleMessage(String name, String param) {
        super.handleMessage(name, param);
            switch(name)
            {
                case "init":
                // param is passed straight through, to init here and to showInterstitial as the
                // placement on "showAd".
                IronSource.init(getActivity(), param);
                // Integration validation runs after every "init"; it sends no message back to the
                // caller.
                IntegrationHelper.validateIntegration(getActivity());
                break;
                case "loadAd":
                IronSource.loadInterstitial();
                break;
                case "showAd":
                IronSource.showInterstitial(param);
                break;
            }

    }

    @Override
    public void onPause()
    {
        super.onPause();
        // The SDK pause and resume calls follow the base call and use the same activity the base
        // holds.
        IronSource.onPause(getActivity());
    }

    @Override
    public void onResume()
    {
        super.onResume();
        IronSource.onResume(getActivity());
    }
}
