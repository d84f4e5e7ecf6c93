/*
 * Stand-in for the AppLovin ad SDK's interstitial dialog: an ad is displayed and hidden at once,
 * since nobody watches it here; a null ad shows nothing. See com.applovin.sdk.AppLovinSdk.
 */
package com.applovin.adview;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;

public class AppLovinInterstitialAdDialog {
    private AppLovinAdDisplayListener displayListener;

    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
        displayListener = listener;
    }

    public void showAndRender(AppLovinAd ad) {
        if (ad == null || displayListener == null)
            return;
        displayListener.adDisplayed(ad);
        displayListener.adHidden(ad);
    }
}
