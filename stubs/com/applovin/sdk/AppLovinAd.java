/* Stand-in for an ad served by the AppLovin ad SDK; see AppLovinSdk. */
package com.applovin.sdk;

public class AppLovinAd {
    AppLovinAd() {
    }
}
