/*
 * Sends a purchase to a separate wallet app and relays the outcome to a static WalletPayListener.
 * pay() opens the order store and first replays any kept order for the product. Otherwise it
 * starts the wallet's payment screen for a result, but only when the installed wallet's
 * signing-certificate SHA-1 matches the expected one; if not, it opens a page to get the wallet.
 * The answer comes back through onActivityResult, which the host activity must forward.
 * setListener must be called before either method runs.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import org.cocos2dx.javascript.aidl.WalletApp;
import org.cocos2dx.javascript.listen.WalletPayListener;
import org.cocos2dx.javascript.subtlebland.OrderStore;

public class WalletPayment {

    private static WalletPayListener listener;

    public static void pay(Activity activity, WalletApp wallet, String orderInfo, String goodsId) {
        OrderStore.getInstance().open(activity);
        if (payWithKeptOrder(goodsId)){
            return;
        }
        try {
            String expectedSha1 = wallet.getSignatureSha1();
            String installedSha1 = getSignatureSha1(activity, wallet.getPackageName());
            // Both fingerprints are trimmed, so whitespace around the expected value does not
            // break the match.
            if (expectedSha1.trim().equals(installedSha1.trim())) {
                Intent intent = new Intent();
                intent.putExtra("orderInfo", orderInfo);
                intent.putExtra("gamePackageName", activity.getPackageName());
                intent.setClassName(wallet.getPackageName(), wallet.getActivityName());
                activity.startActivityForResult(intent, 1001);
            } else {
                // With no download URL, the Play Store page for the wallet package opens;
                // otherwise the given URL opens.
                if (wallet.getDownloadUrl().equalsIgnoreCase("")) {
                    setupWalletFromGooglePlay(activity, wallet.getPackageName());
                } else {
                    setupWalletFromUrl(activity, wallet.getDownloadUrl());
                }
            }
            return;
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }

    }

    public static boolean payWithKeptOrder(String goodsId) {
        //查询缓存支付成功订单信息，如果有则直接跳转成功界面，
        String gpOrder = OrderStore.getInstance().takeOrder(goodsId);
        if (gpOrder != null && !gpOrder.isEmpty()) {
            // split takes a regex, so the bar is escaped. The stored value must give exactly two
            // parts, for example "json|extra" becomes purchase info "json" and extra params
            // "extra". Any other shape returns false, and pay() goes on to the wallet.
            String[] infos = gpOrder.split("\\|");
            if (infos.length == 2) {
                listener.paySucceeded(goodsId, infos[0], infos[1]);
                return true;
            }
        }
        return false;
    }

    public static void setListener(WalletPayListener listener) {
        WalletPayment.listener = listener;
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1001 from pay() is handled. Result 2001 carries the purchase data as
        // extras, 2002 and 2003 go to the other two listener methods, and any other code is
        // ignored.
        if (requestCode == 1001) {
            switch (resultCode) {
                case 2003:
                    listener.alofttruly();
                    break;
                case 2001:
                    String googleJsonInfo = data.getStringExtra("googleJsonInfo");
                    String goodsId = data.getStringExtra("goodsId");
                    String extraParams = data.getStringExtra("extraParams");
                    listener.paySucceeded(goodsId, googleJsonInfo, extraParams);
                    break;
                case 2002:
                    listener.lucidfever();
                    break;
            }
        }
    }

    private static void setupWalletFromGooglePlay(Activity activity, String packageName) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            activity.startActivity(intent);
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void setupWalletFromUrl(Activity activity, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(intent);
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the SHA-1 of the package's first signing certificate as uppercase hex bytes joined
     * by colons, so bytes 0x0A and 0xFF give "0A:FF". An unknown package or a missing algorithm
     * returns an empty string.
     */
    public static String getSignatureSha1(Context context, String packageName) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA1");
            byte[] signature = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures[0].toByteArray();
            messageDigest.update(signature);
            byte[] digest = messageDigest.digest();
            StringBuffer buffer = new StringBuffer();
            for (byte b : digest) {
                String fingerStr = Integer.toHexString(b & 0xFF
                ).toUpperCase(Locale.US);
                // Integer.toHexString drops the leading zero, so a single-digit byte is padded to
                // keep two characters per byte.
                if (fingerStr.length() == 1) {
                    buffer.append("0");
                }
                buffer.append(fingerStr);
                buffer.append(":");
            }
            String fingerprint = buffer.toString();
            // Drops the colon added after the last byte.
            return fingerprint.substring(0, fingerprint.length() - 1);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }


}
