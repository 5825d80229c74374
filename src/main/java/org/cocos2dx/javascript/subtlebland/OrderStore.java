package org.cocos2dx.javascript.subtlebland;

import android.content.Context;
import android.content.SharedPreferences;

/** Paid Google Play orders handed over by the wallet, kept per goods until used. */
public class OrderStore {

    private static OrderStore instance;

    private SharedPreferences orders;

    public static OrderStore getInstance() {
        if (instance == null) {
            instance = new OrderStore();
        }
        return instance;
    }

    public void open(Context context) {
        orders = context.getSharedPreferences("gp_orders", Context.MODE_PRIVATE);
    }

    public void keepOrder(String goodsId, String order) {
        orders.edit().putString(goodsId, order).apply();
    }

    public String takeOrder(String goodsId) {
        String order = orders.getString(goodsId, null);
        orders.edit().remove(goodsId).apply();
        return order;
    }
}
