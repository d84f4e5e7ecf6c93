package com.welneria.salad.advertising;

import android.app.Activity;
import android.util.Log;

import com.welneria.salad.messages.RSGMessageEndpoint;

/**
 * Base of the ad network endpoints: it sees each of their messages first and only logs it; the
 * subclasses answer with "avail", "fail" or "end".
 */
public abstract class InterstitialEndpoint extends RSGMessageEndpoint {
    private final String _name;

    protected InterstitialEndpoint(String name, Activity activity) {
        super(name, activity);
        _name = name;
    }

    @Override
    protected void handleMessage(String name, String param) {
        // Logged under the endpoint's own name as tag, so each network's traffic can be told apart
        // in the log.
        Log.d(_name, "message " + name + " " + param);
    }
}
