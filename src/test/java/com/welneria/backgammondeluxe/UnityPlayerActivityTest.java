/*
 * Launches UnityPlayerActivity under Robolectric before each test and drives it with game messages
 * through RSGMessageHub.send. Each test then checks what followed: which tags logged a given text,
 * the views in the root layout, the latest dialog, the next started activity, or the answers to
 * the game read with received().
 */
package com.welneria.backgammondeluxe;

import static com.welneria.backgammondeluxe.RSGMessageHub.received;
import static com.welneria.backgammondeluxe.RSGMessageHub.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {
    private UnityPlayerActivity activity;

    @Before
    public void launch() {
        // Signing out before launch leaves no account, so the silent sign-in at resume fails and
        // the start test expects one onConnectionFailed answer.
        GoogleSignIn.getClient(RuntimeEnvironment.getApplication(), GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN)
                .signOut();
        activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
    }

    private ViewGroup rootLayout() {
        // Child 0 of this layout is expected to be the UnityPlayer, and child 1 the help WebView.
        return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * Matches the whole log text, not a prefix, and keeps one tag per matching entry in log order,
     * duplicates included.
     */
    private static List<String> tagsLogging(String message) {
        List<String> tags = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs())
            if (item.msg.equals(message))
                tags.add(item.tag);
        return tags;
    }

    @Test
    public void startShowsUnityAndHandsTheLifecycleToTheNineEndpointsInOrder() {
        assertTrue(rootLayout().getChildAt(0) instanceof UnityPlayer);
        // Each of the nine tags logs onResume exactly once, so this list fixes both the endpoints
        // and the order in which resume reaches them.
        assertEquals(Arrays.asList("help-dialog", "VungleEndpoint", "IronSourceEndpoint", "LeadboltEndpoint",
                "AppLovinEndpoint", "BillingEndpoint", "GameServicesEndpoint", "InputDialogEndpoint",
                "ReviewEndpoint"), tagsLogging("onResume"));
        // Nobody signed in: the silent sign-in on resume fails.
        assertEquals(Collections.singletonList("GameServicesEndpoint;onConnectionFailed"), received());
    }

    @Test
    public void aMessageReachesOnlyTheNamedEndpointAndOneWithoutSeparatorIsOnlyLogged() {
        send(activity, "help-dialog;hide");
        assertEquals(Collections.singletonList("help-dialog"), tagsLogging("handleMessage"));

        send(activity, "nonsense");
        // With no ';' the text names no endpoint: it is logged as invalid nine times, never
        // handled, and nothing goes back to the game.
        assertEquals(9, tagsLogging("invalid message nonsense").size());
        assertTrue(tagsLogging("handleMessage").isEmpty());
        assertTrue(received().isEmpty());
    }

    @Test
    public void helpOverlayShowsTheHtmlAndHides() {
        WebView webView = (WebView) rootLayout().getChildAt(1);
        assertEquals(View.GONE, webView.getVisibility());

        send(activity, "help-dialog;show;<p>Rules</p>");
        assertEquals(View.VISIBLE, webView.getVisibility());
        // Everything after the second ';' is loaded unchanged as the page's HTML.
        assertEquals("<p>Rules</p>", shadowOf(webView).getLastLoadDataWithBaseURL().data);

        send(activity, "help-dialog;hide");
        assertEquals(View.GONE, webView.getVisibility());

        send(activity, "help-dialog;spin");
        // An unknown action is logged under help-dialog and leaves the overlay hidden.
        assertEquals(Collections.singletonList("help-dialog"), tagsLogging("invalid action: spin"));
        assertEquals(View.GONE, webView.getVisibility());
    }

    @Test
    public void inputDialogShowsThePromptAndSendsTheTypedText() {
        // The JSON gives the title, the message, the preset field text and the labels of both
        // buttons.
        send(activity, "InputDialogEndpoint;showDialog;{\"title\":\"Name\",\"message\":\"Who plays?\","
                + "\"value\":\"Bob\",\"acceptLabel\":\"OK\",\"rejectLabel\":\"Cancel\"}");
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Name", shadowOf(dialog).getTitle().toString());
        assertEquals("Who plays?", shadowOf(dialog).getMessage().toString());
        assertEquals(View.VISIBLE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        EditText editText = (EditText) shadowOf(dialog).getView();
        assertEquals("Bob", editText.getText().toString());

        editText.setText("Alice");
        // The click does not go through send, so the test clears the log and idles the main looper
        // itself before reading the answer that carries the typed text.
        ShadowLog.clear();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("InputDialogEndpoint;onAccept;Alice"), received());
    }

    @Test
    public void inputDialogWithAnEmptyRejectLabelHasNoCancelButton() {
        send(activity, "InputDialogEndpoint;showDialog;{\"title\":\"Name\",\"acceptLabel\":\"OK\",\"rejectLabel\":\"\"}");
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // An empty rejectLabel hides the negative button rather than showing it blank.
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
    }

    @Test
    public void reviewRequestOpensTheAppsStorePage() {
        send(activity, "ReviewEndpoint;requestReview");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The link ends in the package name of the app under test.
        assertEquals("market://details?id=com.welneria.backgammondeluxe", intent.getDataString());
    }
}
