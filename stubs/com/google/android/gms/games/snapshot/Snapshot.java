/* Stand-in for an open Google Play Games save; see com.google.android.gms.games.Games. */
package com.google.android.gms.games.snapshot;

public class Snapshot {
    private final String uniqueName;
    private final SnapshotContents contents;

    public Snapshot(String uniqueName, byte[] data) {
        this.uniqueName = uniqueName;
        this.contents = new SnapshotContents(data);
    }

    public String getUniqueName() {
        return uniqueName;
    }

    public SnapshotContents getSnapshotContents() {
        return contents;
    }
}
