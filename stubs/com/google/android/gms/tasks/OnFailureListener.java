/* Stand-in for the Google Play services Tasks API's failure listener; see Task. */
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception exception);
}
