/*
 * Stand-in for outside code that UnityPlayerActivity.onCreate calls and whose source can't be had:
 * the one static method it calls, doing nothing.
 */
package com;

import android.app.Activity;

public class nIQQdsqtkNQdgnaDaKlmHSoRCkFYOYQxIkwApnToVxfcABaXjW {
    public static void JxBNk(Activity activity) {
    }
}
