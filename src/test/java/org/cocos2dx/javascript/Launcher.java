/*
 * Runs the app's launch under Robolectric and prints what happens, with no assertions. A local
 * init server answers the launch request and the launcher activity runs. The activity that launch
 * starts is then built as AppActivity from that same intent. Each line of the messages file goes
 * to CreatorNative.onReceiveMessage, and after each one showEffects prints new activity starts,
 * clipboard changes and selected log lines. logsShown and clipShown keep state between showEffects
 * calls, so only new effects are printed.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.appsflyer.AppsFlyerLib;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import initserver.InitServer;
import okhttp3.mockwebserver.MockWebServer;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The app's start on its Android host, Robolectric: mvn test -Dtest=Launcher [-Dmessages=FILE].
 * Starts the init server stand-in and the launcher activity, then AppActivity once the handshake starts it,
 * and hands the game's messages (one JSON a line of FILE) to CreatorNative.onReceiveMessage.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Index of the first ShadowLog entry not yet examined; it only grows, so each log line is
     * printed at most once across all showEffects calls.
     */
    private int logsShown;
    /**
     * Clipboard text last printed; it starts null, so an empty clipboard prints nothing at first.
     */
    private String clipShown;

    @Test
    public void start() throws Exception {
        MockWebServer server = InitServer.start();
        try {
            // A random hex ANDROID_ID gives each run a fresh device id.
            Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID,
                    Long.toHexString(new Random().nextLong()));
            Robolectric.buildActivity(MeadowActivity.class).setup();
            Intent game = null;
            // Polls up to 300 times at 100 ms, about 30 seconds, because the handshake's next
            // activity appears only some time after setup returns.
            for (int i = 0; i < 300 && game == null; i++) {
                Thread.sleep(100);
                game = shadowOf(app).getNextStartedActivity();
            }
            if (game == null) {
                throw new AssertionError("the launch handshake started nothing");
            }
            System.out.println("started: " + game.toUri(0));
            // Builds AppActivity from the started intent, so it sees the same extras and data the
            // launch handed over.
            Robolectric.buildActivity(AppActivity.class, game).setup();
            AppsFlyerLib.getInstance().setDebugLog(true);
            String file = System.getProperty("messages");
            // Without -Dmessages the list is empty and only the launch effects are printed.
            List<String> messages = file == null ? Collections.emptyList() : Files.readAllLines(Paths.get(file));
            for (String message : messages) {
                System.out.println("game sends: " + message);
                CreatorNative.onReceiveMessage(message);
                // Runs the work posted to the main looper before showing effects, so results the
                // handler posts are printed with this message.
                shadowOf(Looper.getMainLooper()).idle();
                showEffects();
            }
            Thread.sleep(1000); // AppsFlyer tracks on a thread of its own
            showEffects();
        } finally {
            server.shutdown();
        }
    }

    private void showEffects() {
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            System.out.println("started: " + started.toUri(0));
        }
        ClipData clip = ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
        String text = clip == null ? null : clip.getItemAt(0).getText().toString();
        if (!Objects.equals(text, clipShown)) {
            System.out.println("clipboard: " + text);
            clipShown = text;
        }
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (; logsShown < logs.size(); logsShown++) {
            ShadowLog.LogItem log = logs.get(logsShown);
            // Prints only engine bridge scripts, billing stub lines and AppsFlyer tracking lines;
            // other entries are skipped but still counted in logsShown.
            if (log.tag.equals(Cocos2dxJavascriptJavaBridge.TAG) || log.tag.equals("BillingClient") || log.msg.contains("sendTrackingWithEvent: ")) {
                System.out.println(log.tag + ": " + log.msg);
            }
        }
    }
}
