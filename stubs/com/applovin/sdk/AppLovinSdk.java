/*
 * Stand-in for the AppLovin ad SDK, which can't be had here; ad services are not rebuilt. Once
 * initializeSdk was called its ad service hands out a new ad for each load, and showing an ad
 * closes it at once, since nobody watches it here. Listener calls are made at once.
 */
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
    private static final AppLovinSdk instance = new AppLovinSdk();

    private boolean initialized;
    private final AppLovinAdService adService = new AppLovinAdService(this);

    public static void initializeSdk(Context context) {
        instance.initialized = true;
    }

    public static AppLovinSdk getInstance(Context context) {
        return instance;
    }

    public AppLovinAdService getAdService() {
        return adService;
    }

    boolean isInitialized() {
        return initialized;
    }
}
