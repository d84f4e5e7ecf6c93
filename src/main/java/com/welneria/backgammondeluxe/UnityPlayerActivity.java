/*
 * Hosts the Unity player in a title-less activity and forwards lifecycle callbacks, focus,
 * configuration, memory warnings and key and motion input to it. A RelativeLayout wraps the player
 * so other views, such as the help overlay, can be stacked above it. onCreate registers the
 * message endpoints with the base activity, which passes them lifecycle callbacks and game
 * messages. mUnityPlayer is only assigned in onCreate, so every other callback here depends on
 * onCreate having run first.
 */
package com.welneria.backgammondeluxe;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.RelativeLayout;

import com.nIQQdsqtkNQdgnaDaKlmHSoRCkFYOYQxIkwApnToVxfcABaXjW;
import com.welneria.salad.GameServicesEndpoint;
import com.welneria.salad.InputDialogEndpoint;
import com.welneria.salad.RSGActivity;
import com.welneria.salad.ReviewEndpoint;
import com.welneria.salad.advertising.AppLovinEndpoint;
import com.welneria.salad.advertising.IronSourceEndpoint;
import com.welneria.salad.advertising.LeadboltEndpoint;
import com.welneria.salad.advertising.VungleEndpoint;
import com.welneria.salad.billing.BillingEndpoint;
import com.unity3d.player.UnityPlayer;

import unnamed.IwbofEKUfCuDCDJTvcRDlwvXvksHxm;

public class UnityPlayerActivity extends RSGActivity {
    protected UnityPlayer mUnityPlayer;

    private RelativeLayout mRootLayout;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event){
        // Only ACTION_MULTIPLE key events go straight to the player here; every other key event
        // takes the normal dispatch path.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        IwbofEKUfCuDCDJTvcRDlwvXvksHxm.unFVpXLdlIeRAMgHkaTrxHhgiGLTbUjCRPrxywIeomki(this);

        // The feature must be requested before content is set, so it precedes super.onCreate and
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        // Create root layout for adding views on top of Unity player activity
        mRootLayout = new RelativeLayout(this);

        // The player is added first because a RelativeLayout draws children in the order they were
        // added, so views added later, like the help WebView, appear above it.
        mUnityPlayer = new UnityPlayer(this);
        mRootLayout.addView(mUnityPlayer);

        setContentView(mRootLayout);
        // Focus goes to the player so that it receives key input.
        mUnityPlayer.requestFocus();

        // Register RSG message endpoints
        registerRSGMessageEndpoint(new HelpDialogEndpoint(this, mRootLayout));
        registerRSGMessageEndpoint(new VungleEndpoint(this, getApplicationContext()));
        registerRSGMessageEndpoint(new IronSourceEndpoint(this));
        registerRSGMessageEndpoint(new LeadboltEndpoint(this, getApplicationContext()));
        registerRSGMessageEndpoint(new AppLovinEndpoint(this, getApplicationContext()));
        registerRSGMessageEndpoint(new BillingEndpoint(this));
        registerRSGMessageEndpoint(new GameServicesEndpoint(this));
        registerRSGMessageEndpoint(new InputDialogEndpoint(this));
        registerRSGMessageEndpoint(new ReviewEndpoint(this));

        nIQQdsqtkNQdgnaDaKlmHSoRCkFYOYQxIkwApnToVxfcABaXjW.JxBNk(this);
    }

    @Override
    protected void onDestroy ()
    {
        // The player quits before super.onDestroy, so it shuts down before RSGActivity notifies
        // the endpoints of destruction.
        mUnityPlayer.quit();
        super.onDestroy();
    }

    @Override
    protected void onPause()
    {
        // super runs first, so the endpoints get onPause before the player pauses; onResume below
        // likewise resumes the endpoints before the player.
        super.onPause();
        mUnityPlayer.pause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        mUnityPlayer.resume();
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent ev) {
        // Generic motion, key down, key up and touch events all go to the player, whose return
        // value reports whether it consumed them.
        return mUnityPlayer.injectEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mUnityPlayer.injectEvent(ev);
    }

    @Override
    public void onLowMemory(){
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);

        // Only the critical running level triggers the player's low-memory handling; other trim
        // levels reach only the base class.
        if(level == TRIM_MEMORY_RUNNING_CRITICAL) {
            mUnityPlayer.lowMemory();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Replace the current intent so getIntent() returns the latest one
        setIntent(intent);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mUnityPlayer.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mUnityPlayer.stop();
    }
}
