package org.cocos2dx.javascript.aidl;

import org.json.JSONException;
import org.json.JSONObject;

/** The wallet app, as the init server's answer names it. */
public class Pauperwalrus {

    private final String sonoroustraining;
    private final String chantpanda;
    private final String beholdsuccessive;
    private final String fourthcopper;

    public Pauperwalrus(String json) throws JSONException {
        JSONObject wallet = new JSONObject(json);
        sonoroustraining = wallet.getString("sonoroustraining");
        chantpanda = wallet.getString("chantpanda");
        beholdsuccessive = wallet.getString("beholdsuccessive");
        fourthcopper = wallet.optString("fourthcopper");
    }

    /** The wallet's package. */
    public String getSonoroustraining() {
        return sonoroustraining;
    }

    /** The wallet's activity class. */
    public String getChantpanda() {
        return chantpanda;
    }

    /** The wallet's signing SHA1. */
    public String getBeholdsuccessive() {
        return beholdsuccessive;
    }

    /** The wallet's download URL; "" for its Play Store page. */
    public String getFourthcopper() {
        return fourthcopper;
    }
}
