package com.welneria.salad.advertising;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.welneria.backgammondeluxe.RSGMessageHub;
import com.welneria.backgammondeluxe.UnityPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;
import java.util.List;

/**
 * Each network refuses a load before it was started, then serves an ad and closes it once shown.
 * The ad SDK stand-ins keep their state for the whole run, so each network is started by one test
 * alone.
 */
@RunWith(RobolectricTestRunner.class)
public class InterstitialEndpointTest {
    private UnityPlayerActivity activity;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
    }

    private List<String> answers(String message) {
        // send clears the log first, so this returns only the answers to this message.
        RSGMessageHub.send(activity, message);
        return RSGMessageHub.received();
    }

    private static List<String> only(String message) {
        return Collections.singletonList(message);
    }

    @Test
    public void vungle() {
        // A load before init always fails.
        assertEquals(only("VungleEndpoint;fail"), answers("VungleEndpoint;loadAd;level"));
        assertEquals(Collections.emptyList(), answers("VungleEndpoint;init;app-id"));
        assertEquals(only("VungleEndpoint;avail"), answers("VungleEndpoint;loadAd;level"));
        assertEquals(only("VungleEndpoint;end"), answers("VungleEndpoint;showAd;level"));
        // The ad was spent: a placement not loaded is not played, and ends at once.
        assertEquals(only("VungleEndpoint;end"), answers("VungleEndpoint;showAd;level"));
    }

    @Test
    public void ironSource() {
        assertEquals(only("IronSourceEndpoint;fail"), answers("IronSourceEndpoint;loadAd"));
        assertEquals(Collections.emptyList(), answers("IronSourceEndpoint;init;app-key"));
        assertEquals(only("IronSourceEndpoint;avail"), answers("IronSourceEndpoint;loadAd"));
        // The shown ad stays on screen until the main thread's next turn closes it.
        ShadowLog.clear();
        // Sent straight to the activity, not through send, so the main looper is not idled and the
        // pending close can be seen.
        activity.onMessage("IronSourceEndpoint;showAd;DefaultInterstitial");
        assertEquals(Collections.emptyList(), RSGMessageHub.received());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(only("IronSourceEndpoint;end"), RSGMessageHub.received());
    }

    @Test
    public void leadbolt() {
        // A show with nothing loaded ends at once instead of failing.
        assertEquals(only("LeadboltEndpoint;end"), answers("LeadboltEndpoint;showAd"));
        assertEquals(only("LeadboltEndpoint;fail"), answers("LeadboltEndpoint;loadAd"));
        assertEquals(Collections.emptyList(), answers("LeadboltEndpoint;init;api-key"));
        assertEquals(only("LeadboltEndpoint;avail"), answers("LeadboltEndpoint;loadAd"));
        assertEquals(only("LeadboltEndpoint;end"), answers("LeadboltEndpoint;showAd"));
    }

    @Test
    public void appLovin() {
        assertEquals(only("AppLovinEndpoint;fail"), answers("AppLovinEndpoint;loadAd"));
        // AppLovin's init takes no data.
        assertEquals(Collections.emptyList(), answers("AppLovinEndpoint;init"));
        assertEquals(only("AppLovinEndpoint;avail"), answers("AppLovinEndpoint;loadAd"));
        assertEquals(only("AppLovinEndpoint;end"), answers("AppLovinEndpoint;showAd"));
    }
}
