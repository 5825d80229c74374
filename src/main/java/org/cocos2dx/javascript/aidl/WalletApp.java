package org.cocos2dx.javascript.aidl;

import org.json.JSONException;
import org.json.JSONObject;

/** The wallet app, as the init server's answer names it. */
public class WalletApp {

    private final String packageName;
    private final String activityName;
    private final String signatureSha1;
    private final String downloadUrl;

    public WalletApp(String json) throws JSONException {
        JSONObject wallet = new JSONObject(json);
        packageName = wallet.getString("sonoroustraining");
        activityName = wallet.getString("chantpanda");
        signatureSha1 = wallet.getString("beholdsuccessive");
        downloadUrl = wallet.optString("fourthcopper");
    }

    /** The wallet's package. */
    public String getPackageName() {
        return packageName;
    }

    /** The wallet's activity class. */
    public String getActivityName() {
        return activityName;
    }

    /** The wallet's signing SHA1. */
    public String getSignatureSha1() {
        return signatureSha1;
    }

    /** The wallet's download URL; "" for its Play Store page. */
    public String getDownloadUrl() {
        return downloadUrl;
    }
}
