/*
 * Connects the game to Google Play Games sign-in and reads and writes its single saved-game
 * snapshot. Sign-in state is kept in _connected and _playerName. Each resume tries a silent
 * sign-in, which on success fetches the player and then loads the save. A "connect" message
 * instead launches interactive sign-in, whose result comes back through onActivityResult under the
 * request code defined in RSGActivity. All API calls are asynchronous, so results reach the game
 * only as later messages sent from completion listeners.
 */
package com.welneria.salad;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.SnapshotsClient;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.welneria.salad.messages.RSGMessageEndpoint;

import java.io.IOException;

/**
 * Bridges Google Play Games sign-in and cloud saves to game messages: connection results as
 * onConnected/onConnectionFailed/onDisconnect, and save-game results as
 * onGameLoaded/onGameLoadFailed/onGameSaved/onGameSaveFailed.
 */
public class GameServicesEndpoint extends RSGMessageEndpoint {

    /**
     * The incoming actions are connect, disconnect, refresh, loadGame and saveGame; the names
     * starting with "on" are only sent back to the game.
     */
    private static final String ACTION_CONNECT = "connect";
    private static final String ACTION_ON_CONNECTED = "onConnected";
    private static final String ACTION_ON_CONNECTION_FAILED = "onConnectionFailed";
    private static final String ACTION_DISCONNECT = "disconnect";
    private static final String ACTION_ON_DISCONNECT = "onDisconnect";
    private static final String ACTION_REFRESH = "refresh";

    private static final String ACTION_LOAD_GAME = "loadGame";
    private static final String ACTION_ON_GAME_LOADED = "onGameLoaded";
    private static final String ACTION_ON_GAME_LOAD_FAILED = "onGameLoadFailed";
    private static final String ACTION_SAVE_GAME = "saveGame";
    private static final String ACTION_ON_GAME_SAVED = "onGameSaved";
    private static final String ACTION_ON_GAME_SAVE_FAILED = "onGameSaveFailed";

    private static final String TAG = "GameServicesEndpoint";

    private static final int RC_SAVED_GAMES = 9009;

    /**
     * Every load and save opens the snapshot under this one name, so each account has a single
     * save slot.
     */
    private static final String SNAPSHOT_NAME = "SnapshotSaveGame";

    /**
     * getSnapshotsClient creates this on first use from the account signed in at that moment, then
     * reuses it.
     */
    private SnapshotsClient snapshotsClient;

    private ProgressDialog progressDialog;

    /**
     * _connected becomes true only after the player's name is fetched, and false on failed sign-in
     * or sign-out; the refresh action reads both fields.
     */
    private boolean _connected;
    private String _playerName;

    public GameServicesEndpoint(Activity activity) {
        super(TAG, activity);
    }

    @Override
    public void onResume() {
        super.onResume();

        signInSilently();
    }

    private void showLoadingSpinner() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
    }

    /**
     * Marks the endpoint connected only once the current player is fetched; on failure it shows a
     * toast, sends no message and leaves _connected unchanged.
     */
    private void getPlayer(GoogleSignInAccount signInAccount) {
        Games.getPlayersClient(getActivity(), signInAccount).getCurrentPlayer()
                .addOnCompleteListener(new OnCompleteListener<Player>() {
                    @Override
                    public void onComplete(@NonNull Task<Player> task) {
                        if (task.isSuccessful()) {
                            _playerName = task.getResult().getDisplayName();
                            _connected = true;
                            sendMessage(ACTION_ON_CONNECTED, _playerName);
                        } else {
                            Toast.makeText(getActivity(), "could not get player", Toast
                                    .LENGTH_LONG)
                                    .show();
                        }
                    }
                });
    }

    /**
     * Every client here is built from these options: the default games sign-in plus the app-folder
     * Drive scope.
     */
    private GoogleSignInOptions getSignInOptions() {
        return new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN)
                .requestScopes(Drive.SCOPE_APPFOLDER)
                .build();
    }

    private SnapshotsClient getSnapshotsClient() {
        if (snapshotsClient == null) {
            snapshotsClient = Games.getSnapshotsClient(getActivity(),
                    GoogleSignIn.getLastSignedInAccount(getActivity()));
        }

        return snapshotsClient;
    }

    private void signOut() {
        GoogleSignInClient client = GoogleSignIn.getClient(getActivity(), getSignInOptions());

        // Passing the activity ties the listener to its lifecycle, so the listener is removed if
        // the activity stops before the task completes.
        client.signOut().addOnCompleteListener(getActivity(),
                new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (task.isSuccessful()) {
                            _connected = false;
                            // After a successful sign-out the grant is also revoked; that result
                            // is ignored, and onDisconnect is sent without waiting for it.
                            revokeAccess();
                            sendMessage(ACTION_ON_DISCONNECT);
                        } else {
                            Toast.makeText(getActivity(), "Could not sign out", Toast.LENGTH_LONG)
                                    .show();
                        }
                    }
                });
    }

    private void startSignInIntent() {
        GoogleSignInClient client = GoogleSignIn.getClient(getActivity(), getSignInOptions());
        Intent intent = client.getSignInIntent();

        // The result arrives through the activity's onActivityResult, which RSGActivity forwards
        // to every endpoint; onActivityResult below filters on this same code.
        getActivity().startActivityForResult(intent, RSGActivity.REQUEST_CODE_SIGN_IN);
    }

    private void revokeAccess() {
        GoogleSignInClient client = GoogleSignIn.getClient(getActivity(), getSignInOptions());

        client.revokeAccess().addOnCompleteListener(getActivity(), new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {

            }
        });
    }

    /**
     * Opens the snapshot by name, creating it if it is missing, and resolves any conflict by
     * keeping the version with the longest playtime. The continuation unwraps DataOrConflict to
     * the snapshot; getResult rethrows a failed open, so listeners see an unsuccessful task.
     */
    private Task<Snapshot> loadSnapshot() {
        SnapshotsClient snapshotsClient = Games.getSnapshotsClient(getActivity(),
                GoogleSignIn.getLastSignedInAccount(getActivity()));

        return snapshotsClient.open(SNAPSHOT_NAME, true, SnapshotsClient.RESOLUTION_POLICY_LONGEST_PLAYTIME)
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception exception) {
                        Log.e(TAG, "Error while opening Snapshot.", exception);
                    }
                })
                .continueWith(new Continuation<SnapshotsClient.DataOrConflict<Snapshot>,
                        Snapshot>() {
                    @Override
                    public Snapshot then(@NonNull Task<SnapshotsClient.DataOrConflict<Snapshot>>
                                                     task) {
                        SnapshotsClient.DataOrConflict<Snapshot> result = task.getResult();
                        return result.getData();
                    }
                });
    }

    /**
     * Runs on every resume. On success the player fetch and the save load run side by side, so
     * onConnected and onGameLoaded may arrive in either order. On failure _connected is cleared
     * and onConnectionFailed is sent.
     */
    private void signInSilently() {
        GoogleSignInClient client = GoogleSignIn.getClient(getActivity(), getSignInOptions());

        client.silentSignIn().addOnCompleteListener(getActivity(),
                new OnCompleteListener<GoogleSignInAccount>() {
                    @Override
                    public void onComplete(@NonNull Task<GoogleSignInAccount> task) {
                        if (task.isSuccessful()) {
                            GoogleSignInAccount signInAccount = task.getResult();
                            getPlayer(signInAccount);
                            LoadGame(false);
                        } else {
                            _connected = false;
                            sendMessage(ACTION_ON_CONNECTION_FAILED);
                        }
                    }
                });
    }


    /**
     * Each save reopens the snapshot, overwrites all of its bytes, then commits; onGameSaved is
     * sent whether or not the commit succeeded, and onGameSaveFailed when the snapshot did not open.
     */
    private void SaveGame(byte[] data) {
        loadSnapshot().addOnCompleteListener(new OnCompleteListener<Snapshot>() {
            @Override
            public void onComplete(@NonNull Task<Snapshot> task) {
                // When the open fails nothing is written and only the failure message goes out.
                if (!task.isSuccessful()) {
                    sendMessage(ACTION_ON_GAME_SAVE_FAILED);
                    return;
                }

                writeSnapshot(task.getResult(), data).addOnCompleteListener(new OnCompleteListener
                        <SnapshotMetadata>() {
                    @Override
                    public void onComplete(@NonNull Task<SnapshotMetadata> task) {
                        sendMessage(ACTION_ON_GAME_SAVED);
                    }
                });
            }
        });
    }

    /**
     * Reads the whole snapshot and sends it as a string decoded with the platform default charset.
     * The finally block discards and closes the snapshot whether the read succeeded or threw.
     */
    private void LoadGame(boolean spinner) {
        loadSnapshot().addOnCompleteListener(new OnCompleteListener<Snapshot>() {
            @Override
            public void onComplete(@NonNull Task<Snapshot> task) {
                if (task.isSuccessful()) {
                    try {
                        byte[] value = task.getResult().getSnapshotContents().readFully();
                        String stringValue = new String(value);
                        sendMessage(ACTION_ON_GAME_LOADED, stringValue);
                    } catch (IOException e) {
                        sendMessage(ACTION_ON_GAME_LOAD_FAILED);
                    } finally {
                        getSnapshotsClient().discardAndClose(task.getResult());
                    }
                } else {
                    sendMessage(ACTION_ON_GAME_LOAD_FAILED);
                }
            }
        });
    }

    /**
     * writeBytes replaces the snapshot contents with data, and the empty metadata change commits
     * them without changing any metadata.
     */
    private Task<SnapshotMetadata> writeSnapshot(Snapshot snapshot, byte[] data) {
        // Set the data payload for the snapshot
        snapshot.getSnapshotContents().writeBytes(data);

        // Create the change operation
        SnapshotMetadataChange metadataChange = new SnapshotMetadataChange.Builder().build();

        // Commit the operation
        return getSnapshotsClient().commitAndClose(snapshot, metadataChange);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RSGActivity.REQUEST_CODE_SIGN_IN) {
            // Every registered endpoint receives every activity result, so any other request code
            // passes through untouched.
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);

            if (result.isSuccess()) {
                // On success only getPlayer runs; unlike silent sign-in, no save is loaded here.
                getPlayer(result.getSignInAccount());
            } else {
                _connected = false;
                sendMessage(ACTION_ON_CONNECTION_FAILED);
                String message = result.getStatus().getStatusMessage();
                // A null or empty status message is replaced with "Unknown error" so the toast
                // always has text.
                if (message == null || message.isEmpty()) {
                    message = "Unknown error";
                }
                Toast.makeText(getActivity(), message,
                    Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void handleMessage(String type, String data) {
        switch (type) {
            case ACTION_CONNECT:
                startSignInIntent();
                break;
            case ACTION_DISCONNECT:
                signOut();
                break;
            case ACTION_REFRESH:
                // The cached name is resent only while connected; otherwise nothing is sent.
                if (_connected){
                    sendMessage(ACTION_ON_CONNECTED, _playerName);
                }
                break;
            case ACTION_LOAD_GAME:
                LoadGame(true);
                break;
            case ACTION_SAVE_GAME:
                // Encodes with the platform default charset, the same charset LoadGame decodes
                // with, so the text round-trips. Action types not listed here are silently
                // ignored.
                SaveGame(data.getBytes());
                break;
        }
    }
}
