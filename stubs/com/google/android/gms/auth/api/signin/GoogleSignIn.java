/*
 * Stand-in for Google sign-in, which the registry does not serve; sign-in is not rebuilt. The
 * sign-in screen is Google's and isn't here: GoogleSignInApi reads the intent that such a screen
 * returns, and a successful result becomes the last signed-in account, until a sign-out or a
 * revoke.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Context;

public class GoogleSignIn {
    static GoogleSignInAccount lastSignedInAccount;

    /**
     * Options are ignored, unlike in Google's.
     */
    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return lastSignedInAccount;
    }
}
