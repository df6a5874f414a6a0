/*
 * Replays a scripted device session against UnityPlayerActivity and prints how it ends. System
 * properties choose the device model, the ABIs and an optional "unity" extra for the launch
 * intent. The activity is brought up to visible, and each comma-separated event then goes, in the
 * order given, either to the activity or to its Robolectric controller. All log output goes to
 * standard output, followed by the final extra, the moved-to-back flag and the finishing flag.
 */
package com.unity3d.player;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.MotionEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: does the device's and the launcher's part under Robolectric, Android's stand-in here.
 * mvn -q test -Dtest=Launcher [-Dmodel=MODEL] [-Dabis=ABI,ABI] [-Dunity=ARGS] [-Devents=EVENT,EVENT,...]
 * Its name matches no test pattern, so a plain mvn test leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher
{
    @Test public void run()
    {
        String model = System.getProperty("model"), abis = System.getProperty("abis");
        // With no events property, the default empty string splits into one empty entry, which the
        // loop skips.
        String unity = System.getProperty("unity"), events = System.getProperty("events", "");
        if (model != null) ShadowBuild.setModel(model);
        if (abis != null) ShadowBuild.setSupportedAbis(abis.split(","));
        // This is set before the activity is built, so lines logged during onCreate are printed
        // too.
        ShadowLog.stream = System.out;

        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The extra goes on the intent before building, so onCreate already sees it.
        if (unity != null) launch.putExtra("unity", unity);
        ActivityController<UnityPlayerActivity> controller =
                Robolectric.buildActivity(UnityPlayerActivity.class, launch).create().start().resume().visible();
        UnityPlayerActivity activity = controller.get();

        for (String event : events.split(",")) {
            if (event.isEmpty()) continue;
            // The limit of 3 keeps at most three fields, so "touch:10:20" gives
            // {"touch","10","20"}. An event that lacks a field it needs throws
            // ArrayIndexOutOfBoundsException, and no value can hold a comma, since commas split
            // events.
            String[] p = event.split(":", 3);
            switch (p[0]) {
                case "focus": controller.windowFocusChanged(Boolean.parseBoolean(p[1])); break;
                case "key":
                    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, Integer.parseInt(p[1])));
                    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, Integer.parseInt(p[1])));
                    break;
                case "text":
                    // This constructor makes one ACTION_MULTIPLE event that carries the whole
                    // string, so "text:hi" sends "hi" at once.
                    activity.dispatchKeyEvent(new KeyEvent(SystemClock.uptimeMillis(), p[1], KeyCharacterMap.VIRTUAL_KEYBOARD, 0));
                    break;
                case "touch":
                    activity.dispatchTouchEvent(motion(MotionEvent.ACTION_DOWN, p));
                    break;
                case "motion":
                    activity.dispatchGenericMotionEvent(motion(MotionEvent.ACTION_MOVE, p));
                    break;
                case "config":
                    // The current configuration is copied so that only the orientation changes;
                    // any value other than "land" means portrait.
                    Configuration config = new Configuration(activity.getResources().getConfiguration());
                    config.orientation = "land".equals(p[1]) ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT;
                    controller.configurationChange(config);
                    break;
                case "trim": activity.onTrimMemory(Integer.parseInt(p[1])); break;
                case "lowmemory": activity.onLowMemory(); break;
                // This takes the rest of the event rather than p[1], so "intent:-a:-b" passes
                // "-a:-b" whole.
                case "intent": controller.newIntent(new Intent(launch).putExtra("unity", event.substring("intent:".length()))); break;
                case "pause": controller.pause(); break;
                case "stop": controller.stop(); break;
                // restart() brings a stopped activity back through onRestart and onStart.
                case "start": controller.restart(); break;
                case "resume": controller.resume(); break;
                case "destroy": controller.destroy(); break;
                case "unloaded": activity.onUnityPlayerUnloaded(); break;
                case "quitted": activity.onUnityPlayerQuitted(); break;
                default: System.out.println("unknown event: " + event);
            }
        }
        System.out.println("unity=" + activity.getIntent().getStringExtra("unity"));
        System.out.println("taskMovedToBack=" + shadowOf(activity).isTaskMovedToBack());
        System.out.println("finishing=" + activity.isFinishing());
    }

    private static MotionEvent motion(int action, String[] p)
    {
        // Builds one pointer at (x, y) with zero times and meta state, so "touch:10:20" gives
        // ACTION_DOWN at 10.0, 20.0.
        return MotionEvent.obtain(0, 0, action, Float.parseFloat(p[1]), Float.parseFloat(p[2]), 0);
    }
}
