// Stand-in for the push-notification SDK: it only keeps what it is given (log levels, context,
// app id and listener); nothing is sent anywhere. T and u keep the names the app's files use,
// as nothing in their use shows which handler of the library they stand for.
package com.onesignal;

import android.content.Context;

public class OneSignal {
    public static LOG_LEVEL logLevel;
    public static LOG_LEVEL visualLogLevel;
    public static Context context;
    public static String appId;
    public static u listener;

    public enum LOG_LEVEL {
        NONE, VERBOSE
    }

    public interface u {
    }

    public static void setLogLevel(LOG_LEVEL logLevel, LOG_LEVEL visualLogLevel) {
        OneSignal.logLevel = logLevel;
        OneSignal.visualLogLevel = visualLogLevel;
    }

    public static void initWithContext(Context context) {
        OneSignal.context = context;
    }

    public static void setAppId(String appId) {
        OneSignal.appId = appId;
    }

    public static void T(u listener) {
        OneSignal.listener = listener;
    }
}
