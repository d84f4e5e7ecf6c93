/* Stand-in for the Vungle ad SDK's load callback; see Vungle. */
package com.vungle.warren;

public interface LoadAdCallback {
    void onAdLoad(String id);

    void onError(String id, Throwable cause);
}
