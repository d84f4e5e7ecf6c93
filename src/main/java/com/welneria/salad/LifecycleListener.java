/*
 * Receives the activity callbacks that RSGActivity forwards to each registered endpoint, in
 * registration order.
 */
package com.welneria.salad;

import android.content.Intent;

public interface LifecycleListener {
    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onDestroy();

    void onPause();

    void onResume();

    void onStart();

    void onStop();
}
