// Stand-in for the push-notification SDK, under the name the app's files use: it only keeps what
// it is given (log levels, context, app id and listener); nothing is sent anywhere.
package c.d;

import android.content.Context;

public class o3 {
    public static r logLevel;
    public static r visualLogLevel;
    public static Context context;
    public static String appId;
    public static u listener;

    public enum r {
        NONE, VERBOSE
    }

    public interface u {
    }

    public static void S(r logLevel, r visualLogLevel) {
        o3.logLevel = logLevel;
        o3.visualLogLevel = visualLogLevel;
    }

    public static void A(Context context) {
        o3.context = context;
    }

    public static void Q(String appId) {
        o3.appId = appId;
    }

    public static void T(u listener) {
        o3.listener = listener;
    }
}
