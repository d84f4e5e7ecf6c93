/*
 * Tests the games sign-in endpoint through UnityPlayerActivity: each test signs out, launches the
 * activity and sends "GameServicesEndpoint" messages, reading the answers with received().
 * connect() plays the sign-in screen by answering the activity started for result, always with
 * RESULT_OK, so success or failure is told only by the extras of the returned Intent. Answers
 * caused by pause and resume come after the last send, so the log is cleared before them.
 */
package com.welneria.salad;

import static com.welneria.backgammondeluxe.RSGMessageHub.received;
import static com.welneria.backgammondeluxe.RSGMessageHub.send;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.welneria.backgammondeluxe.UnityPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class GameServicesEndpointTest {
    private ActivityController<UnityPlayerActivity> controller;
    private UnityPlayerActivity activity;

    @Before
    public void launch() {
        GoogleSignIn.getClient(RuntimeEnvironment.getApplication(), GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN)
                .signOut();
        controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        activity = controller.get();
    }

    /** Sends "connect" and answers the sign-in intent with what the sign-in screen returned. */
    private void connect(Intent signInScreenResult) {
        send(activity, "GameServicesEndpoint;connect");
        // "connect" must start the sign-in screen with RSGActivity.REQUEST_CODE_SIGN_IN;
        // receiveResult then hands the chosen Intent back to the activity as that screen's result.
        ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(RSGActivity.REQUEST_CODE_SIGN_IN, signIn.requestCode);
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, signInScreenResult);
    }

    private static Intent signedIn(String name) {
        // The account name put here comes back after "onConnected;" in the answer to the game.
        return new Intent().putExtra(GoogleSignInApi.EXTRA_ACCOUNT_NAME, name);
    }

    @Test
    public void connectSignsInAndRefreshRepeatsThePlayerOnlyWhenConnected() {
        // Before any sign-in, refresh sends nothing; after it, refresh repeats the onConnected
        // answer.
        send(activity, "GameServicesEndpoint;refresh");
        assertEquals(Collections.emptyList(), received());

        connect(signedIn("Ann"));
        assertEquals(Collections.singletonList("GameServicesEndpoint;onConnected;Ann"), received());

        send(activity, "GameServicesEndpoint;refresh");
        assertEquals(Collections.singletonList("GameServicesEndpoint;onConnected;Ann"), received());
    }

    @Test
    public void aFailedSignInIsReportedAndToasted() {
        // A null result Intent carries no account and no message, so the failure is toasted as
        // "Unknown error"; with EXTRA_STATUS_MESSAGE, the toast shows that text instead.
        connect(null);
        assertEquals(Collections.singletonList("GameServicesEndpoint;onConnectionFailed"), received());
        assertEquals("Unknown error", ShadowToast.getTextOfLatestToast());

        ShadowLog.clear();
        connect(new Intent().putExtra(GoogleSignInApi.EXTRA_STATUS_MESSAGE, "Network error"));
        assertEquals(Collections.singletonList("GameServicesEndpoint;onConnectionFailed"), received());
        assertEquals("Network error", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSaveIsLoadedBackAndOnTheNextResume() {
        // Loading and saving while signed out each answer with their own failure message.
        send(activity, "GameServicesEndpoint;loadGame");
        assertEquals(Collections.singletonList("GameServicesEndpoint;onGameLoadFailed"), received());
        send(activity, "GameServicesEndpoint;saveGame;board 1 1");
        assertEquals(Collections.singletonList("GameServicesEndpoint;onGameSaveFailed"), received());

        connect(signedIn("Bea"));
        send(activity, "GameServicesEndpoint;saveGame;board 5 3");
        assertEquals(Collections.singletonList("GameServicesEndpoint;onGameSaved"), received());
        send(activity, "GameServicesEndpoint;loadGame");
        // The saved text comes back unchanged after the second ';', spaces included.
        assertEquals(Collections.singletonList("GameServicesEndpoint;onGameLoaded;board 5 3"), received());

        ShadowLog.clear();
        // While signed in, a resume reconnects silently and then loads the save: onConnected comes
        // first, then onGameLoaded with the last saved board.
        controller.pause().resume();
        assertEquals(Arrays.asList("GameServicesEndpoint;onConnected;Bea", "GameServicesEndpoint;onGameLoaded;board 5 3"),
                received());
    }

    @Test
    public void disconnectSignsOutSoTheNextResumeFailsToConnect() {
        connect(signedIn("Cid"));
        send(activity, "GameServicesEndpoint;disconnect");
        assertEquals(Collections.singletonList("GameServicesEndpoint;onDisconnect"), received());

        ShadowLog.clear();
        // After disconnect, the account is signed out, so the silent sign-in at the next resume
        // fails.
        controller.pause().resume();
        assertEquals(Collections.singletonList("GameServicesEndpoint;onConnectionFailed"), received());
    }
}
