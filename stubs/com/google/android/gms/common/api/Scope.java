/* Stand-in for a Google Play services OAuth scope; see com.google.android.gms.auth.api.signin.GoogleSignIn. */
package com.google.android.gms.common.api;

public class Scope {
    private final String uri;

    public Scope(String uri) {
        this.uri = uri;
    }

    @Override
    public String toString() {
        return uri;
    }
}
