/*
 * Static entry points kept under their exact names by @Keep so they can be found by name at
 * runtime. Each takes a string argument, may pull one JSON field from it and forwards to the
 * single static MessageListener, always returning true. setListener must run before any entry
 * point is called, because every one uses the listener directly. post() is a standalone helper
 * that sends form-encoded text asynchronously with OkHttp.
 */
package org.cocos2dx.javascript;

import androidx.annotation.Keep;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.cocos2dx.javascript.listen.MessageListener;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageHandlers {

    private static MessageHandlers instance;

    private static MessageListener listener;
    /**
     * Builds a new client on every call, with 20-second connect, read and write timeouts. The
     * request is queued, and the callback runs later on an OkHttp worker thread, not on the
     * caller's thread.
     */
    public static void post(String url, String param, Callback callback) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true).build();

        MediaType mediaType = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
        // The body is the parameter's bytes in the platform default charset, sent unchanged. param
        // must therefore already be encoded form text such as a=1&b=2.
        byte[] postContent = param.getBytes();
        RequestBody requestBody = RequestBody.create(mediaType, postContent);
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
        client.newCall(request).enqueue(callback);
    }

    public static MessageHandlers getInstance() {
        if (instance == null) {
            instance = new MessageHandlers();
        }
        return instance;
    }

    /**
     * The listener is kept in a static field, so one set through any instance applies to all the
     * static handlers.
     */
    public void setListener(MessageListener listener) {
        MessageHandlers.listener = listener;
    }

    @Keep
    public static boolean catchingButterflies(String args) {
        // The whole argument string is passed on unparsed.
        listener.purchase(args);
        return true;
    }

    @Keep
    public static boolean playVideo(String args) {
        listener.playVideo(args);
        return true;
    }

    @Keep
    public static boolean updateResourceAcquisition(String args) {
        // The argument is ignored.
        listener.updateResourceAcquisition();
        return true;
    }

    @Keep
    public static boolean fightThedeer(String args) {
        // Only the "data" field is forwarded. With malformed JSON or a missing key, the error is
        // logged, the listener is not called, and true is still returned.
        try {
            JSONObject params = new JSONObject(args);
            String data = params.getString("data");
            listener.consume(data);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }

    @Keep
    public static boolean tridentOfseaking(String args) {
        try {
            JSONObject params = new JSONObject(args);
            String url = params.getString("url");
            listener.openUrl(url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }

    @Keep
    public static boolean copyTextMessage(String args) {
        try {
            JSONObject params = new JSONObject(args);
            String copyText = params.getString("copy_text");
            listener.copyText(copyText);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }

    @Keep
    public static boolean raisingArcticfox(String args) {
        try {
            JSONObject params = new JSONObject(args);
            String encodeTrackEvent = params.getString("track_event");
            // The field is URL-decoded before it is forwarded, so "level%201+done" becomes "level
            // 1 done".
            String trackEvent = URLDecoder.decode(encodeTrackEvent, "UTF-8");
            listener.trackEvent(trackEvent);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return true;
    }

    @Keep
    public static boolean captureGiantdragonflies(String args) {
        try {
            JSONObject params = new JSONObject(args);
            String encodeOrderInfo = params.getString("orderInfo");
            String orderInfo = URLDecoder.decode(encodeOrderInfo, "UTF-8");
            listener.payWithWallet(orderInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return true;
    }

}
