/* Stand-in for Google Play Games' players client; see Games. */
package com.google.android.gms.games;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;

public class PlayersClient {
    private final GoogleSignInAccount account;

    PlayersClient(GoogleSignInAccount account) {
        this.account = account;
    }

    public Task<Player> getCurrentPlayer() {
        if (account == null)
            return Task.forException(new IllegalStateException("not signed in"));
        // Uses the account's name; Play Games returns the player's own profile name.
        return Task.forResult(new Player(account.getDisplayName()));
    }
}
