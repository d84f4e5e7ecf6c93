/*
 * Stand-in for the Leadbolt AppTracker ad SDK, which can't be had here; ad services are not
 * rebuilt. A session started with a non-empty API key serves modules; a shown module closes at
 * once, since nobody watches it here. Listener calls are made at once.
 */
package com.apptracker.android.track;

import android.content.Context;

import com.apptracker.android.listener.AppModuleListener;

public class AppTracker {
    private static boolean sessionStarted;
    private static AppModuleListener listener;

    public static void setModuleListener(AppModuleListener moduleListener) {
        listener = moduleListener;
    }

    public static void startSession(Context context, String apiKey, boolean flag) {
        sessionStarted = apiKey != null && !apiKey.isEmpty();
    }

    public static void loadModuleToCache(Context context, String placement) {
        if (sessionStarted)
            listener.onModuleCached(placement);
        else
            listener.onModuleFailed(placement, "no session", true);
    }

    public static void loadModule(Context context, String placement) {
        if (sessionStarted) {
            listener.onModuleLoaded(placement);
            listener.onModuleClosed(placement, false);
        } else {
            listener.onModuleFailed(placement, "no session", false);
        }
    }
}
