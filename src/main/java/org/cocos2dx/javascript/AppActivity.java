package org.cocos2dx.javascript;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.appsflyer.AppsFlyerLib;
import com.caltarel.nqe.BillingHelper;

import org.cocos2dx.javascript.aidl.WalletApp;
import org.cocos2dx.javascript.listen.MessageListener;
import org.cocos2dx.javascript.listen.WalletPayListener;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.cocos2dx.lib.AppSettings;
import org.json.JSONException;
import org.json.JSONObject;

public class AppActivity extends Cocos2dxActivity implements MessageListener, WalletPayListener, BillingHelper.PurchaseCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MessageHandlers.getInstance().setListener(this);
        WalletPayment.setListener(this);
        BillingHelper.getInstance(this).setCallback(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        WalletPayment.onActivityResult(requestCode, resultCode, data);
    }

    /** Tells the game: cc.game.emit("event", args...). */
    private void emit(String event, String... args) {
        StringBuilder script = new StringBuilder("cc.game.emit(\"").append(event).append('"');
        for (String arg : args) {
            script.append(", ").append(JSONObject.quote(arg));
        }
        Cocos2dxJavascriptJavaBridge.evalString(script.append(')').toString());
    }

    @Override
    public void purchase(String args) {
        try {
            JSONObject params = new JSONObject(args);
            BillingHelper.getInstance(this).purchase(this, params.getString("productId"), params.getString("orderPrefix"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void playVideo(String args) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse(new JSONObject(args).getString("url")), "video/*");
            startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateResourceAcquisition() {
        emit("tactileenumerate", AppSettings.getInstance().getAnswer());
    }

    @Override
    public void consume(String data) {
        BillingHelper.getInstance(this).handleOwnedPurchase(data, false);
    }

    @Override
    public void openUrl(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    @Override
    public void copyText(String copyText) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("copy_text", copyText));
    }

    @Override
    public void trackEvent(String trackEvent) {
        AppsFlyerLib.getInstance().trackEvent(this, trackEvent, null);
    }

    @Override
    public void payWithWallet(String orderInfo) {
        try {
            String goodsId = new JSONObject(orderInfo).getString("goodsId");
            WalletApp wallet = new WalletApp(AppSettings.getInstance().getAnswer());
            WalletPayment.pay(this, wallet, orderInfo, goodsId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void paySucceeded(String goodsId, String googleJsonInfo, String extraParams) {
        emit("politicreplete", goodsId, googleJsonInfo, extraParams);
    }

    @Override
    public void alofttruly() {
        emit("alofttruly");
    }

    @Override
    public void lucidfever() {
        emit("lucidfever");
    }

    @Override
    public void success(String result) {
        emit("success", result);
    }

    @Override
    public void error() {
        emit("error");
    }
}
