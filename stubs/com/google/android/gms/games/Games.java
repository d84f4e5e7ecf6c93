/*
 * Stand-in for Google Play Games, which the registry does not serve; the games server is not
 * rebuilt. Its clients work for the signed-in account they are made with: the player is that
 * account's display name, and saves are kept in memory for each account and snapshot name.
 */
package com.google.android.gms.games;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class Games {
    public static PlayersClient getPlayersClient(Activity activity, GoogleSignInAccount account) {
        return new PlayersClient(account);
    }

    public static SnapshotsClient getSnapshotsClient(Activity activity, GoogleSignInAccount account) {
        return new SnapshotsClient(account);
    }
}
