/*
 * Test endpoint named __TEST that shows each received action and data as a toast. Each resume
 * starts a countdown: the runnable toasts 5, 4, 3, 2 and 1, one second apart, and then sends
 * action test with no data. Pausing removes the pending runnable, and the next resume restarts the
 * count from 5.
 */
package com.welneria.salad.messages;

import android.app.Activity;
import android.os.Handler;

public class RSGMessageEndpointTest extends RSGMessageEndpoint {
    private int _tick;
    private Handler _handler = new Handler();

    private Runnable _runnable = new Runnable() {
        @Override
        public void run() {
            if (_tick > 0) {
                showToast(String.valueOf(_tick));
                --_tick;
                // Reposts itself, so each tick comes one second after the last.
                _handler.postDelayed(_runnable, 1000);
            } else
                sendMessage("test");
        }
    };

    public RSGMessageEndpointTest(Activity activity) {
        super("__TEST", activity);
    }

    // RSGMessageEndpoint

    @Override
    protected void handleMessage(String action, String message) {

        showToast(action + ": " + message);
    }

    // LifecycleListener
    @Override
    public void onPause() {
        super.onPause();

        _handler.removeCallbacks(_runnable);
    }

    @Override
    public void onResume() {
        super.onResume();

        _tick = 5;
        _handler.postDelayed(_runnable, 1000);
    }
}
