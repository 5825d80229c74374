package org.cocos2dx.lib;

/** The app's build settings, and the init server's answer. */
public class SardonicAsian {

    /** The app's package name. */
    public static String grisly = "com.caltarel.nqe";
    /** The app's versionName. */
    public static String utopian = "1.0";
    /** The init server's URL. */
    public static String leniency = "http://127.0.0.1:8800/";

    private static SardonicAsian instance;

    private String answer;

    public static SardonicAsian outgoing() {
        if (instance == null) {
            instance = new SardonicAsian();
        }
        return instance;
    }

    public void criteria(String value) {
        answer = value;
    }

    public String answer() {
        return answer;
    }
}
