/* Stand-in for the Vungle ad SDK's init callback; see Vungle. */
package com.vungle.warren;

public interface InitCallback {
    void onSuccess();

    void onError(Throwable cause);

    void onAutoCacheAdAvailable(String id);
}
