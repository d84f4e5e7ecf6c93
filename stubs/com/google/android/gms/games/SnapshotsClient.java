/* Stand-in for Google Play Games' saved games client, keeping saves in memory; see Games. */
package com.google.android.gms.games;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.Task;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class SnapshotsClient {
    public static final int RESOLUTION_POLICY_LONGEST_PLAYTIME = 1;

    /** The saved bytes, by account display name and snapshot name. */
    private static final Map<String, byte[]> saves = new HashMap<>();

    private final GoogleSignInAccount account;

    SnapshotsClient(GoogleSignInAccount account) {
        this.account = account;
    }

    /**
     * The policy is ignored since one in-memory save can't conflict; Google's resolves conflicts
     * by it.
     */
    public Task<DataOrConflict<Snapshot>> open(String name, boolean createIfNotFound, int conflictPolicy) {
        if (account == null)
            return Task.forException(new IllegalStateException("not signed in"));
        String key = account.getDisplayName() + "/" + name;
        byte[] data = saves.get(key);
        if (data == null) {
            if (!createIfNotFound)
                return Task.forException(new IllegalStateException("no snapshot " + name));
            data = new byte[0];
        }
        return Task.forResult(new DataOrConflict<>(new Snapshot(key, data)));
    }

    public Task<SnapshotMetadata> commitAndClose(Snapshot snapshot, SnapshotMetadataChange change) {
        try {
            saves.put(snapshot.getUniqueName(), snapshot.getSnapshotContents().readFully());
        } catch (IOException e) {
            return Task.forException(e);
        }
        return Task.forResult(new SnapshotMetadata());
    }

    /** Nothing was written to the save, so closing the opened copy leaves the save as it was. */
    public Task<Void> discardAndClose(Snapshot snapshot) {
        return Task.forResult(null);
    }

    public static class DataOrConflict<T> {
        private final T data;

        DataOrConflict(T data) {
            this.data = data;
        }

        public T getData() {
            return data;
        }
    }
}
