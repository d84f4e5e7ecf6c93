/*
 * Keeps the registered message endpoints in two lists, one for lifecycle callbacks and one for
 * game messages, and fans each event out to every entry. onMessage logs the raw data and hands it
 * to each endpoint, which decides whether the message applies to it.
 */
package com.welneria.salad;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.welneria.salad.messages.RSGMessageEndpoint;

import java.util.ArrayList;

public class RSGActivity extends Activity {

    /**
     * Every listener sees every activity result, so endpoints filter on request codes such as this
     * shared one.
     */
    public static final int REQUEST_CODE_SIGN_IN = 9001;

    private ArrayList<LifecycleListener> lifecycleListeners = new ArrayList<>();
    private ArrayList<RSGMessageEndpoint> rsgMessageEndpoints = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        for (LifecycleListener listener : lifecycleListeners) {
            listener.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        // Listeners hear of destruction before super.onDestroy; for start, resume, pause and stop
        // they are notified after super.
        for (LifecycleListener listener : lifecycleListeners) {
            listener.onDestroy();
        }

        super.onDestroy();
    }

    public void onMessage(String data) {
        Log.d("RSGActivity", "received " + data);

        for (RSGMessageEndpoint endpoint : rsgMessageEndpoints) {
            endpoint.onMessage(data);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        for (LifecycleListener listener : lifecycleListeners) {
            listener.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        for (LifecycleListener listener : lifecycleListeners) {
            listener.onResume();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        for (LifecycleListener listener : lifecycleListeners) {
            listener.onStart();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        for (LifecycleListener listener : lifecycleListeners) {
            listener.onStop();
        }
    }

    /**
     * Each endpoint goes into both lists, so registering one twice would deliver every event to it
     * twice.
     */
    public void registerRSGMessageEndpoint(RSGMessageEndpoint endpoint) {
        lifecycleListeners.add(endpoint);
        rsgMessageEndpoints.add(endpoint);
    }
}
