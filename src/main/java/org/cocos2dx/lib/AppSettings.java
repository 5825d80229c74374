package org.cocos2dx.lib;

/** The app's build settings, and the init server's answer. */
public class AppSettings {

    /** The app's package name. */
    public static String packageName = "com.caltarel.nqe";
    /** The app's versionName. */
    public static String versionName = "1.0";
    /** The init server's URL. */
    public static String initServerUrl = "http://127.0.0.1:8800/";

    private static AppSettings instance;

    private String answer;

    public static AppSettings getInstance() {
        if (instance == null) {
            instance = new AppSettings();
        }
        return instance;
    }

    public void setAnswer(String value) {
        answer = value;
    }

    public String getAnswer() {
        return answer;
    }
}
