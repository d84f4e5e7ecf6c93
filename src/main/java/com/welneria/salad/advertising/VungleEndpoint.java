/*
 * Wraps the Vungle SDK in the shared message protocol. "init" passes param to Vungle.init as the
 * app key, while "loadAd" and "showAd" take it as the placement id. Three callback objects map
 * results to messages. Init results are only logged, load results become "avail" or "fail", and
 * each play outcome becomes "end", including an error or the absence of a playable ad.
 */
package com.welneria.salad.advertising;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.vungle.warren.AdConfig;
import com.vungle.warren.InitCallback;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;

public class VungleEndpoint extends InterstitialEndpoint  {
    private static final String TAG = "VungleEndpoint";

    private Context context;

    public VungleEndpoint(Activity activity, Context context) {
        super(TAG,activity);
        this.context = context;
    }

    /**
     * Both callbacks log and send a message; the id passed in is not checked against the requested
     * placement.
     */
    private final LoadAdCallback vungleLoadAdCallback = new LoadAdCallback() {
        @Override
        public void onAdLoad(String id) {
            Log.d(TAG, "LoadAd onAdLoad");
            sendMessage("avail");
        }
        @Override
        public void onError(String id, Throwable cause) {
            Log.d(TAG, "LoadAd onError " + cause.getLocalizedMessage());
            sendMessage("fail");
        }
    };

    /**
     * None of these callbacks sends a message, so the caller gets no signal from init itself, only
     * from later load results.
     */
    private final InitCallback vungleInitAdCallback = new InitCallback() {
        @Override
        public void onAutoCacheAdAvailable(String id) {
            Log.d(TAG, "init onAutoCacheAdAvailable " + id);
        }
        @Override
        public void onError(Throwable cause) {
            Log.d(TAG, "init onError " + cause.getLocalizedMessage());
        }
        @Override
        public void onSuccess() {
            Log.d(TAG, "init onSuccess");
        }
    };

    /**
     * Both onAdEnd and onError send the same "end", and completed and the click flag are only
     * logged or ignored, so the caller cannot tell a watched ad from a skipped or failed one.
     */
    private final PlayAdCallback vunglePlayAdCallback = new PlayAdCallback() {
        @Override
        public void onAdStart(String id) {
            Log.d(TAG, "PlayAdCallback onAdStart " + id);
        }
        @Override
        public void onAdEnd(String id, boolean completed, boolean isCTAClicked) {
            Log.d(TAG, "PlayAdCallback onAdEnd completed:" + completed);
            sendMessage("end");
        }
        @Override
        public void onError(String id, Throwable cause) {
            Log.d(TAG, "onError onAdEnd " + cause.getLocalizedMessage());
            sendMessage("end");
        }
    };

    @Override
    protected void handleMessage(String name, String param) {
        // The base class sees every message first, and unmatched names fall through the switch
        // with no effect.
        super.handleMessage(name, param);
            switch(name)
            {
                case "init":
                Vungle.init(param, context, vungleInitAdCallback);
                break;
                case "loadAd":
                Vungle.loadAd(param, vungleLoadAdCallback);
                break;
                case "showAd":
                // The play is guarded by canPlayAd; when no ad is ready the caller gets "end" at once.
                if (Vungle.canPlayAd(param)) {
                    // Each play gets a fresh AdConfig in which only auto-rotate is changed from
                    // the defaults.
                    AdConfig settings = new AdConfig();
                    settings.setAutoRotate(true);
                    Vungle.playAd(param, settings, vunglePlayAdCallback);
                } else {
                    Log.d(TAG, "ad not loaded " + param);
                    sendMessage("end");
                }
                break;
            }

    }

    /**
     * Only the base class acts on pause and resume; nothing is forwarded to the Vungle SDK.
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
