package org.cocos2dx.javascript.subtlebland;

import android.app.Activity;
import android.provider.Settings;

public class Centraldetain {

    private final Activity activity;

    private Centraldetain(Activity activity) {
        this.activity = activity;
    }

    public static Centraldetain accosthunger(Activity activity) {
        return new Centraldetain(activity);
    }

    public String sheetarrogance() {
        return Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
