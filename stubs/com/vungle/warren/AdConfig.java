/* Stand-in for the Vungle ad SDK's play settings, which it accepts; see Vungle. */
package com.vungle.warren;

public class AdConfig {
    public void setAutoRotate(boolean autoRotate) {
    }
}
