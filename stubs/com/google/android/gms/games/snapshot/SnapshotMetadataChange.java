/* Stand-in for a change to a Google Play Games save's metadata, which the stand-in accepts; see com.google.android.gms.games.Games. */
package com.google.android.gms.games.snapshot;

public class SnapshotMetadataChange {
    public static final class Builder {
        public SnapshotMetadataChange build() {
            return new SnapshotMetadataChange();
        }
    }
}
