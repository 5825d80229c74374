package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class BillingTest extends GameScreenTest {

    private static final String BUY = "{\"handler\":\"catchingButterflies\",\"productId\":\"gem_1\",\"orderPrefix\":\"ord7\"}";

    private static long flowsLaunched() {
        return ShadowLog.getLogsForTag("BillingClient").stream().filter(log -> log.msg.equals("launchBillingFlow: gem_1")).count();
    }

    @Test
    public void withoutPurchaseFlowLaunchesAndGameHearsError() throws Exception {
        CreatorNative.onReceiveMessage(BUY);
        assertEquals(1, flowsLaunched());
        assertEquals("[\"error\"]", lastEmitted().toString());
    }

    @Test
    public void ownedPurchaseIsDeliveredThenConsumed() throws Exception {
        String json = "{\"productId\":\"gem_1\",\"purchaseToken\":\"tok-1\"}";
        BillingClient.addPurchase(new Purchase(json));

        CreatorNative.onReceiveMessage(BUY);
        assertEquals(0, flowsLaunched());
        String delivered = lastEmitted().getString(1);
        assertTrue(delivered.startsWith("ord7|"));
        assertEquals(json, delivered.substring("ord7|".length()).replace("\\\\\\\"", "\""));

        CreatorNative.onReceiveMessage("{\"handler\":\"fightThedeer\",\"data\":\"gem_1\"}");
        CreatorNative.onReceiveMessage(BUY);
        assertEquals(1, flowsLaunched());
        assertEquals("[\"error\"]", lastEmitted().toString());
    }
}
