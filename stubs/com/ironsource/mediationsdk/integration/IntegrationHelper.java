/* Stand-in for the IronSource mediation SDK's integration check, which only logs; see IronSource. */
package com.ironsource.mediationsdk.integration;

import android.app.Activity;
import android.util.Log;

public class IntegrationHelper {
    public static void validateIntegration(Activity activity) {
        Log.i("IntegrationHelper", "integration of " + activity.getPackageName() + " not checked by the stand-in");
    }
}
