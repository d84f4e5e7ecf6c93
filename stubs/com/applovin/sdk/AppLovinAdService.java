/* Stand-in for the AppLovin ad SDK's ad service; see AppLovinSdk. */
package com.applovin.sdk;

public class AppLovinAdService {
    private static final int ERROR_NOT_INITIALIZED = -1;

    private final AppLovinSdk sdk;

    AppLovinAdService(AppLovinSdk sdk) {
        this.sdk = sdk;
    }

    public void loadNextAd(AppLovinAdSize size, AppLovinAdLoadListener listener) {
        if (sdk.isInitialized())
            listener.adReceived(new AppLovinAd());
        else
            listener.failedToReceiveAd(ERROR_NOT_INITIALIZED);
    }
}
