/*
 * Robolectric tests that launch UnityPlayerActivity and check which of its calls reach the player,
 * by reading the lines the player logs under the tag "UnityPlayer". Every launch goes through
 * launch(), which clears the log and builds the activity from the manifest's launch intent. Each
 * test's log therefore starts with onStart and onResume, and playerLogSince(2) returns only what
 * came after them. unityAt sets the model and ABIs before a launch and returns the "unity" extra
 * as the activity rewrote it, which the GLES tests compare against expected command lines.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.Window;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest
{
    /** A game's own activity that tweaks the command line, as the comment on the override invites. */
    public static class TweakedActivity extends UnityPlayerActivity
    {
        /**
         * With the extra "-a", this answers "-a -tweaked".
         */
        @Override protected String updateUnityCommandLineArguments(String cmdLine) { return cmdLine + " -tweaked"; }
    }

    /**
     * The wildcard lets one field hold either activity type; launch() sets it, and the lifecycle
     * tests drive it.
     */
    private ActivityController<? extends UnityPlayerActivity> controller;
    private UnityPlayerActivity activity;

    @Before public void device()
    {
        // This default device has arm64 and a model that the GLES tests expect to leave the
        // command line unchanged.
        ShadowBuild.setModel("Pixel 7");
        ShadowBuild.setSupportedAbis(new String[] {"arm64-v8a", "armeabi-v7a"});
    }

    /** The launch intent that the package manager resolves from the manifest's launcher entry. */
    private Intent launchIntent(String unity)
    {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // A null argument leaves the intent without the extra.
        return unity == null ? intent : intent.putExtra("unity", unity);
    }

    private UnityPlayerActivity launch(Class<? extends UnityPlayerActivity> type, String unity)
    {
        // Clearing first makes log indices count from this launch, even when one test launches
        // several times, as the unityAt tests do; playerLogSince depends on this.
        ShadowLog.clear();
        // setup() runs create, start, postCreate, resume and visible in turn.
        controller = Robolectric.buildActivity(type, launchIntent(unity)).setup();
        return activity = controller.get();
    }

    private String unityAt(String model, String[] abis, Class<? extends UnityPlayerActivity> type, String unity)
    {
        ShadowBuild.setModel(model);
        ShadowBuild.setSupportedAbis(abis);
        // The extra is read after onCreate has run, so it shows the rewritten command line.
        return launch(type, unity).getIntent().getStringExtra("unity");
    }

    private static List<String> playerLog()
    {
        List<String> lines = new ArrayList<>();
        // Only the message text of lines with this tag is kept.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnityPlayer")) lines.add(item.msg);
        return lines;
    }

    /**
     * Both calls read the same log, so from=2 drops the two launch lines; a start index past the
     * end throws.
     */
    private List<String> playerLogSince(int from) { return playerLog().subList(from, playerLog().size()); }

    @Test public void launchCreatesFocusedPlayerAsContentAndStartsIt()
    {
        assertEquals(UnityPlayerActivity.class.getName(), launchIntent(null).getComponent().getClassName());
        launch(UnityPlayerActivity.class, null);
        UnityPlayer player = activity.mUnityPlayer;
        assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertSame(player, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        assertSame(activity, player.getContext());
        // Reflection reads the private field to show that the activity registered itself as the
        // player's lifecycle listener.
        assertSame(activity, ReflectionHelpers.getField(player, "mLifecycleEvents"));
        assertTrue(player.hasFocus());
        // Exactly two lines: the activity sends nothing else to the player while it launches.
        assertEquals(List.of("onStart", "onResume"), playerLog());
    }

    @Test public void commandLinePassesThroughTheOverride()
    {
        launch(UnityPlayerActivity.class, null);
        assertTrue(activity.getIntent().hasExtra("unity"));
        // With no extra given, the activity still puts the key, with a null value.
        assertNull(activity.getIntent().getStringExtra("unity"));
        assertEquals("-a -tweaked", unityAt("Pixel 7", new String[] {"arm64-v8a"}, TweakedActivity.class, "-a"));
    }

    @Test public void armeabiWithoutArm64ForcesGles3()
    {
        // With only armeabi-v7a the whole command line becomes "-force-gles30" and "-a" is
        // dropped; an x86 device is left alone.
        assertEquals("-force-gles30", unityAt("Pixel 7", new String[] {"armeabi-v7a"}, UnityPlayerActivity.class, "-a"));
        assertEquals("-a", unityAt("Pixel 7", new String[] {"arm64-v8a", "armeabi-v7a"}, UnityPlayerActivity.class, "-a"));
        assertEquals("-a", unityAt("Pixel 7", new String[] {"x86_64", "x86"}, UnityPlayerActivity.class, "-a"));
        // The rule replaces what the override answered.
        assertEquals("-force-gles30", unityAt("Pixel 7", new String[] {"armeabi-v7a"}, TweakedActivity.class, "-a"));
    }

    @Test public void blacklistedModelPrefixForcesGles3()
    {
        String[] arm64 = {"arm64-v8a"};
        // The first three models are forced, yet SM-A146P keeps "-a", so the match is narrower
        // than the shared "SM-A" start.
        assertEquals("-force-gles30", unityAt("SM-G973F", arm64, UnityPlayerActivity.class, "-a"));
        assertEquals("-force-gles30", unityAt("C55 Pro", arm64, UnityPlayerActivity.class, "-a"));
        assertEquals("-force-gles30", unityAt("SM-A145R", arm64, TweakedActivity.class, "-a"));
        assertEquals("-a", unityAt("SM-A146P", arm64, UnityPlayerActivity.class, "-a"));
        assertEquals("-a", unityAt("", arm64, UnityPlayerActivity.class, "-a"));
    }

    @Test public void lifecycleReachesThePlayer()
    {
        launch(UnityPlayerActivity.class, null);
        controller.pause().stop().destroy();
        // Destroying the activity calls the player's destroy(), which logs "destroy" rather than
        // an onDestroy line.
        assertEquals(List.of("onStart", "onResume", "onPause", "onStop", "destroy"), playerLog());
    }

    @Test public void newIntentReplacesTheIntentAndReachesThePlayer()
    {
        launch(UnityPlayerActivity.class, "-first");
        Intent second = launchIntent("-second");
        controller.newIntent(second);
        // The activity takes the new intent as its own, and the player gets the second extra, not
        // the first.
        assertSame(second, activity.getIntent());
        assertEquals(List.of("newIntent -second"), playerLogSince(2));
    }

    @Test public void onlyLowMemoryAndCriticalTrimReachThePlayer()
    {
        launch(UnityPlayerActivity.class, null);
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE);
        // Neither RUNNING_LOW nor COMPLETE logs anything after the launch lines.
        assertEquals(List.of(), playerLogSince(2));
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        activity.onLowMemory();
        // RUNNING_CRITICAL and onLowMemory each log one "lowMemory".
        assertEquals(List.of("lowMemory", "lowMemory"), playerLogSince(2));
    }

    @Test public void configurationChangeAndFocusReachThePlayer()
    {
        launch(UnityPlayerActivity.class, null);
        Configuration config = new Configuration(activity.getResources().getConfiguration());
        // Flipping the orientation makes the configuration really differ from the current one.
        config.orientation = config.orientation == Configuration.ORIENTATION_LANDSCAPE
                ? Configuration.ORIENTATION_PORTRAIT : Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(config);
        // The same instance shows that the change was delivered to the running activity, not
        // handled by recreating it.
        assertSame(activity, controller.get());
        controller.windowFocusChanged(true).windowFocusChanged(false);
        assertEquals(List.of("configurationChanged " + config.orientation, "windowFocusChanged true", "windowFocusChanged false"),
                playerLogSince(2));
    }

    @Test public void keysReachThePlayerAndMultipleIsInjected()
    {
        launch(UnityPlayerActivity.class, null);
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SPACE), up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_SPACE);
        assertTrue(activity.dispatchKeyEvent(down));
        assertTrue(activity.dispatchKeyEvent(up));
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(SystemClock.uptimeMillis(), "hi", KeyCharacterMap.VIRTUAL_KEYBOARD, 0)));
        // KEYCODE_SPACE is 62; the text event goes to injectEvent rather than to onKeyDown.
        assertEquals(List.of("onKeyDown 62", "onKeyUp 62", "injectEvent hi"), playerLogSince(2));
        // The activity's own handlers answer what the player answers.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_SPACE, down));
        assertTrue(activity.onKeyUp(KeyEvent.KEYCODE_SPACE, up));
    }

    @Test public void touchAndMotionReachThePlayer()
    {
        launch(UnityPlayerActivity.class, null);
        MotionEvent touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 20, 0);
        MotionEvent motion = MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 5, 6, 0);
        assertTrue(activity.dispatchTouchEvent(touch));
        assertTrue(activity.dispatchGenericMotionEvent(motion));
        // The player logs the coordinates as floats, so 10 prints as 10.0.
        assertEquals(List.of("onTouchEvent 10.0,20.0", "onGenericMotionEvent 5.0,6.0"), playerLogSince(2));
        assertTrue(activity.onTouchEvent(touch));
        assertTrue(activity.onGenericMotionEvent(motion));
    }

    @Test public void unloadedMovesTaskToBackAndQuitDoesNotFinish()
    {
        launch(UnityPlayerActivity.class, null);
        activity.onUnityPlayerQuitted();
        // Quitting neither moves the task back nor finishes the activity; only unloading moves the
        // task back.
        assertFalse(shadowOf(activity).isTaskMovedToBack());
        assertFalse(activity.isFinishing());
        activity.onUnityPlayerUnloaded();
        assertTrue(shadowOf(activity).isTaskMovedToBack());
    }
}
