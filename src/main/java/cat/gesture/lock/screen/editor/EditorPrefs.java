/*
 * Static helpers that read and write the editor's appearance settings in the UI preferences
 * returned by SettingsActivity.getUiPrefs. The size getters fall back to integer resources when
 * nothing is stored. The slider message falls back to a string chosen by whether gesture unlock is
 * enabled. Each save helper writes one key and commits it at once. centerVertically changes a
 * view's layout rules directly, alongside the editor's stored centering flags.
 */
package cat.gesture.lock.screen.editor;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RelativeLayout;

import cat.gesture.lock.screen.DimenIds;
import cat.gesture.lock.screen.ResourceStrings;
import cat.gesture.lock.screen.SettingsActivity;

final class EditorPrefs {
    public static boolean isTimeFormat(Context context) {
        return SettingsActivity.getUiPrefs(context).getBoolean("time_format", true);
    }

    public static float getTimeSize(Context context) {
        return getSizePref(context, "time_size", DimenIds.default_time_size);
    }

    private static float getSizePref(Context context, String sizePrefKey, int resource) {
        // The default of -1 marks an absent key, and any negative stored value likewise falls back
        // to the resource default.
        float size = SettingsActivity.getUiPrefs(context).getFloat(sizePrefKey, -1);
        if (size < 0)
            size = context.getResources().getInteger(resource);
        return size;
    }

    /**
     * Shrinks the size by one but never to zero or below: 5 becomes 4, while 1 would give 0, which
     * fails the check, so 1 is returned unchanged.
     */
    public static float decreaseSize(float size) {
        float newSize = size - 1;
        if (newSize > 0) {
            size = newSize;
        }
        return size;
    }

    public static String getDateFormat(Context context) {
        return SettingsActivity.getUiPrefs(context).getString("date_format2", "0");
    }

    public static float getDateSize(Context context) {
        return getSizePref(context, "date_size", DimenIds.default_date_size);
    }

    public static String getSliderMessageOrDefault(Context context) {
        String str = getSliderMessage(context);
        // An empty message counts as unset, so clearing the text restores the default instead of
        // leaving the slider blank.
        if (str == null || str.isEmpty()) {
            final int id;
            if (SettingsActivity.isGestureEnabled(context)) {
                id = ResourceStrings.default_slider_message_gesture;
            } else {
                id = ResourceStrings.default_slider_message_slide;
            }
            str = context.getString(id);
        }
        return str;
    }

    public static String getSliderMessage(Context context) {
        return SettingsActivity.getUiPrefs(context).getString("slider_message", null);
    }

    public static float getSliderSize(Context context) {
        return getSizePref(context, "slider_size", DimenIds.default_slider_size);
    }

    public static boolean isBatteryShown(Context context) {
        return SettingsActivity.getUiPrefs(context).getBoolean("show_battery", true);
    }

    public static float getBatterySize(Context context) {
        return getSizePref(context, "battery_size", DimenIds.default_battery_size);
    }

    static void centerVertically(View view) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        // Passing 0 removes bottom alignment, which would otherwise conflict with vertical
        // centering.
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
        view.setLayoutParams(lp);
    }

    static void saveBoolean(Context context, String key, boolean value) {
        SharedPreferences.Editor editor = SettingsActivity.getUiPrefs(context).edit();
        editor.putBoolean(key, value);
        // commit writes synchronously, so the value is stored before the caller continues.
        editor.commit();
    }

    static void saveInt(Context context, String key, int value) {
        SharedPreferences.Editor editor = SettingsActivity.getUiPrefs(context).edit();
        editor.putInt(key, value);
        editor.commit();
    }

    static void saveFloat(Context context, String key, float value) {
        SharedPreferences.Editor editor = SettingsActivity.getUiPrefs(context).edit();
        editor.putFloat(key, value);
        editor.commit();
    }

    static void saveString(Context context, String key, String value) {
        SharedPreferences.Editor editor = SettingsActivity.getUiPrefs(context).edit();
        editor.putString(key, value);
        editor.commit();
    }
}
