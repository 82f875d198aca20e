package qlocker.common.utils;

import android.content.Context;

/**
 * Stores the "notification" setting, which says whether LockerService shows its ongoing
 * notification.
 */
public final class NotificationUtils {

    private NotificationUtils() {
    }

    public static void setEnabled(Context context, boolean enabled) {
        context.getSharedPreferences("ui", Context.MODE_PRIVATE).edit()
                .putBoolean("notification", enabled).apply();
    }
}
