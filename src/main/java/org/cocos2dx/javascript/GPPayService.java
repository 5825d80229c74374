package org.cocos2dx.javascript;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.solnono.sdk.wallet.IGPPayService;

import org.cocos2dx.javascript.subtlebland.OrderStore;

/** Bound by the wallet app, which hands over the Google Play orders it has been paid. */
public class GPPayService extends Service {

    private final IGPPayService.Stub binder = new IGPPayService.Stub() {
        @Override
        public void takeGooglePlayHistoryOrder(String googleJsonInfo, String goodsId, String extraParams) {
            OrderStore.getInstance().open(GPPayService.this);
            OrderStore.getInstance().keepOrder(goodsId, googleJsonInfo + "|" + extraParams);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
