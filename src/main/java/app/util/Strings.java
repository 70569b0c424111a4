package app.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Small string and toast helpers shared by the screens and the database adapter.
 */
public final class Strings {

    /**
     * Shows the string resource, read through the first context, as a toast on the second.
     */
    public static void showToast(Context context, int stringRes, Context toastContext, int duration) {
        Toast.makeText(toastContext, context.getString(stringRes), duration).show();
    }

    public static StringBuilder builder(String start) {
        return new StringBuilder(start);
    }

    public static String concat(String start, int value) {
        return start + value;
    }
}
