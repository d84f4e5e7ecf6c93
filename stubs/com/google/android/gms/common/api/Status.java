/* Stand-in for a Google Play services result status; see com.google.android.gms.auth.api.signin.GoogleSignIn. */
package com.google.android.gms.common.api;

public class Status {
    private final String statusMessage;

    public Status(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public String getStatusMessage() {
        return statusMessage;
    }
}
