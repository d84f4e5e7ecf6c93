/*
 * Shows and hides an HTML overlay on top of the game in response to "show" and "hide" messages for
 * the endpoint named "help-dialog". The constructor adds a transparent WebView to the given root
 * layout and hides it at once. Message handling then only replaces its page and toggles its
 * visibility on the UI thread.
 */
package com.welneria.backgammondeluxe;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.welneria.salad.messages.RSGMessageEndpoint;

public class HelpDialogEndpoint extends RSGMessageEndpoint {

    private static final String NAME = "help-dialog";

    private Activity _activity;
    private WebView _webView;

    public HelpDialogEndpoint(Activity activity, RelativeLayout rootLayout) {
        super(NAME, activity);

        _activity = activity;

        _webView = new WebView(activity);
        _webView.setBackgroundColor(Color.TRANSPARENT);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout
                .LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The left margin is ten times the other three, so at a display density of 2 the view is
        // inset 200 px on the left and 20 px on the other sides.
        layoutParams.leftMargin = dpToPixels(100.0f);
        layoutParams.topMargin = dpToPixels(10.0f);
        layoutParams.rightMargin = dpToPixels(10.0f);
        layoutParams.bottomMargin = dpToPixels(10.0f);
        rootLayout.addView(_webView, layoutParams);

        _webView.setVisibility(View.GONE);
    }

    /**
     * Uses the activity's current display metrics, and the cast truncates the result, so 10.3 dp
     * at density 1.5 gives 15 px (15.45 truncated).
     */
    private int dpToPixels(float dp) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                _activity.getResources().getDisplayMetrics());
    }

    @Override
    protected void handleMessage(String type, final String data) {
        // View changes go through runOnUiThread, which runs them at once when already on the UI
        // thread and queues them otherwise.
        switch (type) {
            case "show":
                _activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The message data is the page's HTML itself, loaded with an empty base
                        // URL and replacing any page shown before.
                        _webView.loadDataWithBaseURL("", data, "text/html", "UTF-8", "");
                        _webView.setVisibility(View.VISIBLE);
                    }
                });
                break;
            case "hide":
                _activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        _webView.setVisibility(View.GONE);
                    }
                });
                break;
            default:
                // Unknown types are only logged, and the overlay's visibility stays as it was.
                Log.w(NAME, "invalid action: " + type);
                break;
        }
    }
}
