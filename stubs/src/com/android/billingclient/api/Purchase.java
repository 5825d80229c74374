/* Stand-in for Google Play Billing (com.android.billingclient.api): only what the app calls. */
package com.android.billingclient.api;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/** A purchase as Google Play's JSON describes it: productId, purchaseToken, purchaseState (0 = purchased). */
public class Purchase {
    private final String originalJson;
    private final JSONObject json;

    public Purchase(String originalJson) throws JSONException {
        this.originalJson = originalJson;
        this.json = new JSONObject(originalJson);
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSku() {
        return json.optString("productId");
    }

    public String getPurchaseToken() {
        return json.optString("purchaseToken");
    }

    public int getPurchaseState() {
        return json.optInt("purchaseState") == 0 ? PurchaseState.PURCHASED : PurchaseState.PENDING;
    }

    public static class PurchaseState {
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;
    }

    public static class PurchasesResult {
        private final List<Purchase> purchases;

        PurchasesResult(List<Purchase> purchases) {
            this.purchases = purchases;
        }

        /**
         * Always OK in this stub; the real result carries the query's own response code.
         */
        public int getResponseCode() {
            return BillingClient.BillingResponseCode.OK;
        }

        public List<Purchase> getPurchasesList() {
            return purchases;
        }
    }
}
