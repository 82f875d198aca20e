/*
 * Sound preference screen bound to the "ui" file. Its static readers are called by other screens
 * to decide whether to create a SoundPlayer, and which URI to play for lock, unlock and error
 * events.
 */
package cat.gesture.lock.screen;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceActivity;

import qlocker.common.utils.SoundPreference;

public class SettingsSoundActivity extends PreferenceActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before loading the XML, so the sound preferences read and write the same "ui" file
        // as the static getters.
        getPreferenceManager().setSharedPreferencesName("ui");
        addPreferencesFromResource(ResourceSettings.settings_sound);
        setupContentView();
    }
    
    /**
     * Empty hook run after the preferences load; the banner subclass overrides it.
     */
    protected void setupContentView() {
    }
    
    /**
     * Sounds default to on when the key was never written.
     */
    public static boolean isSoundEnabled(Context context) {
        return context.getSharedPreferences("ui", Context.MODE_PRIVATE)
                .getBoolean("enable_sound", true);
    }
    
    public static Uri getLockSoundUri(Context context) {
        // Lock and unlock key names come from string resources, while the error key below is
        // fixed; an unset value reaches SoundPreference as null.
        String key = context.getString(ResourceStrings.lock_sound_key);
        String uriStr = context.getSharedPreferences("ui", Context.MODE_PRIVATE)
                .getString(key, null);
        return SoundPreference.toLockSoundUri(uriStr);
    }
    
    public static Uri getUnlockSoundUri(Context context) {
        String key = context.getString(ResourceStrings.unlock_sound_key);
        String uriStr = context.getSharedPreferences("ui", Context.MODE_PRIVATE)
                .getString(key, null);
        return SoundPreference.toUnlockSoundUri(uriStr);
    }
    
    public static Uri getErrorSoundUri(Context context) {
        String key = "error_sound";
        String uriStr = context.getSharedPreferences("ui", Context.MODE_PRIVATE)
                .getString(key, null);
        return SoundPreference.toErrorSoundUri(uriStr);
    }
    
}
