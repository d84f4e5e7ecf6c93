/* Stand-in for Google sign-in's client; see GoogleSignIn. */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

public class GoogleSignInClient {
    private static final String ACTION_SIGN_IN = "com.google.android.gms.auth.api.signin.SIGN_IN";

    GoogleSignInClient() {
    }

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN);
    }

    public Task<GoogleSignInAccount> silentSignIn() {
        // Fails with IllegalStateException here; the real client fails with an ApiException when
        // nobody is signed in.
        if (GoogleSignIn.lastSignedInAccount == null)
            return Task.forException(new IllegalStateException("no account signed in"));
        return Task.forResult(GoogleSignIn.lastSignedInAccount);
    }

    public Task<Void> signOut() {
        GoogleSignIn.lastSignedInAccount = null;
        return Task.forResult(null);
    }

    public Task<Void> revokeAccess() {
        GoogleSignIn.lastSignedInAccount = null;
        return Task.forResult(null);
    }
}
