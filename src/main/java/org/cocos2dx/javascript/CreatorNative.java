/*
 * Holds two static helpers. One repeatedly filters a fixed integer array down to its local peaks.
 * The other routes a JSON message to the public MessageHandlers method named by its handler field.
 */
package org.cocos2dx.javascript;

import androidx.annotation.Keep;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class CreatorNative {

    public static void reduceToPeaks() {
        int nums[] = new int[]{12,23,13,2,1,3,11,5,3,2,23,11,21};
        // Half the length is enough, because peaks cannot be adjacent and only interior positions
        // count: 13 elements allow at most 6 peaks.
        int[] maxNums=new int[nums.length/2];
        int num=0;

        // Repeatedly reduce the array to its local peaks until none remain.
        while(true) {
            num=0;
            for (int i=1;i<nums.length-1;i++){
                if (nums[i]>nums[i-1]&&nums[i]>nums[i+1]){
                    maxNums[num++]=nums[i];
                }
            }
            // For the array shown, the first pass keeps 23, 11, 23; the second pass finds no peak,
            // so the method returns.
            if (num==0){
                return;
            }
            nums=Arrays.copyOf(maxNums, num);
        }
    }

    @Keep
    public static String onReceiveMessage(String data) {
        if (data != null) {
            try {
                JSONObject msg = new JSONObject(data);
                if (msg.has("handler")) {
                    Class theClass = MessageHandlers.class;
                    // Only public methods taking a single String match, and the whole message text
                    // is passed on. The Class object given as receiver is ignored when the method
                    // is static.
                    Method method = theClass.getMethod(msg.getString("handler"), String.class);
                    method.invoke(theClass, data);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        // Returns an empty string whether or not a handler ran; failures are only printed.
        return "";
    }

}
