package qlocker.common.utils;

import android.content.Context;

/**
 * Reads values of the "ui" SharedPreferences file.
 */
public final class PreferenceUtils {

    private PreferenceUtils() {
    }

    public static boolean getBoolean(Context context, String key, boolean def) {
        return context.getSharedPreferences("ui", Context.MODE_PRIVATE).getBoolean(key, def);
    }
}
