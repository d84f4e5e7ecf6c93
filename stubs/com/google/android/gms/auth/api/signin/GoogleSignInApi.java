/*
 * Stand-in for Google sign-in's result reader; see GoogleSignIn. The intent that the sign-in screen
 * returns carries the account's display name under EXTRA_ACCOUNT_NAME when it succeeded, else the
 * status message under EXTRA_STATUS_MESSAGE; no intent comes back when the player backs out.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.Status;

public class GoogleSignInApi {
    public static final String EXTRA_ACCOUNT_NAME = "googleSignInAccount";
    public static final String EXTRA_STATUS_MESSAGE = "googleSignInStatus";

    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        String accountName = data == null ? null : data.getStringExtra(EXTRA_ACCOUNT_NAME);
        if (accountName == null) {
            String statusMessage = data == null ? null : data.getStringExtra(EXTRA_STATUS_MESSAGE);
            return new GoogleSignInResult(null, new Status(statusMessage));
        }
        GoogleSignIn.lastSignedInAccount = new GoogleSignInAccount(accountName);
        return new GoogleSignInResult(GoogleSignIn.lastSignedInAccount, new Status(null));
    }
}
