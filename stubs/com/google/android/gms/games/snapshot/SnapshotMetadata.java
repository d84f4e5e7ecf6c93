/* Stand-in for the metadata of a committed Google Play Games save; see com.google.android.gms.games.Games. */
package com.google.android.gms.games.snapshot;

public class SnapshotMetadata {
}
