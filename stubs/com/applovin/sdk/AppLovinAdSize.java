/* Stand-in for the AppLovin ad SDK's ad sizes; see AppLovinSdk. */
package com.applovin.sdk;

public enum AppLovinAdSize {
    INTERSTITIAL
}
