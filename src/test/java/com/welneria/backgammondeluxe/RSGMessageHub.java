package com.welneria.backgammondeluxe;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays the game's side of the bridge, the RSGMessageHub that Unity runs and that is not here: the
 * start launches UnityPlayerActivity in Robolectric, hands each line of standard input
 * ("Endpoint;action;data") to onMessage and prints each message that reached the game.
 */
@RunWith(RobolectricTestRunner.class)
public class RSGMessageHub {
    /**
     * The prefix of each log line under the "Unity" tag that marks a message delivered to the
     * game; received() strips it.
     */
    private static final String RECEIVED = "RSGMessageHub.OnMessage ";

    /** Hands a message to the activity as the game does, after clearing the log, and lets it run. */
    public static void send(UnityPlayerActivity activity, String message) {
        // Clearing first makes received() return only the answers to this one message.
        ShadowLog.clear();
        activity.onMessage(message);
        // Runs the work posted to the main thread, so answers sent from posted handlers are logged
        // before this returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The messages that reached the game since the log was last cleared, in order. */
    public static List<String> received() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity"))
            if (item.msg.startsWith(RECEIVED))
                messages.add(item.msg.substring(RECEIVED.length()));
        return messages;
    }

    public static void main(String[] args) {
        // Runs play through JUnit so that Robolectric sets up the Android environment before the
        // activity is built.
        Result result = new JUnitCore().run(Request.method(RSGMessageHub.class, "play"));
        for (Failure failure : result.getFailures())
            System.err.println(failure.getTrace());
        // Exit code 0 only when play passed.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void play() throws IOException {
        ActivityController<UnityPlayerActivity> controller =
                Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        // Messages sent while starting, such as the failed silent sign-in, come before any input
        // is read.
        printReceived();
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        // Reads until standard input ends; each line is one message, and its answers are printed
        // before the next line is read.
        for (String line; (line = input.readLine()) != null; ) {
            send(controller.get(), line);
            printReceived();
        }
        // Taking the activity through pause, stop and destroy prints whatever the endpoints send
        // on teardown.
        controller.pause().stop().destroy();
        printReceived();
    }

    private static void printReceived() {
        for (String message : received())
            System.out.println(message);
        // Cleared so that the next print does not repeat these lines.
        ShadowLog.clear();
    }
}
