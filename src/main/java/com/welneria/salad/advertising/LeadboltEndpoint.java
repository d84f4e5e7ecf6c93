/*
 * Drives AppTracker modules under the fixed "inapp" placement. "loadAd" caches a module, "showAd"
 * loads one for display, and "init" passes param to startSession. A listener registered in the
 * constructor turns module callbacks into "avail", "fail" or "end", with the cache flag on
 * failures choosing between the last two.
 */
package com.welneria.salad.advertising;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.apptracker.android.listener.AppModuleListener;
import com.apptracker.android.track.AppTracker;

public class LeadboltEndpoint extends InterstitialEndpoint {
    private static final String TAG = "LeadboltEndpoint";

    private Context context;

    public LeadboltEndpoint(Activity activity, Context context) {
        super(TAG,activity);
        this.context = context;
        // Field initializers have already run, so the listener passed here is non-null.
        AppTracker.setModuleListener(appModuleListener);
    }

    private AppModuleListener appModuleListener = new AppModuleListener() {

        @Override
        public void onModuleFailed(String placement, String reason, boolean cache) {
            Log.d(TAG, "onModuleFailed");
            // When cache is true the failure counts as a failed load and reports "fail". Otherwise
            // it counts as a failed display and reports "end", so a caller waiting on a show is
            // released.
            if(cache) {
                Log.d(TAG, "onModuleFailed cache");
                sendMessage("fail");
            } else {
                Log.d(TAG, "onModuleFailed show");
                sendMessage("end");
            }
        }

        @Override
        public void onModuleClosed(String placement, boolean clicked) {
            Log.d(TAG, "onModuleClosed");
            sendMessage("end");
        }

        // onModuleCached, not onModuleLoaded, is the readiness signal; onModuleLoaded and
        // onModuleClicked are only logged.
        @Override
        public void onModuleCached(String placement) {
            Log.d(TAG, "onModuleCached");
            sendMessage("avail");
        }

        @Override
        public void onModuleLoaded(String placement) {
            Log.d(TAG, "onModuleLoaded");
        }

        @Override
        public void onModuleClicked(String placement) {
            Log.d(TAG, "onModuleClicked");
        }
    };

    @Override
    protected void handleMessage(String name, String param) {
        super.handleMessage(name, param);
            switch(name)
            {
                case "init":
                Log.d(TAG, "Init");
                AppTracker.startSession(context,param, true);
                break;
                case "loadAd":
                AppTracker.loadModuleToCache(context, "inapp"); // put in a cache to show quicker when needed
                Log.d(TAG, "LoadAd");
                break;
                case "showAd":
                // This uses the same "inapp" placement that "loadAd" cached, so a cached module
                // can be shown from it.
                AppTracker.loadModule(context,"inapp");  // show now
                Log.d(TAG, "ShowAd");
                break;

            }

    }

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
