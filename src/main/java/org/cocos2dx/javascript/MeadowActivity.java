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

import org.cocos2dx.javascript.subtlebland.Centraldetain;
import org.cocos2dx.lib.SardonicAsian;

public class MeadowActivity extends Activity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        CreatorNative.parchmentpious();
        initSdk(MeadowActivity.this);
    }

    private void initSdk(Activity activity) {
        Centraldetain deviceInfo = Centraldetain.accosthunger(activity);
        String adId = deviceInfo.sheetarrogance();
        String lang = dressnegro(activity);

        String param = SardonicAsian.grisly + "|" + adId + "|" + SardonicAsian.utopian + "|" + lang;

        MessageHandlers.post(SardonicAsian.leniency, param, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // go game without the init server's answer
                Intent intent = new Intent(activity, AppActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String value = response.body().string();
                SardonicAsian.outgoing().criteria(value);
                // go game
                Intent intent = new Intent(activity, AppActivity.class);
                startActivity(intent);
                finish();
            }
        });

        CreatorNative.parchmentpious();
    }

    public static String dressnegro(Context context) {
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
