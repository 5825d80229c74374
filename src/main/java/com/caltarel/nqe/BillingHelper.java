/*
 * Drives Google Play in-app purchases one product at a time and reports each outcome to a single
 * PurchaseCallback. A lazily built singleton owns the BillingClient, starts its connection when it
 * is built and reconnects whenever the service drops. purchase() first scans owned purchases and
 * re-delivers a matching one instead of opening a new flow. Otherwise it looks up the product's
 * details asynchronously and launches the Play purchase screen, whose outcome arrives in
 * purchasesUpdatedListener. Success results carry the orderPrefix from the latest purchase() call,
 * so a newer call changes the prefix on any result still outstanding.
 */
package com.caltarel.nqe;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.javascript.AppActivity;

public class BillingHelper {

    final private PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
            // Each purchase in an OK result is reported separately, so a multi-item update calls
            // success once per purchase. An OK with a null list, a user cancel and any other code
            // all end in error().
            if (billingResult.getResponseCode()==BillingClient.BillingResponseCode.OK
                    &&purchases!=null)
            {
                for (Purchase purchase:purchases){
                    notifySuccess(purchase.getOriginalJson());
                }

            }else if (billingResult.getResponseCode()==BillingClient.BillingResponseCode.USER_CANCELED)
            {
               notifyError();
            }else
            {
                notifyError();
            }
        }
    };

    /**
     * When no callback has been set, the result is dropped rather than thrown.
     */
    private void notifyError() {
        if (callback != null) {
            callback.error();
        }
    }

    private BillingClient billingClient;

    private static BillingHelper instance;
    /**
     * The instance is built on the first call only, and the activity passed on later calls is
     * ignored.
     */
    public static BillingHelper getInstance(AppActivity activity) {
        if (BillingHelper.instance == null) {
            BillingHelper.instance = new BillingHelper(activity);
        }
        return BillingHelper.instance;
    }

    private BillingHelper(AppActivity activity) {
        // Pending purchases are enabled, but handleOwnedPurchase acts only on purchases in the
        // PURCHASED state.
        this.billingClient = BillingClient.newBuilder(activity)
                .setListener(this.purchasesUpdatedListener)
                .enablePendingPurchases()
                .build();
        // connect
        this.connectBillingClient();
    }

    public interface PurchaseCallback
    {
        void error();
        void success(String result);
    }

    private PurchaseCallback callback = null;

    /**
     * Set by each purchase() call and read by notifySuccess, for both re-delivered owned purchases
     * and flow results.
     */
    private String orderPrefix;
    public void setCallback(PurchaseCallback callback)
    {
        this.callback = callback;
    }

    private void launchPurchaseFlow(Activity activity, SkuDetails sku)
    {
        BillingFlowParams params = BillingFlowParams.newBuilder()
                .setSkuDetails(sku)
                .build();
        billingClient.launchBillingFlow(activity,params);
    }

    private void connectBillingClient()
    {
        // Already connected
        if (billingClient.isReady()) return;
        // Returns at once when the client is ready, so repeated calls do not open a second
        // connection.
        billingClient.startConnection(this.billingStateListener);
    }

    /**
     * Setup completion is not acted on; purchase() checks isReady() itself instead. Each reported
     * disconnect triggers another connection attempt.
     */
    private BillingClientStateListener billingStateListener = new BillingClientStateListener() {
        @Override
        public void onBillingSetupFinished(BillingResult billingResult) {
        }
        @Override
        public void onBillingServiceDisconnected() {
            // Reconnect by calling startConnection() again.
            BillingHelper.this.connectBillingClient();
        }
    };

    /**
     * Returns false when a PURCHASED purchase of this product is already owned, after re-sending
     * it (deliver true) or consuming it (deliver false). Returns true when a new purchase may
     * start, which includes a failed or null query and an empty list. Only the first match is
     * handled.
     */
    public boolean handleOwnedPurchase(String sku, boolean deliver) {
        Purchase.PurchasesResult purchasesResult = billingClient.queryPurchases(BillingClient.SkuType.INAPP);
        if (purchasesResult!=null&&purchasesResult.getResponseCode()==BillingClient.BillingResponseCode.OK)
        {
            List<Purchase> purchases=purchasesResult.getPurchasesList();
            if (purchases==null || purchases.isEmpty())
                return true;
            for (Purchase purchase:purchases)
            {
                if (Purchase.PurchaseState.PURCHASED==purchase.getPurchaseState())
                {
                    if (sku.equals(purchase.getSku()))
                    {
                        if (deliver)
                        {
                            notifySuccess(purchase.getOriginalJson());
                        }else
                        {
                            // Consume.
                            consumePurchase(purchase);
                        }
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Requests details for this one in-app product and launches with the first entry returned. An
     * error or an empty list ends silently with no callback. The launch happens in the async
     * response, so the activity must still be usable then.
     */
    private void querySkuAndLaunch(Activity activity, String sku) {
        List<String> skuList=new ArrayList<>();
        skuList.add(sku);
        SkuDetailsParams.Builder skuDetailsParams=SkuDetailsParams.newBuilder();
        skuDetailsParams.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        // Look up our valid SKUs now then launch the purchase flow in
        // the callback.
        billingClient.querySkuDetailsAsync(skuDetailsParams.build(), new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                        && skuDetailsList != null && !skuDetailsList.isEmpty()) {
                    BillingHelper.this.launchPurchaseFlow(
                            activity,
                            skuDetailsList.get(0));
                }
            }
        });
    }
    public void purchase(Activity activity, String productId, final String orderPrefix) {
        this.orderPrefix = orderPrefix;
        // Do we have an existing purchase waiting?
        // Check to see if a purchase is waiting for us to complete first
        if (!this.handleOwnedPurchase(productId, true)) {
            // A purchase was in the queue, don't start a new one
            return;
        }
        // When the client is not connected, nothing is launched and no callback fires.
        if (BillingHelper.instance.billingClient.isReady()) {
            BillingHelper.instance.querySkuAndLaunch(activity, productId);
        }

    }

    /**
     * Consumes by purchase token so the product can be bought again. Neither outcome is reported
     * to the callback.
     */
    private void consumePurchase(Purchase purchase)
    {
        ConsumeParams consumeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .build();
        ConsumeResponseListener listener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // Handle the success of the consume operation.
                }
            }
        };

        billingClient.consumeAsync(consumeParams, listener);
    }

    private void notifySuccess(String json)
    {
        // Each double quote becomes three backslashes and a quote, so {"id":1} turns into
        // {\\\"id\\\":1}. With prefix P the result is P|{\\\"id\\\":1}.
        String escapedJson = json.replace("\"","\\\\\\\"");
        String result = orderPrefix +"|" + escapedJson;
        if (callback!=null)
        {
            callback.success(result);
        }
    }
}
