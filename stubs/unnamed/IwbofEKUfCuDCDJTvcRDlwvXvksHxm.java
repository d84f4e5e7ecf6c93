/*
 * Stand-in for outside code that UnityPlayerActivity.onCreate calls and whose source can't be had:
 * the one static method it calls, doing nothing.
 */
package unnamed;

import android.app.Activity;

public class IwbofEKUfCuDCDJTvcRDlwvXvksHxm {
    public static void unFVpXLdlIeRAMgHkaTrxHhgiGLTbUjCRPrxywIeomki(Activity activity) {
    }
}
