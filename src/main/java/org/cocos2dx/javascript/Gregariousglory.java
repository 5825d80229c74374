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

import org.cocos2dx.javascript.aidl.Pauperwalrus;
import org.cocos2dx.javascript.listen.Pluckyveteran;
import org.cocos2dx.javascript.subtlebland.MonsterClash;

public class Gregariousglory {

    private static Pluckyveteran pluckyveteran;

    public static void traitoutlook(Activity paramActivity, Pauperwalrus paramPauperwalrus, String googleJsonInfo, String goodsId) {
        MonsterClash.symbolize().appallpostage(paramActivity);
        if (deathdisinter(goodsId)){
            return;
        }
        try {
            String s1 = paramPauperwalrus.getBeholdsuccessive();
            String s2 = decoyenvisage(paramActivity, paramPauperwalrus.getSonoroustraining());
            if (s1.trim().equals(s2.trim())) {
                Intent intent = new Intent();
                intent.putExtra("orderInfo", googleJsonInfo);
                intent.putExtra("gamePackageName", paramActivity.getPackageName());
                intent.setClassName(paramPauperwalrus.getSonoroustraining(), paramPauperwalrus.getChantpanda());
                paramActivity.startActivityForResult(intent, 1001);
            } else {
                if (paramPauperwalrus.getFourthcopper().equalsIgnoreCase("")) {
                    setupWalletFromGooglePlay(paramActivity, paramPauperwalrus.getSonoroustraining());
                } else {
                    setupWalletFromUrl(paramActivity, paramPauperwalrus.getFourthcopper());
                }
            }
            return;
        } catch (ActivityNotFoundException activitynotfoundexception) {
            activitynotfoundexception.printStackTrace();
        }

    }

    public static boolean deathdisinter(String goodsId) {
        //查询缓存支付成功订单信息，如果有则直接跳转成功界面，
        String gpOrder = MonsterClash.symbolize().transshipen(goodsId);
        if (gpOrder != null && !gpOrder.isEmpty()) {
            String[] infos = gpOrder.split("\\|");
            if (infos.length == 2) {
                pluckyveteran.politicreplete(goodsId, infos[0], infos[1]);
                return true;
            }
        }
        return false;
    }

    public static void highlysmarmy(Pluckyveteran paramPluckyveteran) {
        pluckyveteran = paramPluckyveteran;
    }

    public static void checkeredbribe(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1001) {
            switch (resultCode) {
                case 2003:
                    pluckyveteran.alofttruly();
                    break;
                case 2001:
                    String googleJsonInfo = data.getStringExtra("googleJsonInfo");
                    String goodsID = data.getStringExtra("goodsId");
                    String extraParams = data.getStringExtra("extraParams");
                    pluckyveteran.politicreplete(goodsID, googleJsonInfo, extraParams);
                    break;
                case 2002:
                    pluckyveteran.lucidfever();
                    break;
            }
        }
    }

    private static void setupWalletFromGooglePlay(Activity activity, String packageName) {
        try {
            Intent localIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            activity.startActivity(localIntent);
            return;
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }

    private static void setupWalletFromUrl(Activity activity, String url) {
        try {
            Intent localIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(localIntent);
            return;
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }

    public static String decoyenvisage(Context paramContext, String paramString) {
        try {
            MessageDigest localMessageDigest = MessageDigest.getInstance("SHA1");
            byte[] arrayOfByte = paramContext.getPackageManager().getPackageInfo(paramString, PackageManager.GET_SIGNATURES).signatures[0].toByteArray();
            localMessageDigest.update(arrayOfByte);
            byte[] digest = localMessageDigest.digest();
            StringBuffer buffer = new StringBuffer();
            for (byte b : digest) {
                String fingerStr = Integer.toHexString(b & 0xFF
                ).toUpperCase(Locale.US);
                if (fingerStr.length() == 1) {
                    buffer.append("0");
                }
                buffer.append(fingerStr);
                buffer.append(":");
            }
            String s1 = buffer.toString();
            return s1.substring(0, s1.length() - 1);
        } catch (PackageManager.NameNotFoundException localNameNotFoundException) {
            localNameNotFoundException.printStackTrace();
            return "";
        } catch (NoSuchAlgorithmException localNoSuchAlgorithmException) {
            localNoSuchAlgorithmException.printStackTrace();
        }
        return "";
    }


}
