/*
 * Base for named endpoints that exchange semicolon-separated string messages and receive activity
 * lifecycle calls. Incoming text goes through onMessage, which drops messages meant for other
 * names and passes the action and optional data to the subclass's handleMessage. Outgoing messages
 * are built by sendMessage in the same name;action;data form and delivered with UnitySendMessage
 * to the RSGMessageHub object's OnMessage method. The lifecycle hooks here only log, so subclasses
 * call super and add their own work.
 */
package com.welneria.salad.messages;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.welneria.salad.LifecycleListener;
import com.unity3d.player.UnityPlayer;

public abstract class RSGMessageEndpoint implements LifecycleListener {
    public Activity _activity;
    private String _name;

    protected static final String TRUE = "TRUE";
    protected static final String FALSE = "FALSE";

    protected RSGMessageEndpoint(String name, Activity activity) {
        _name = name;
        _activity = activity;
    }

    /**
     * Turns a flag into the TRUE or FALSE strings used in message data.
     */
    String bool(boolean value) {
        return value ? TRUE : FALSE;
    }

    public Activity getActivity() {
        return _activity;
    }

    protected abstract void handleMessage(String action, String message);

    // LifecycleListener

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    public void onDestroy() {
        Log.d(_name, "onDestroy");
    }

    /**
     * Example: "BillingEndpoint;purchase;gold" gives action purchase and data gold, and
     * "BillingEndpoint;init" gives action init with null data; data keeps any further semicolons.
     */
    public void onMessage(String message) {
        int i = message.indexOf(';');
        if (i == -1) {
            Log.w(_name, "invalid message " + message);
            return;
        }

        String name = message.substring(0, i);
        // Messages addressed to other endpoint names are skipped without logging.
        if (!name.equals(_name))
            return;

        String action = message.substring(i + 1, message.length());
        i = action.indexOf(";");
        String data = null;
        if (i != -1) {
            data = action.substring(i + 1, action.length());
            action = action.substring(0, i);
        }

        Log.d(_name, "handleMessage");
        handleMessage(action, data);
    }

    public void onPause() {
        Log.d(_name, "onPause");
    }

    public void onResume() {
        Log.d(_name, "onResume");
    }

    public void onStart() {
        Log.d(_name, "onStart");
    }

    public void onStop() {
        Log.d(_name, "onStop");
    }

    protected void sendMessage(String action) {
        sendMessage(action, null);
    }

    /**
     * With a null message, only name;action is sent; name BillingEndpoint, action onError and
     * message 3 give BillingEndpoint;onError;3.
     */
    protected void sendMessage(String action, String message) {
        String fullAction = _name + ";" + action;
        if (message != null)
            fullAction += ";" + message;
        Log.d("RSGMessageEndpoint", "sending " + fullAction);
        UnityPlayer.UnitySendMessage("RSGMessageHub", "OnMessage", fullAction);
    }

    void showToast(String message) {
        Log.d(_name, message);
        Toast.makeText(_activity, message, Toast.LENGTH_LONG).show();
    }
}
