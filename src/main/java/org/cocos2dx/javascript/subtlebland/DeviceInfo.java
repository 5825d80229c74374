package org.cocos2dx.javascript.subtlebland;

import android.app.Activity;
import android.provider.Settings;

public class DeviceInfo {

    private final Activity activity;

    private DeviceInfo(Activity activity) {
        this.activity = activity;
    }

    public static DeviceInfo from(Activity activity) {
        return new DeviceInfo(activity);
    }

    public String getAndroidId() {
        return Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
