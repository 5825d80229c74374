/*
 * Exercises AppActivity's wallet payment path through CreatorNative messages. Before each test,
 * AppSettings answers with WALLET: a package name, an activity class, a colon-separated hex string
 * and a download URL. Each test then sends a pay message and checks what activity is started or
 * what script the engine bridge logs. Some tests install a fake wallet package with a chosen
 * signature. Another first hands an order over through GPPayService's binder, so the next pay uses
 * that order without starting anything.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.solnono.sdk.wallet.IGPPayService;

import java.net.URLEncoder;

import org.cocos2dx.lib.AppSettings;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class WalletTest extends GameScreenTest {

    private static final String WALLET = "{\"sonoroustraining\":\"com.example.wallet\",\"chantpanda\":\"com.example.wallet.PayActivity\","
            + "\"beholdsuccessive\":\"BD:F3:09:72:F1:AE:3D:F5:0D:E0:86:48:F2:D0:85:A2:CF:96:2F:AA\",\"fourthcopper\":\"%s\"}";
    private static final String ORDER_INFO = "{\"goodsId\":\"gems_100\",\"price\":\"0.99\"}";

    @Before
    public void initServerNamesWallet() {
        // JUnit runs the superclass's @Before first, so the activity already exists when
        // AppSettings gets its answer, but no pay message has been sent yet.
        AppSettings.getInstance().setAnswer(String.format(WALLET, "https://example.com/wallet.apk"));
    }

    private static void pay() throws Exception {
        // orderInfo is URL-encoded inside the message; the signed-wallet test gets the decoded
        // ORDER_INFO back as an intent extra.
        CreatorNative.onReceiveMessage("{\"handler\":\"captureGiantdragonflies\",\"orderInfo\":\"" + URLEncoder.encode(ORDER_INFO, "UTF-8") + "\"}");
    }

    private void installWallet(String signature) {
        PackageInfo wallet = new PackageInfo();
        wallet.packageName = "com.example.wallet";
        // The signature bytes are the string's bytes; only the tests' outcomes show which one
        // passes the app's check: "wallet-signature" reaches the pay activity and "someone-else"
        // reaches the download.
        wallet.signatures = new Signature[] {new Signature(signature.getBytes())};
        shadowOf(game.getPackageManager()).installPackage(wallet);
    }

    @Test
    public void signedWalletIsStartedForResult() throws Exception {
        installWallet("wallet-signature");
        pay();
        ShadowActivity.IntentForResult started = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(1001, started.requestCode);
        assertEquals("com.example.wallet.PayActivity", started.intent.getComponent().getClassName());
        assertEquals(ORDER_INFO, started.intent.getStringExtra("orderInfo"));
        assertEquals("com.caltarel.nqe", started.intent.getStringExtra("gamePackageName"));
    }

    @Test
    public void otherSignatureOpensDownloadUrlElsePlayStore() throws Exception {
        installWallet("someone-else");
        pay();
        // On a signature mismatch the app opens the download URL as the started intent's data.
        assertEquals("https://example.com/wallet.apk", nextStarted().getDataString());

        AppSettings.getInstance().setAnswer(String.format(WALLET, ""));
        pay();
        // With an empty URL the app falls back to a Play Store details link built from the
        // wallet's package name.
        assertEquals("https://play.google.com/store/apps/details?id=com.example.wallet", nextStarted().getDataString());
    }

    @Test
    public void walletResultsReachGame() throws Exception {
        Intent paid = new Intent().putExtra("googleJsonInfo", "{\"orderId\":\"GPA.1\"}").putExtra("goodsId", "gems_100").putExtra("extraParams", "x=1");
        // Request 1001 with result 2001 emits politicreplete followed by goodsId, the Google JSON
        // and extraParams, in that order.
        game.onActivityResult(1001, 2001, paid);
        assertEquals("[\"politicreplete\",\"gems_100\",\"{\\\"orderId\\\":\\\"GPA.1\\\"}\",\"x=1\"]", lastEmitted().toString());
        // Result 2002 with no data emits lucidfever alone.
        game.onActivityResult(1001, 2002, null);
        assertEquals("[\"lucidfever\"]", lastEmitted().toString());
        // Request code 7 leaves lucidfever as the last script.
        game.onActivityResult(7, 2003, null);
        assertEquals("[\"lucidfever\"]", lastEmitted().toString());
    }

    @Test
    public void orderHandedOverThroughBinderPaysOnce() throws Exception {
        IBinder service = Robolectric.buildService(GPPayService.class).create().get().onBind(new Intent("com.solnono.sdk.wallet.IGPPayService"));
        // Because queryLocalInterface returns null, asInterface builds the stub's proxy. The call
        // is then marshalled through a Parcel into onTransact, as it would be from another
        // process.
        IBinder otherProcess = new Binder() {
            @Override
            public IInterface queryLocalInterface(String descriptor) {
                return null;
            }

            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                return service.transact(code, data, reply, flags);
            }
        };
        IGPPayService.Stub.asInterface(otherProcess).takeGooglePlayHistoryOrder("{\"orderId\":\"GPA.7\"}", "gems_100", "x=1");

        pay();
        // The handed-over order is paid without starting any activity, and no wallet was installed
        // in this test.
        assertNull(nextStarted());
        assertEquals("[\"politicreplete\",\"gems_100\",\"{\\\"orderId\\\":\\\"GPA.7\\\"}\",\"x=1\"]", lastEmitted().toString());

        pay();
        // The stored order is used once: the second pay has none, and with no wallet installed it
        // opens the download URL.
        assertEquals("https://example.com/wallet.apk", nextStarted().getDataString());
        // Only the first pay emitted a script; the second pay logged none.
        assertEquals(1, scripts().size());
    }
}
