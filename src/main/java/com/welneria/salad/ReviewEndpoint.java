/*
 * Answers the game's "requestReview" message by opening the store page of this app's own package
 * with an ACTION_VIEW intent; any other message type does nothing.
 */
package com.welneria.salad;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.welneria.salad.messages.RSGMessageEndpoint;

/**
 * Opens the app's store page when the game asks the player to review it.
 */
public class ReviewEndpoint extends RSGMessageEndpoint {

    private static final String TAG = "ReviewEndpoint";

    private static final String ACTION_REQUEST_REVIEW = "requestReview";

    public ReviewEndpoint(Activity activity) {
        super(TAG, activity);
    }

    @Override
    protected void handleMessage(String type, String data) {
        switch (type) {
            case ACTION_REQUEST_REVIEW:
                Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
                getActivity().startActivity(new Intent(Intent.ACTION_VIEW, uri));
                break;
        }
    }
}
