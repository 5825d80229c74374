package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.appsflyer.AppsFlyerLib;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class BridgeTest extends GameScreenTest {

    @Test
    public void copyTextMessagePutsTextOnClipboard() {
        CreatorNative.onReceiveMessage("{\"handler\":\"copyTextMessage\",\"copy_text\":\"INVITE-42\"}");
        ClipboardManager clipboard = (ClipboardManager) game.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("INVITE-42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void tridentOfseakingOpensUrl() {
        CreatorNative.onReceiveMessage("{\"handler\":\"tridentOfseaking\",\"url\":\"https://example.com/news\"}");
        Intent started = nextStarted();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://example.com/news", started.getDataString());
    }

    @Test
    public void playVideoPlaysUrl() {
        CreatorNative.onReceiveMessage("{\"handler\":\"playVideo\",\"url\":\"https://example.com/intro.mp4\"}");
        Intent started = nextStarted();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://example.com/intro.mp4", started.getDataString());
        assertEquals("video/*", started.getType());
    }

    @Test
    public void raisingArcticfoxTracksDecodedEvent() throws InterruptedException {
        AppsFlyerLib.getInstance().setDebugLog(true);
        CreatorNative.onReceiveMessage("{\"handler\":\"raisingArcticfox\",\"track_event\":\"level%20up\"}");
        // AppsFlyer tracks on a thread of its own.
        boolean tracked = false;
        for (int i = 0; i < 100 && !tracked; i++) {
            Thread.sleep(50);
            tracked = ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("sendTrackingWithEvent: level up"));
        }
        assertTrue(tracked);
    }

    @Test
    public void missingFieldOrUnknownHandlerDoesNothing() {
        CreatorNative.onReceiveMessage("{\"handler\":\"tridentOfseaking\"}");
        CreatorNative.onReceiveMessage("{\"handler\":\"playVideo\"}");
        CreatorNative.onReceiveMessage("{\"handler\":\"catchingButterflies\",\"productId\":\"gem_1\"}");
        CreatorNative.onReceiveMessage("{\"handler\":\"flyAway\",\"url\":\"https://example.com\"}");
        CreatorNative.onReceiveMessage("{\"url\":\"https://example.com\"}");
        assertNull(nextStarted());
        assertTrue(scripts().isEmpty());
    }
}
