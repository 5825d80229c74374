/*
 * Startup screen that reports device and app details to a configured server, then hands over to
 * AppActivity. onCreate shows the layout and calls initSdk, which builds a pipe-separated string
 * and posts it through MessageHandlers.post. On success the reply is stored in AppSettings. Both
 * callbacks start AppActivity and finish this screen, so the app continues even when the request
 * fails.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.caltarel.nqe.R;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.cocos2dx.javascript.subtlebland.DeviceInfo;
import org.cocos2dx.lib.AppSettings;

public class MeadowActivity extends Activity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        CreatorNative.reduceToPeaks();
        initSdk(MeadowActivity.this);
    }

    private void initSdk(Activity activity) {
        DeviceInfo deviceInfo = DeviceInfo.from(activity);
        String adId = deviceInfo.getAndroidId();
        String lang = getLanguage(activity);

        // Joins package name, Android ID, version name and language with '|' in fixed order; for a
        // zh-TW device the last field is zh_TW.
        String param = AppSettings.packageName + "|" + adId + "|" + AppSettings.versionName + "|" + lang;

        MessageHandlers.post(AppSettings.initServerUrl, param, new Callback() {
            // OkHttp runs these callbacks off the main thread, so startActivity and finish are
            // called from a background thread.
            @Override
            public void onFailure(Call call, IOException e) {
                // go game without the init server's answer
                Intent intent = new Intent(activity, AppActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body and closes it, so it can be called only once per
                // response.
                String value = response.body().string();
                AppSettings.getInstance().setAnswer(value);
                // go game
                Intent intent = new Intent(activity, AppActivity.class);
                startActivity(intent);
                finish();
            }
        });

        CreatorNative.reduceToPeaks();
    }

    /**
     * Only mainland China and Taiwan get their own codes. Every other locale, including other
     * Chinese regions, maps to "en".
     */
    public static String getLanguage(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        String country = locale.getCountry();
        if (language.equals("zh")) {
            if (country.equals("CN")) {
                return "zh_CN";
            } else if (country.equals("TW")) {
                return "zh_TW";
            } else {
                return "en";
            }
        }
        return "en";
    }


}
