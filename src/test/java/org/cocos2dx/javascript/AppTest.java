package org.cocos2dx.javascript;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.provider.Settings;

import com.appsflyer.AppsFlyerProperties;

import java.util.Locale;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.cocos2dx.lib.AppSettings;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class AppTest extends GameScreenTest {

    @Test
    public void appStartInitialisesAppsFlyer() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof NaivetyaliveApp);
        assertEquals("YOUR_APPSFLYER_DEV_KEY", AppsFlyerProperties.getInstance().getString(AppsFlyerProperties.AF_KEY));
    }

    @Test
    public void launchHandshakeSendsDeviceAndStartsGame() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("{\"fourthcopper\":\"\"}"));
        server.start();
        AppSettings.initServerUrl = server.url("/").toString();
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        String versionName = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;

        MeadowActivity meadow = Robolectric.buildActivity(MeadowActivity.class).setup().get();

        assertEquals("com.caltarel.nqe|a1b2c3d4|" + versionName + "|en", server.takeRequest(10, SECONDS).getBody().readUtf8());
        assertGameStartedBy(meadow);
        assertEquals("{\"fourthcopper\":\"\"}", AppSettings.getInstance().getAnswer());
        server.shutdown();
    }

    @Test
    public void launchHandshakeWithoutServerStillStartsGame() throws Exception {
        MockWebServer server = new MockWebServer();
        server.start();
        AppSettings.initServerUrl = server.url("/").toString();
        server.shutdown();

        assertGameStartedBy(Robolectric.buildActivity(MeadowActivity.class).setup().get());
    }

    private static void assertGameStartedBy(MeadowActivity meadow) throws InterruptedException {
        for (int i = 0; i < 200 && !meadow.isFinishing(); i++) {
            Thread.sleep(50);
        }
        assertTrue(meadow.isFinishing());
        Intent started = shadowOf(meadow).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void gameScreenJoinsBridgeAndWalletResult() throws Exception {
        AppSettings.getInstance().setAnswer("{\"fourthcopper\":\"\"}");
        CreatorNative.onReceiveMessage("{\"handler\":\"updateResourceAcquisition\"}");
        assertEquals("[\"tactileenumerate\",\"{\\\"fourthcopper\\\":\\\"\\\"}\"]", lastEmitted().toString());

        game.onActivityResult(1001, 2003, null);
        assertEquals("[\"alofttruly\"]", lastEmitted().toString());
    }

    @Test
    public void getLanguageTellsChineseRegionsApart() {
        assertEquals("zh_CN", languageOf(Locale.SIMPLIFIED_CHINESE));
        assertEquals("zh_TW", languageOf(Locale.TRADITIONAL_CHINESE));
        assertEquals("en", languageOf(new Locale("zh", "HK")));
        assertEquals("en", languageOf(Locale.FRANCE));
    }

    private static String languageOf(Locale locale) {
        Configuration configuration = new Configuration();
        configuration.setLocale(locale);
        return MeadowActivity.getLanguage(RuntimeEnvironment.getApplication().createConfigurationContext(configuration));
    }

    @Test(timeout = 5000)
    public void reduceToPeaksEnds() {
        CreatorNative.reduceToPeaks();
    }
}
