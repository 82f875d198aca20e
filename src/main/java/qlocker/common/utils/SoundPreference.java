package qlocker.common.utils;

import android.net.Uri;
import android.provider.Settings;

/**
 * Turns a stored sound setting (the uri string a RingtonePreference saved) into the Uri to play:
 * never set (null) gives the default notification sound, silent ("") gives null.
 */
public final class SoundPreference {

    private SoundPreference() {
    }

    public static Uri toLockSoundUri(String value) {
        return toUri(value);
    }

    public static Uri toUnlockSoundUri(String value) {
        return toUri(value);
    }

    public static Uri toErrorSoundUri(String value) {
        return toUri(value);
    }

    private static Uri toUri(String value) {
        if (value == null) {
            return Settings.System.DEFAULT_NOTIFICATION_URI;
        }
        return value.isEmpty() ? null : Uri.parse(value);
    }
}
