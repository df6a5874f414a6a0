// Stand-in for the game engine's UnityPlayer view. It runs no game and draws nothing: it is a focusable
// view that logs each call it gets (tag "UnityPlayer") and takes every input it is given.
package com.unity3d.player;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Logs each call and consumes every key, touch and motion event, unlike the engine's UnityPlayer,
 * which runs and renders the game and hands input to it.
 */
public class UnityPlayer extends FrameLayout
{
    private static final String TAG = "UnityPlayer";
    private final IUnityPlayerLifecycleEvents mLifecycleEvents;

    public UnityPlayer(Context context, IUnityPlayerLifecycleEvents lifecycleEvents)
    {
        super(context);
        // The listener is stored but never called here, so the host never gets an unload or quit
        // callback.
        mLifecycleEvents = lifecycleEvents;
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public boolean injectEvent(KeyEvent event)
    {
        Log.i(TAG, "injectEvent " + event.getCharacters());
        return true;
    }

    public void configurationChanged(Configuration newConfig) { Log.i(TAG, "configurationChanged " + newConfig.orientation); }
    public void destroy() { Log.i(TAG, "destroy"); }
    public void newIntent(Intent intent) { Log.i(TAG, "newIntent " + intent.getStringExtra("unity")); }
    public void lowMemory() { Log.i(TAG, "lowMemory"); }
    public void onPause() { Log.i(TAG, "onPause"); }
    public void onResume() { Log.i(TAG, "onResume"); }
    public void onStart() { Log.i(TAG, "onStart"); }
    public void onStop() { Log.i(TAG, "onStop"); }
    public void windowFocusChanged(boolean hasFocus) { Log.i(TAG, "windowFocusChanged " + hasFocus); }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        Log.i(TAG, "onKeyDown " + keyCode);
        return true;
    }

    @Override public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        Log.i(TAG, "onKeyUp " + keyCode);
        return true;
    }

    @Override public boolean onTouchEvent(MotionEvent event)
    {
        Log.i(TAG, "onTouchEvent " + event.getX() + "," + event.getY());
        return true;
    }

    @Override public boolean onGenericMotionEvent(MotionEvent event)
    {
        Log.i(TAG, "onGenericMotionEvent " + event.getX() + "," + event.getY());
        return true;
    }
}
