/*
 * Stand-in for the Vungle ad SDK, which can't be had here; ad services are not rebuilt. After init
 * with a non-empty app id it serves an ad for each placement loaded, and shows it by closing it at
 * once, since nobody watches it here. Callbacks are called at once.
 */
package com.vungle.warren;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class Vungle {
    private static boolean initialized;
    private static final Set<String> loaded = new HashSet<>();

    public static void init(String appId, Context context, InitCallback callback) {
        initialized = appId != null && !appId.isEmpty();
        if (initialized)
            callback.onSuccess();
        else
            callback.onError(new IllegalArgumentException("no app id"));
    }

    public static void loadAd(String id, LoadAdCallback callback) {
        if (!initialized) {
            callback.onError(id, new IllegalStateException("Vungle is not initialized"));
            return;
        }
        loaded.add(id);
        callback.onAdLoad(id);
    }

    public static boolean canPlayAd(String id) {
        return loaded.contains(id);
    }

    public static void playAd(String id, AdConfig settings, PlayAdCallback callback) {
        if (!loaded.remove(id)) {
            callback.onError(id, new IllegalStateException("ad not loaded: " + id));
            return;
        }
        callback.onAdStart(id);
        callback.onAdEnd(id, true, false);
    }
}
