package com.welneria.salad.advertising;

import static org.junit.Assert.assertEquals;

import com.welneria.backgammondeluxe.RSGMessageHub;
import com.welneria.backgammondeluxe.UnityPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
        RSGMessageHub.send(activity, message);
        return RSGMessageHub.received();
    }

    private static List<String> only(String message) {
        return Collections.singletonList(message);
    }

    @Test
    public void vungle() {
        assertEquals(only("VungleEndpoint;fail"), answers("VungleEndpoint;loadAd;level"));
        assertEquals(Collections.emptyList(), answers("VungleEndpoint;init;app-id"));
        assertEquals(only("VungleEndpoint;avail"), answers("VungleEndpoint;loadAd;level"));
        assertEquals(only("VungleEndpoint;end"), answers("VungleEndpoint;showAd;level"));
        // The ad was spent: a placement not loaded is not played, and nothing is sent.
        assertEquals(Collections.emptyList(), answers("VungleEndpoint;showAd;level"));
    }

    @Test
    public void ironSource() {
        assertEquals(only("IronSourceEndpoint;fail"), answers("IronSourceEndpoint;loadAd"));
        assertEquals(Collections.emptyList(), answers("IronSourceEndpoint;init;app-key"));
        assertEquals(only("IronSourceEndpoint;avail"), answers("IronSourceEndpoint;loadAd"));
        assertEquals(only("IronSourceEndpoint;end"), answers("IronSourceEndpoint;showAd;DefaultInterstitial"));
    }

    @Test
    public void leadbolt() {
        assertEquals(only("LeadboltEndpoint;end"), answers("LeadboltEndpoint;showAd"));
        assertEquals(only("LeadboltEndpoint;fail"), answers("LeadboltEndpoint;loadAd"));
        assertEquals(Collections.emptyList(), answers("LeadboltEndpoint;init;api-key"));
        assertEquals(only("LeadboltEndpoint;avail"), answers("LeadboltEndpoint;loadAd"));
        assertEquals(only("LeadboltEndpoint;end"), answers("LeadboltEndpoint;showAd"));
    }

    @Test
    public void appLovin() {
        assertEquals(only("AppLovinEndpoint;fail"), answers("AppLovinEndpoint;loadAd"));
        assertEquals(Collections.emptyList(), answers("AppLovinEndpoint;init"));
        assertEquals(only("AppLovinEndpoint;avail"), answers("AppLovinEndpoint;loadAd"));
        assertEquals(only("AppLovinEndpoint;end"), answers("AppLovinEndpoint;showAd"));
    }
}
