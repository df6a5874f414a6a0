/*
 * Hosts a UnityPlayer view as an Android activity. It first settles the "unity" command-line extra
 * on the launching intent, then passes nearly every lifecycle, memory, focus, configuration and
 * input callback straight to that player. In onCreate the extra goes through the overridable
 * updateUnityCommandLineArguments hook, may then be replaced with "-force-gles30" based on the CPU
 * ABIs and a list of model-name prefixes, and only after that is the player built and set as the
 * content view. The mUnityPlayer field is the one piece of state the callbacks share, and every
 * forwarding callback dereferences it, so it relies on the Android lifecycle delivering onCreate
 * first. When the player reports that it has unloaded, the task is moved to the background instead
 * of the activity being finished.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

/**
 * Subclasses can override updateUnityCommandLineArguments to shape the command line, but the ABI
 * and model checks in onCreate run after that hook and may replace whatever it returned.
 */
public class UnityPlayerActivity extends Activity implements IUnityPlayerLifecycleEvents
{
    /**
     * Created in onCreate and null until then; this activity owns it, destroys it in onDestroy,
     * and each forwarding callback below assumes it is set.
     */
    protected UnityPlayer mUnityPlayer;
    /**
     * Read from Build.MODEL once, when the activity object is constructed, and used only as the
     * subject of the prefix comparisons in onCreate; it is package-private and not final, so code
     * in the same package can change it before onCreate runs.
     */
    String deviceName = Build.MODEL;

    // Override this in your custom UnityPlayerActivity to tweak the command line arguments passed to the Unity Android Player
	// UnityPlayerActivity calls this from 'onCreate'
	// @param cmdLine the current command line arguments, may be null
	// @return the modified command line string
    protected String updateUnityCommandLineArguments(String cmdLine) {
        // The default returns its input unchanged, so a null from the intent stays null and is
        // written back as null by the putExtra call in onCreate.
        return cmdLine;
    }

    /**
     * Only ACTION_MULTIPLE events, a repeated key or a character string delivered as one event,
     * are injected into the player directly; all other key events take Activity's normal route,
     * which offers them to the focused view and then to onKeyDown and onKeyUp below, and those
     * also forward to the player.
     */
    @Override public boolean dispatchKeyEvent(KeyEvent event)
    {
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }

    /**
     * Runs only for configuration changes the activity is declared to handle itself, since other
     * changes recreate the activity; super updates the framework state first, then the player is
     * told about the new configuration.
     */
    @Override public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    // Setup activity layout
    @Override protected void onCreate(Bundle savedInstanceState)
    {
        // Window features have to be requested before any content is set, so this comes ahead of
        // the setContentView call at the end of the method.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);

        // The hook receives the launching intent's "unity" string extra, which is null when the
        // intent has none, and its result is stored back under the same key so that later reads of
        // the intent see the adjusted value.
        String cmdLine = updateUnityCommandLineArguments(getIntent().getStringExtra("unity"));
        getIntent().putExtra("unity", cmdLine);

        // The two flags record whether each ARM ABI appears anywhere in Build.SUPPORTED_ABIS; the
        // loop scans the whole array instead of stopping at the first hit, and the comparison
        // ignores case.
        boolean isARM64Supported = false;
        boolean isARM32Supported = false;

        for (String abi: Build.SUPPORTED_ABIS) {
            if (abi.equalsIgnoreCase("arm64-v8a")) {
                isARM64Supported = true;
            } else if (abi.equalsIgnoreCase("armeabi-v7a")) {
                isARM32Supported = true;
            }
        }

        // Worked example: SUPPORTED_ABIS of {"arm64-v8a", "armeabi-v7a", "armeabi"} sets both
        // flags, so only the 64-bit message is logged and the extra is left as it is.
        // {"armeabi-v7a", "armeabi"} sets only the 32-bit flag and takes the branch below. A list
        // that has neither ABI, such as x86 only, changes nothing here.
        if (isARM64Supported) {
            Log.i("Unity", "This device supports ARM 64.");
        } else if (isARM32Supported) {
            // putExtra replaces the stored value outright, so from here on the "unity" extra holds
            // exactly "-force-gles30", not that flag added to the string stored after the hook
            // call above.
            getIntent().putExtra("unity", "-force-gles30");
            Log.i("Unity", "This device supports ARM 7, force GLES3.");
        }

        // Force GLES3 on blacklisted device models, matched by model name prefix
        if ((deviceName.length()>7?deviceName.substring(0,7):deviceName).equals("SM-G973")){
            Log.i("Unity", "Force GLES3, blacklisted device: SM-G973 .");
            getIntent().putExtra("unity", "-force-gles30");
        }

        // The number used in the length test and in substring must equal the literal's length. A
        // smaller number means no MODEL can ever match, because the compared text is always
        // shorter than the literal. A larger number turns the test into an exact whole-string
        // match.
        if ((deviceName.length()>7?deviceName.substring(0,7):deviceName).equals("SM-G975")){
            Log.i("Unity", "Force GLES3, blacklisted device: SM-G975 .");
            getIntent().putExtra("unity", "-force-gles30");
        }

        if ((deviceName.length()>7?deviceName.substring(0,7):deviceName).equals("SM-G970")){
            Log.i("Unity", "Force GLES3, blacklisted device: SM-G970 .");
            getIntent().putExtra("unity", "-force-gles30");
        }

        if ((deviceName.length()>7?deviceName.substring(0,7):deviceName).equals("SM-G955")){
            Log.i("Unity", "Force GLES3, blacklisted device: SM-G955 .");
            getIntent().putExtra("unity", "-force-gles30");
        }

        // An eight-character literal works the same way: only a MODEL whose first eight characters
        // are exactly these matches, and a MODEL of seven characters or fewer is compared whole
        // and fails.
        if ((deviceName.length()>8?deviceName.substring(0,8):deviceName).equals("SM-C9000")){
            Log.i("Unity", "Force GLES3, blacklisted device: SM-C9000 .");
            getIntent().putExtra("unity", "-force-gles30");
        }

        // The space inside this literal is compared like any other character, so a MODEL that
        // spells the same words with different spacing or letter case does not match.
        if ((deviceName.length()>9?deviceName.substring(0,9):deviceName).equals("Nokia G20")){
            Log.i("Unity", "Force GLES3, blacklisted device: Nokia G20 .");
            getIntent().putExtra("unity", "-force-gles30");
        }

        if ((deviceName.length()>7?deviceName.substring(0,7):deviceName).equals("SM-J700")){
            Log.i("Unity", "Force GLES3, blacklisted device: SM-J700 .");
            getIntent().putExtra("unity", "-force-gles30");
        }

        // A five-character prefix matches every MODEL that starts with these five characters, so
        // it covers a wider set of model names than the seven-character checks around it.
        if ((deviceName.length()>5?deviceName.substring(0,5):deviceName).equals("SM-G6")){
            Log.i("Unity", "Force GLES3, blacklisted device: SM-G6 .");
            getIntent().putExtra("unity", "-force-gles30");
        }

        if ((deviceName.length()>7?deviceName.substring(0,7):deviceName).equals("SM-X200")){
            Log.i("Unity", "Force GLES3, blacklisted device: SM-X200 .");
            getIntent().putExtra("unity", "-force-gles30");
        }

        if ((deviceName.length()>7?deviceName.substring(0,7):deviceName).equals("SM-X205")){
            Log.i("Unity", "Force GLES3, blacklisted device: SM-X205 .");
            getIntent().putExtra("unity", "-force-gles30");
        }

        if ((deviceName.length()>7?deviceName.substring(0,7):deviceName).equals("SM-T290")){
            Log.i("Unity", "Force GLES3, blacklisted device: SM-T290 .");
            getIntent().putExtra("unity", "-force-gles30");
        }

        if ((deviceName.length()>7?deviceName.substring(0,7):deviceName).equals("SM-T295")){
            Log.i("Unity", "Force GLES3, blacklisted device: SM-T295 .");
            getIntent().putExtra("unity", "-force-gles30");
        }

        if ((deviceName.length()>7?deviceName.substring(0,7):deviceName).equals("SM-T515")){
            Log.i("Unity", "Force GLES3, blacklisted device: SM-T515 .");
            getIntent().putExtra("unity", "-force-gles30");
        }

        if ((deviceName.length()>7?deviceName.substring(0,7):deviceName).equals("SM-T510")){
            Log.i("Unity", "Force GLES3, blacklisted device: SM-T510 .");
            getIntent().putExtra("unity", "-force-gles30");
        }

        if ((deviceName.length()>8?deviceName.substring(0,8):deviceName).equals("SM-A145R")){
            Log.i("Unity", "Force GLES3, blacklisted device: SM-A145R .");
            getIntent().putExtra("unity", "-force-gles30");
        }

        // A fourteen-character literal requires MODEL to begin with all fourteen characters; the
        // literals in this group differ only in a few middle letters, and each needs its own check
        // because nothing here matches on a partial prefix.
        if ((deviceName.length()>14?deviceName.substring(0,14):deviceName).equals("SM-A146PLGDEUB")){
            Log.i("Unity", "Force GLES3, blacklisted device: SM-A146PLGDEUB .");
            getIntent().putExtra("unity", "-force-gles30");
        }

        if ((deviceName.length()>14?deviceName.substring(0,14):deviceName).equals("SM-A146PZKDEUB")){
            Log.i("Unity", "Force GLES3, blacklisted device: SM-A146PZKDEUB .");
            getIntent().putExtra("unity", "-force-gles30");
        }

        if ((deviceName.length()>14?deviceName.substring(0,14):deviceName).equals("SM-A146PZSDEUB")){
            Log.i("Unity", "Force GLES3, blacklisted device: SM-A146PZSDEUB .");
            getIntent().putExtra("unity", "-force-gles30");
        }

        if ((deviceName.length()>7?deviceName.substring(0,7):deviceName).equals("SM-A217")){
            Log.i("Unity", "Force GLES3, blacklisted device: SM-A217 .");
            getIntent().putExtra("unity", "-force-gles30");
        }

        if ((deviceName.length()>7?deviceName.substring(0,7):deviceName).equals("SM-A137")){
            Log.i("Unity", "Force GLES3, blacklisted device: SM-A137 .");
            getIntent().putExtra("unity", "-force-gles30");
        }

        if ((deviceName.length()>7?deviceName.substring(0,7):deviceName).equals("SM-A135")){
            Log.i("Unity", "Force GLES3, blacklisted device: SM-A135 .");
            getIntent().putExtra("unity", "-force-gles30");
        }

        // The longest literal in the list at twenty-two characters; a MODEL shorter than that is
        // compared whole and cannot match.
        if ((deviceName.length()>22?deviceName.substring(0,22):deviceName).equals("Redmi Note 12 Pro Plus")){
            Log.i("Unity", "Force GLES3, blacklisted device: Redmi Note 12 Pro Plus .");
            getIntent().putExtra("unity", "-force-gles30");
        }

        // Three characters is the shortest prefix in the list, so this test matches any MODEL
        // whose first three characters are exactly these.
        if ((deviceName.length()>3?deviceName.substring(0,3):deviceName).equals("C55")){
            Log.i("Unity", "Force GLES3, blacklisted device: C55 .");
            getIntent().putExtra("unity", "-force-gles30");
        }

        if ((deviceName.length()>7?deviceName.substring(0,7):deviceName).equals("RMX3710")){
            Log.i("Unity", "Force GLES3, blacklisted device: RMX3710 .");
            getIntent().putExtra("unity", "-force-gles30");
        }

        if ((deviceName.length()>7?deviceName.substring(0,7):deviceName).equals("SM-T380")){
            Log.i("Unity", "Force GLES3, blacklisted device: SM-T380 .");
            getIntent().putExtra("unity", "-force-gles30");
        }

        if ((deviceName.length()>7?deviceName.substring(0,7):deviceName).equals("SM-T509")){
            Log.i("Unity", "Force GLES3, blacklisted device: SM-T509 .");
            getIntent().putExtra("unity", "-force-gles30");
        }

        if ((deviceName.length()>7?deviceName.substring(0,7):deviceName).equals("SM-T500")){
            Log.i("Unity", "Force GLES3, blacklisted device: SM-T500 .");
            getIntent().putExtra("unity", "-force-gles30");
        }

        if ((deviceName.length()>7?deviceName.substring(0,7):deviceName).equals("SM-T505")){
            Log.i("Unity", "Force GLES3, blacklisted device: SM-T505 .");
            getIntent().putExtra("unity", "-force-gles30");
        }

        if ((deviceName.length()>7?deviceName.substring(0,7):deviceName).equals("SM-T505")){
            Log.i("Unity", "Force GLES3, blacklisted device: SM-T505 .");
            getIntent().putExtra("unity", "-force-gles30");
        }

        if ((deviceName.length()>12?deviceName.substring(0,12):deviceName).equals("Spark 10 Pro")){
            Log.i("Unity", "Force GLES3, blacklisted device: Spark 10 Pro .");
            getIntent().putExtra("unity", "-force-gles30");
        }

        if ((deviceName.length()>3?deviceName.substring(0,3):deviceName).equals("KI7")){
            Log.i("Unity", "Force GLES3, blacklisted device: KI7 .");
            getIntent().putExtra("unity", "-force-gles30");
        }

        if ((deviceName.length()>8?deviceName.substring(0,8):deviceName).equals("XT2233-1")){
            Log.i("Unity", "Force GLES3, blacklisted device: XT2233-1 .");
            getIntent().putExtra("unity", "-force-gles30");
        }

        // Literals made of digits and letters are compared as plain text like the rest; nothing in
        // these checks is parsed as a number.
        if ((deviceName.length()>10?deviceName.substring(0,10):deviceName).equals("22120RN86G")){
            Log.i("Unity", "Force GLES3, blacklisted device: 22120RN86G .");
            getIntent().putExtra("unity", "-force-gles30");
        }

        if ((deviceName.length()>10?deviceName.substring(0,10):deviceName).equals("22120RN86I")){
            Log.i("Unity", "Force GLES3, blacklisted device: 22120RN86I .");
            getIntent().putExtra("unity", "-force-gles30");
        }

        if ((deviceName.length()>10?deviceName.substring(0,10):deviceName).equals("22126RN91Y")){
            Log.i("Unity", "Force GLES3, blacklisted device: 22126RN91Y .");
            getIntent().putExtra("unity", "-force-gles30");
        }

        if ((deviceName.length()>10?deviceName.substring(0,10):deviceName).equals("2212ARNC4L")){
            Log.i("Unity", "Force GLES3, blacklisted device: 2212ARNC4L .");
            getIntent().putExtra("unity", "-force-gles30");
        }

        if ((deviceName.length()>6?deviceName.substring(0,6):deviceName).equals("650796")){
            Log.i("Unity", "Force GLES3, blacklisted device: 650796 .");
            getIntent().putExtra("unity", "-force-gles30");
        }

        if ((deviceName.length()>8?deviceName.substring(0,8):deviceName).equals("Moto G23")){
            Log.i("Unity", "Force GLES3, blacklisted device: Moto G23 .");
            getIntent().putExtra("unity", "-force-gles30");
        }

        if ((deviceName.length()>7?deviceName.substring(0,7):deviceName).equals("SM-S928")){
            Log.i("Unity", "Force GLES3, blacklisted device: SM-S928 .");
            getIntent().putExtra("unity", "-force-gles30");
        }

        if ((deviceName.length()>7?deviceName.substring(0,7):deviceName).equals("SM-S926")){
            Log.i("Unity", "Force GLES3, blacklisted device: SM-S926 .");
            getIntent().putExtra("unity", "-force-gles30");
        }

        if ((deviceName.length()>7?deviceName.substring(0,7):deviceName).equals("SM-S921")){
            Log.i("Unity", "Force GLES3, blacklisted device: SM-S921 .");
            getIntent().putExtra("unity", "-force-gles30");
        }

        if ((deviceName.length()>7?deviceName.substring(0,7):deviceName).equals("CPH2343")){
            Log.i("Unity", "Force GLES3, blacklisted device: CPH2343 .");
            getIntent().putExtra("unity", "-force-gles30");
        }

        if ((deviceName.length()>7?deviceName.substring(0,7):deviceName).equals("SM-J730")){
            Log.i("Unity", "Force GLES3, blacklisted device: SM-J730 .");
            getIntent().putExtra("unity", "-force-gles30");
        }

        if ((deviceName.length()>7?deviceName.substring(0,7):deviceName).equals("STK-L21")){
            Log.i("Unity", "Force GLES3, blacklisted device: STK-L21 .");
            getIntent().putExtra("unity", "-force-gles30");
        }

        if ((deviceName.length()>7?deviceName.substring(0,7):deviceName).equals("STK-L22")){
            Log.i("Unity", "Force GLES3, blacklisted device: STK-L22 .");
            getIntent().putExtra("unity", "-force-gles30");
        }

        if ((deviceName.length()>7?deviceName.substring(0,7):deviceName).equals("STK-LX3")){
            Log.i("Unity", "Force GLES3, blacklisted device: STK-LX3 .");
            getIntent().putExtra("unity", "-force-gles30");
        }

        if ((deviceName.length()>7?deviceName.substring(0,7):deviceName).equals("SM-A047")){
            Log.i("Unity", "Force GLES3, blacklisted device: SM-A047 .");
            getIntent().putExtra("unity", "-force-gles30");
        }

        if ((deviceName.length()>8?deviceName.substring(0,8):deviceName).equals("M1906G7G")){
            Log.i("Unity", "Force GLES3, blacklisted device: M1906G7G .");
            getIntent().putExtra("unity", "-force-gles30");
        }

        if ((deviceName.length()>7?deviceName.substring(0,7):deviceName).equals("SM-S911")){
            Log.i("Unity", "Force GLES3, blacklisted device: SM-S911 .");
            getIntent().putExtra("unity", "-force-gles30");
        }

        if ((deviceName.length()>7?deviceName.substring(0,7):deviceName).equals("SM-S910")){
            Log.i("Unity", "Force GLES3, blacklisted device: SM-S910 .");
            getIntent().putExtra("unity", "-force-gles30");
        }

        if ((deviceName.length()>7?deviceName.substring(0,7):deviceName).equals("SM-S916")){
            Log.i("Unity", "Force GLES3, blacklisted device: SM-S916 .");
            getIntent().putExtra("unity", "-force-gles30");
        }

        if ((deviceName.length()>7?deviceName.substring(0,7):deviceName).equals("SM-S918")){
            Log.i("Unity", "Force GLES3, blacklisted device: SM-S918 .");
            getIntent().putExtra("unity", "-force-gles30");
        }

        if ((deviceName.length()>7?deviceName.substring(0,7):deviceName).equals("SM-S901")){
            Log.i("Unity", "Force GLES3, blacklisted device: SM-S901 .");
            getIntent().putExtra("unity", "-force-gles30");
        }

        if ((deviceName.length()>7?deviceName.substring(0,7):deviceName).equals("SM-S908")){
            Log.i("Unity", "Force GLES3, blacklisted device: SM-S908 .");
            getIntent().putExtra("unity", "-force-gles30");
        }

        if ((deviceName.length()>7?deviceName.substring(0,7):deviceName).equals("SM-S711")){
            Log.i("Unity", "Force GLES3, blacklisted device: SM-S711 .");
            getIntent().putExtra("unity", "-force-gles30");
        }

        if ((deviceName.length()>7?deviceName.substring(0,7):deviceName).equals("SM-G990")){
            Log.i("Unity", "Force GLES3, blacklisted device: SM-G990 .");
            getIntent().putExtra("unity", "-force-gles30");
        }

        if ((deviceName.length()>7?deviceName.substring(0,7):deviceName).equals("SM-G998")){
            Log.i("Unity", "Force GLES3, blacklisted device: SM-G998 .");
            getIntent().putExtra("unity", "-force-gles30");
        }

        if ((deviceName.length()>7?deviceName.substring(0,7):deviceName).equals("SM-S906")){
            Log.i("Unity", "Force GLES3, blacklisted device: SM-S906 .");
            getIntent().putExtra("unity", "-force-gles30");
        }

        if ((deviceName.length()>7?deviceName.substring(0,7):deviceName).equals("SM-G996")){
            Log.i("Unity", "Force GLES3, blacklisted device: SM-G996 .");
            getIntent().putExtra("unity", "-force-gles30");
        }

        if ((deviceName.length()>7?deviceName.substring(0,7):deviceName).equals("SM-G991")){
            Log.i("Unity", "Force GLES3, blacklisted device: SM-G991 .");
            getIntent().putExtra("unity", "-force-gles30");
        }

        if ((deviceName.length()>7?deviceName.substring(0,7):deviceName).equals("SM-F731")){
            Log.i("Unity", "Force GLES3, blacklisted device: SM-F731 .");
            getIntent().putExtra("unity", "-force-gles30");
        }

        if ((deviceName.length()>7?deviceName.substring(0,7):deviceName).equals("SM-F936")){
            Log.i("Unity", "Force GLES3, blacklisted device: SM-F936 .");
            getIntent().putExtra("unity", "-force-gles30");
        }

        if ((deviceName.length()>7?deviceName.substring(0,7):deviceName).equals("SM-G781")){
            Log.i("Unity", "Force GLES3, blacklisted device: SM-G781 .");
            getIntent().putExtra("unity", "-force-gles30");
        }

        // Each five-character code from here on matches any MODEL whose first five characters are
        // exactly that code, with case counted, so a MODEL written in lower case does not match.
        if ((deviceName.length()>5?deviceName.substring(0,5):deviceName).equals("GVU6C")){
            Log.i("Unity", "Force GLES3, blacklisted device: GVU6C .");
            getIntent().putExtra("unity", "-force-gles30");
        }

        if ((deviceName.length()>5?deviceName.substring(0,5):deviceName).equals("GQML3")){
            Log.i("Unity", "Force GLES3, blacklisted device: GQML3 .");
            getIntent().putExtra("unity", "-force-gles30");
        }

        if ((deviceName.length()>5?deviceName.substring(0,5):deviceName).equals("GO3Z5")){
            Log.i("Unity", "Force GLES3, blacklisted device: GO3Z5 .");
            getIntent().putExtra("unity", "-force-gles30");
        }

        if ((deviceName.length()>5?deviceName.substring(0,5):deviceName).equals("GWKK3")){
            Log.i("Unity", "Force GLES3, blacklisted device: GWKK3 .");
            getIntent().putExtra("unity", "-force-gles30");
        }

        if ((deviceName.length()>5?deviceName.substring(0,5):deviceName).equals("GHL1X")){
            Log.i("Unity", "Force GLES3, blacklisted device: GHL1X .");
            getIntent().putExtra("unity", "-force-gles30");
        }

        if ((deviceName.length()>5?deviceName.substring(0,5):deviceName).equals("G0DZQ")){
            Log.i("Unity", "Force GLES3, blacklisted device: G0DZQ .");
            getIntent().putExtra("unity", "-force-gles30");
        }

        if ((deviceName.length()>5?deviceName.substring(0,5):deviceName).equals("G82U8")){
            Log.i("Unity", "Force GLES3, blacklisted device: G82U8 .");
            getIntent().putExtra("unity", "-force-gles30");
        }

        if ((deviceName.length()>5?deviceName.substring(0,5):deviceName).equals("GWKK3")){
            Log.i("Unity", "Force GLES3, blacklisted device: GWKK3 .");
            getIntent().putExtra("unity", "-force-gles30");
        }

        if ((deviceName.length()>5?deviceName.substring(0,5):deviceName).equals("GHL1X")){
            Log.i("Unity", "Force GLES3, blacklisted device: GHL1X .");
            getIntent().putExtra("unity", "-force-gles30");
        }

        if ((deviceName.length()>5?deviceName.substring(0,5):deviceName).equals("G0DZQ")){
            Log.i("Unity", "Force GLES3, blacklisted device: G0DZQ .");
            getIntent().putExtra("unity", "-force-gles30");
        }

        if ((deviceName.length()>5?deviceName.substring(0,5):deviceName).equals("G82U8")){
            Log.i("Unity", "Force GLES3, blacklisted device: G82U8 .");
            getIntent().putExtra("unity", "-force-gles30");
        }

        if ((deviceName.length()>5?deviceName.substring(0,5):deviceName).equals("GR1YH")){
            Log.i("Unity", "Force GLES3, blacklisted device: GR1YH .");
            getIntent().putExtra("unity", "-force-gles30");
        }

        if ((deviceName.length()>5?deviceName.substring(0,5):deviceName).equals("GF5KQ")){
            Log.i("Unity", "Force GLES3, blacklisted device: GF5KQ .");
            getIntent().putExtra("unity", "-force-gles30");
        }

        if ((deviceName.length()>5?deviceName.substring(0,5):deviceName).equals("GC3VE")){
            Log.i("Unity", "Force GLES3, blacklisted device: GC3VE .");
            getIntent().putExtra("unity", "-force-gles30");
        }

        if ((deviceName.length()>5?deviceName.substring(0,5):deviceName).equals("G1MNW")){
            Log.i("Unity", "Force GLES3, blacklisted device: G1MNW .");
            getIntent().putExtra("unity", "-force-gles30");
        }

        if ((deviceName.length()>5?deviceName.substring(0,5):deviceName).equals("GKWS6")){
            Log.i("Unity", "Force GLES3, blacklisted device: GKWS6 .");
            getIntent().putExtra("unity", "-force-gles30");
        }

        if ((deviceName.length()>5?deviceName.substring(0,5):deviceName).equals("G9BQD")){
            Log.i("Unity", "Force GLES3, blacklisted device: G9BQD .");
            getIntent().putExtra("unity", "-force-gles30");
        }

        // The hyphen is part of the ten-character prefix, so it must appear at the same position
        // in MODEL for the check to match.
        if ((deviceName.length()>10?deviceName.substring(0,10):deviceName).equals("GA04851-US")){
            Log.i("Unity", "Force GLES3, blacklisted device: GA04851-US .");
            getIntent().putExtra("unity", "-force-gles30");
        }

        if ((deviceName.length()>5?deviceName.substring(0,5):deviceName).equals("GZPFO")){
            Log.i("Unity", "Force GLES3, blacklisted device: GZPFO .");
            getIntent().putExtra("unity", "-force-gles30");
        }

        if ((deviceName.length()>5?deviceName.substring(0,5):deviceName).equals("GPJ41")){
            Log.i("Unity", "Force GLES3, blacklisted device: GPJ41 .");
            getIntent().putExtra("unity", "-force-gles30");
        }

        if ((deviceName.length()>5?deviceName.substring(0,5):deviceName).equals("GD1YQ")){
            Log.i("Unity", "Force GLES3, blacklisted device: GD1YQ .");
            getIntent().putExtra("unity", "-force-gles30");
        }

        if ((deviceName.length()>5?deviceName.substring(0,5):deviceName).equals("GTT9Q")){
            Log.i("Unity", "Force GLES3, blacklisted device: GTT9Q .");
            getIntent().putExtra("unity", "-force-gles30");
        }

        if ((deviceName.length()>5?deviceName.substring(0,5):deviceName).equals("G5NZ6")){
            Log.i("Unity", "Force GLES3, blacklisted device: G5NZ6 .");
            getIntent().putExtra("unity", "-force-gles30");
        }

        // Worked example: a MODEL of "unknown" has length 7, is not cut, and equals the literal.
        // "unknownX" is cut to "unknown" and also matches. "Unknown" differs in case and does not
        // match.
        if ((deviceName.length()>7?deviceName.substring(0,7):deviceName).equals("unknown")){
            Log.i("Unity", "Force GLES3, blacklisted device: unknown .");
            getIntent().putExtra("unity", "-force-gles30");
        }

        // The player is built only after every write to the "unity" extra, so the intent held by
        // this activity already has its final value at this point; this activity is passed as both
        // constructor arguments.
        mUnityPlayer = new UnityPlayer(this, this);
        setContentView(mUnityPlayer);
        // With focus on the player view, key events that Activity dispatch offers to the focused
        // view reach the player before falling back to onKeyDown and onKeyUp.
        mUnityPlayer.requestFocus();
    }

    @Override protected void onDestroy() {
      // The player is torn down before super.onDestroy, so its release happens while the activity
      // is still inside its own destroy callback.
      mUnityPlayer.destroy();
      super.onDestroy();
    }

    // onNewIntent is called when the activity already exists, and a new intent arrives.
    @Override protected void onNewIntent(Intent intent)
    {
        // setIntent comes before the player is told, so later getIntent calls return this new
        // intent; the command-line hook and the GLES checks from onCreate are not applied to it.
        setIntent(intent);
        mUnityPlayer.newIntent(intent);
    }

    @Override public void onLowMemory()
    {
        super.onLowMemory();
        // Forwarded on every low-memory callback, while onTrimMemory below forwards only one trim
        // level.
        mUnityPlayer.lowMemory();
    }

    @Override public void onTrimMemory(int level){
      super.onTrimMemory(level);
      // Only TRIM_MEMORY_RUNNING_CRITICAL reaches the player; other levels, for example
      // TRIM_MEMORY_RUNNING_LOW or TRIM_MEMORY_UI_HIDDEN, go to super and nothing else.
      if (level == TRIM_MEMORY_RUNNING_CRITICAL){
        mUnityPlayer.lowMemory();
      }
    }

    @Override protected void onPause()
    {
        // In onPause, onResume, onStart and onStop the framework callback runs first and the
        // player is notified after it, so the player follows the activity's own state transitions
        // in order.
        super.onPause();
        mUnityPlayer.onPause();
    }

    @Override protected void onResume()
    {
        super.onResume();
        mUnityPlayer.onResume();
    }

    @Override protected void onStart()
    {
        super.onStart();
        mUnityPlayer.onStart();
    }

    @Override protected void onStop()
    {
        super.onStop();
        mUnityPlayer.onStop();
    }

    @Override public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        // Window focus changes, for example when a dialog or system overlay covers the window, go
        // to the player after the framework has handled them.
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

  @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Returns the player's answer alone; Activity's own onKeyDown is not called, so its default
    // handling, such as tracking the back key, does not run here.
    return mUnityPlayer.onKeyDown(keyCode, event);
  }

  @Override
    public boolean onKeyUp(int keyCode, KeyEvent event)
  {
    // As with key-down, the player's result is returned without calling Activity.onKeyUp, which is
    // where the framework's default back action would otherwise run.
    return mUnityPlayer.onKeyUp(keyCode, event);
  }

    @Override public boolean onGenericMotionEvent(MotionEvent event)
    {
        // Generic motion such as joystick, mouse hover or trackball input that reaches the
        // activity goes to the player, and its return value decides whether the event counts as
        // handled.
        return mUnityPlayer.onGenericMotionEvent(event);
    }

    @Override public boolean onTouchEvent(MotionEvent event)
    {
        // Activity.onTouchEvent runs only for touches that no view in the window consumed; those
        // touches also go to the player, and its result is returned.
        return mUnityPlayer.onTouchEvent(event);
    }

  @Override public void onUnityPlayerUnloaded() {
    // When the player reports that it has unloaded, the whole task moves to the background;
    // passing true makes this work even when this activity is not the root of its task, and the
    // activity itself is not finished.
    moveTaskToBack(true);
  }

  @Override public void onUnityPlayerQuitted() {
  }
}
