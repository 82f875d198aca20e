/*
 * Main preference screen backed by the "ui" shared preferences file. Its static helpers are used
 * by the other screens to read and write gesture, password, colour and animation settings.
 * Preference clicks launch GestureActivityKech with request 512011 or PasswordActivityKech with
 * 512012. onActivityResult reads the echoed state to resync checkboxes, stop the locker or offer a
 * recovery password. Checkboxes that need verification are reset to their old value on click, so
 * only a successful result changes them. Subclasses hook in through setupContentView and
 * openSoundSettings.
 */
package cat.gesture.lock.screen;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.gesture.Gesture;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import cat.gesture.lock.screen.editor.EditorActivity;
import cat.gesture.lock.screen.recognition.GestureStore;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import java.io.File;

import qlocker.common.LockerNotificationActivity;
import qlocker.common.LockerService;
import qlocker.common.bg.BackgroundActivity;
import qlocker.common.utils.NotificationUtils;
import qlocker.common.utils.PreferenceUtils;

public class SettingsActivity extends PreferenceActivity implements
        Preference.OnPreferenceClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only an instance at the root of its task stays; any other finishes before touching
        // preferences or the service.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        // migrate preferences stored under the old file name
        String oldPrefsName = SettingsActivity.class.getName();
        // A preferences file named after this class is renamed to ui.xml in the app's shared_prefs
        // directory. This happens before anything is read, so the code below finds those values
        // under "ui".
        File sharedPrefsDir = new File(getApplicationInfo().dataDir, "shared_prefs");
        if (sharedPrefsDir.exists()) {
            File oldPrefs = new File(sharedPrefsDir, oldPrefsName + ".xml");
            if (oldPrefs.exists()) {
                File newPrefs = new File(sharedPrefsDir, "ui.xml");
                // do the "migration"
                oldPrefs.renameTo(newPrefs);
            }
        }

        Fabric.with(this, new Crashlytics());
        // Must come before addPreferencesFromResource, so the preferences are bound to the same
        // "ui" file the static helpers read.
        getPreferenceManager().setSharedPreferencesName("ui");
        addPreferencesFromResource(ResourceSettings.settings);

        setupContentView();

        CheckBoxPreference prefShowLocker = (CheckBoxPreference) findPreference("enable_locker");
        // Brings the locker service in line with the stored checkbox each time this screen is
        // created.
        if (prefShowLocker.isChecked()) {
            LockerService.start(this, false);
        } else {
            LockerService.stop(this, false);
        }
        prefShowLocker.setOnPreferenceClickListener(this);
        findPreference("lock").setOnPreferenceClickListener(this);

        findPreference("enable_gesture").setOnPreferenceClickListener(this);
        findPreference("change_gesture").setOnPreferenceClickListener(this);
        findPreference("password").setOnPreferenceClickListener(this);
        findPreference("notification").setOnPreferenceClickListener(this);
        findPreference("change_background").setOnPreferenceClickListener(this);
        findPreference("tds").setOnPreferenceClickListener(this);
        findPreference("sound_settings").setOnPreferenceClickListener(this);

        // Refreshes the password title and keypad icon availability from stored state before any
        // prompt is shown.
        updatePasswordTitle();
        updateKeypadIconState();

        // have the user create a gesture if they have never created one before
        SharedPreferences prefs = getSharedPreferences("ui",
                Context.MODE_PRIVATE);
        // Only saveGesture writes this flag here, so it stays false until a gesture is first
        // saved.
        boolean gestureCreatedEver = prefs.getBoolean(
                "gesture_created_ever", false);
        if (!gestureCreatedEver) {
            // create an alert dialog
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Create your first gesture");
            builder.setMessage("Please create your first gesture to enable gesture lock.");
            // One GestureConfirmListener handles both dialog buttons.
            GestureConfirmListener listener = new GestureConfirmListener(this);
            builder.setPositiveButton(android.R.string.ok, listener);
            builder.setNegativeButton(android.R.string.cancel,  listener);
            builder.show();
        }
        
        // Can show a second dialog straight after the first-gesture one.
        showRecoveryPrompt();
    }

    /**
     * Empty hook called after the preferences are loaded; SettingsActivityFreeKech overrides it to
     * install its own content view.
     */
    protected void setupContentView() {
    }

    private void showRecoveryPrompt() {
        // Prompts only when a gesture is enabled and no password was ever saved.
        // password_created_ever is written by savePassword.
        if (isGestureEnabled(this)
                    && !getSharedPreferences("ui", MODE_PRIVATE)
                    .getBoolean("password_created_ever", false)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Add recovery password");
            builder.setMessage("Add a recovery password to regain access to your phone if you forget your gesture and are locked out.");
            PasswordConfirmListener2 listener = new PasswordConfirmListener2(this);
            builder.setPositiveButton(android.R.string.ok, listener);
            builder.setNegativeButton(android.R.string.cancel, listener);
            builder.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; a cancelled gesture or password screen leaves every
        // checkbox as it was.
        if (resultCode == RESULT_OK) {
            // In states 0, 1 and 21 the enabled gesture may have changed, so the checkbox is
            // re-read from storage rather than toggled.
            if (requestCode == 512011) {
                int gestureState = data.getIntExtra("extra.GESTURE_STATE", -1);
                if (gestureState == 0
                        || gestureState == 1
                        || gestureState == 21) {
                    ((CheckBoxPreference) findPreference("enable_gesture"))
                            .setChecked(isGestureEnabled(this));
                    updateKeypadIconState();
                } else if (gestureState == 24) {
                    // State 24 comes from the enable_locker branch. After the user verifies, the
                    // service stops and the checkbox that was forced back on is cleared.
                    LockerService.stop(this, true);
                    ((CheckBoxPreference) findPreference("enable_locker")).setChecked(false);
                }
                // have the user create a password if they have never created one
                // before
                if (gestureState == 0
                        || gestureState == 1) {
                    // After a gesture is created or replaced, the recovery prompt appears if no
                    // password was ever saved.
                    showRecoveryPrompt();
                }
            } else if (requestCode == 512012) {
                // Both the password title and the keypad icon option depend on whether a password
                // now exists.
                updatePasswordTitle();
                updateKeypadIconState();
            }
        }
    }

    /**
     * Shows the add title while no password is stored, and the change title once one is.
     */
    private void updatePasswordTitle() {
        findPreference("password")
                .setTitle(
                        getString(
                                getPassword(this) == null ? ResourceStrings.add_password
                                        : ResourceStrings.change_password));
    }

    /**
     * The keypad icon option is enabled only when a gesture is enabled and a password is stored.
     */
    private void updateKeypadIconState() {
        findPreference("keypad_icon")
                .setEnabled(
                        isGestureEnabled(this)
                        && getPassword(this) != null);
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // show or hide the locker
        String key = preference.getKey();
        if ("enable_locker".equals(key)) {
            // By this point the click has already toggled the box, so checked means the user has
            // just turned the locker on.
            CheckBoxPreference checkBoxPref = (CheckBoxPreference) preference;
            if (checkBoxPref.isChecked()) {
                LockerService.start(this, true);
            } else {
                // Turning the locker off while a gesture is set needs verification. The box is
                // forced back on and GestureActivityKech runs in state 24, whose success stops the
                // service in onActivityResult.
                if (isGestureEnabled(this)) {
                    // make the checkbox checked again
                    checkBoxPref.setChecked(true);
                    // prompt the user to enter their gesture password
                    Intent intent = new Intent(this, GestureActivityKech.class);
                    intent.putExtra(
                            "extra.GESTURE_STATE",
                            24);
                    startActivityForResult(intent, 512011);
                } else {
                    // immediately hide the locker screen
                    LockerService.stop(this, true);
                }
            }
            // lock
        } else if ("lock".equals(key)) {
            LockerService.lockNow(this);
            // enable gesture lock/unlock
        } else if ("enable_gesture".equals(key)) {
            CheckBoxPreference checkBoxPref = (CheckBoxPreference) preference;
            // Undoes the click's toggle, so the stored value changes only when GestureActivityKech
            // succeeds; after this, isChecked holds the value from before the click.
            checkBoxPref.setChecked(!checkBoxPref.isChecked());
            // show gesture enable activity
            Intent intent = new Intent(this, GestureActivityKech.class);
            // If the gesture was enabled, the user wants it off, which needs state 21: draw the
            // current gesture, then it is cleared. If it was disabled, state 0 creates a new one.
            // Example: the box was on, the click unchecked it, the line above re-checked it, so
            // state is 21.
            int state = checkBoxPref.isChecked() ? 21
                    : 0;
            intent.putExtra("extra.GESTURE_STATE", state);
            startActivityForResult(intent, 512011);
            // change gesture
        } else if ("change_gesture".equals(key)) {
            Intent intent = new Intent(this, GestureActivityKech.class);
            // State 1 replaces the existing gesture.
            intent.putExtra("extra.GESTURE_STATE", 1);
            startActivityForResult(intent, 512011);
            // password
        } else if ("password".equals(key)) {
            Intent intent = new Intent(this, PasswordActivityKech.class);
            // State 1 replaces an existing password; state 0 creates the first one.
            int state = getPassword(this) != null ? 1
                    : 0;
            intent.putExtra("extra.PASSWORD_STATE", state);
            startActivityForResult(intent, 512012);
            // show locker in place of notifications
        } else if ("notification".equals(key)) {
            CheckBoxPreference checkBoxPref = (CheckBoxPreference) preference;
            // Checked after the click turns the feature on at once and broadcasts the service's
            // notification action. Unchecking is not applied here: the box is forced back on and
            // LockerNotificationActivity is opened, and onResume later re-reads the stored value.
            if (checkBoxPref.isChecked()) {
                sendBroadcast(new Intent(LockerService
                        .getNotificationAction(this)));
                NotificationUtils.setEnabled(this, true);
            } else {
                checkBoxPref.setChecked(true);
                Intent intent = new Intent(this,
                        LockerNotificationActivity.class);
                startActivity(intent);
            }
            // background
        } else if ("change_background".equals(key)) {
            Intent intent = new Intent(this, BackgroundActivity.class);
            startActivity(intent);
            // editor and sound settings
        } else if ("tds".equals(key)) {
            Intent intent = new Intent(this, EditorActivity.class);
            startActivity(intent);
        } else if ("sound_settings".equals(key)) {
            openSoundSettings();
        }
        // Every click is reported as handled.
        return true;
    }

    /**
     * Overridden by SettingsActivityFreeKech to open its own sound screen.
     */
    protected void openSoundSettings() {
        Intent intent = new Intent(this, SettingsSoundActivity.class);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        // Also runs on return from LockerNotificationActivity, so the checkbox follows the stored
        // "notification" value whatever that screen did.
        super.onResume();
        // show lock screen in place of notifications?
        ((CheckBoxPreference) findPreference("notification")).setChecked(
                PreferenceUtils.getBoolean(this, "notification", false));
    }

    /**
     * Single accessor the helpers use for the "ui" file, the same file the preference screens are
     * bound to.
     */
    public static SharedPreferences getUiPrefs(Context context) {
        return context.getSharedPreferences("ui",
                Context.MODE_PRIVATE);
    }

    // gesture

    public static boolean isGestureEnabled(Context context) {
        // False until saveGesture stores true.
        return getUiPrefs(context).getBoolean(
                "enable_gesture", false);
    }

    /**
     * Writes both flags with a synchronous commit, then stores the gesture itself through
     * GestureStore.
     */
    public static void saveGesture(Context context, Gesture gesture) {
        // save that we register a gesture ever
        SharedPreferences prefs = getUiPrefs(context);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean("enable_gesture", true);
        edit.putBoolean("gesture_created_ever", true);
        edit.commit();
        // save the actual gesture
        GestureStore.saveGesture(context, gesture);
    }

    /**
     * Turns the enable flag off, then clears the library. gesture_created_ever stays true, so the
     * first-gesture dialog does not return.
     */
    public static void clearGesture(Context context) {
        // uncheck gesture
        SharedPreferences prefs = getUiPrefs(context);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean("enable_gesture", false);
        edit.commit();
        // clear gesture stored
        GestureStore.clearLibrary(context);
    }

    // password

    public static String getPassword(Context context) {
        // Null when no password has been saved; the checks in this class treat null as having no
        // password.
        return getUiPrefs(context).getString("password", null);
    }

    /**
     * Also sets password_created_ever, so showRecoveryPrompt stops asking.
     */
    public static void savePassword(Context context, String password) {
        SharedPreferences prefs = getUiPrefs(context);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString("password", password);
        edit.putBoolean("password_created_ever",  true);
        edit.commit();
    }

    /**
     * Note the argument order: length first, then context.
     */
    public static void savePasswordLength(int length, Context context) {
        SharedPreferences prefs = getUiPrefs(context);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt("password_length", length);
        edit.commit();
    }

    public static int getPasswordLength(Context context) {
        // Defaults to 4, the shortest length offered in the password dialog.
        return getUiPrefs(context).getInt("password_length", 4);
    }

    public static boolean isKeypadIconEnabled(Context context) {
        // Defaults to true when never written.
        return getUiPrefs(context).getBoolean(
                "keypad_icon", true);
    }

    /**
     * contains is checked first, so the colour resource applies only when no colour was ever
     * saved; any stored int is returned as is.
     */
    public static int getGestureColor(Context context) {
        SharedPreferences prefs = getUiPrefs(context);
        if (prefs.contains("gesture_color")) {
            return prefs.getInt("gesture_color", 0);
        }
        return context.getResources().getColor(
                        ColorIds.default_gesture_color);
    }

    /**
     * Defaults to true when never written.
     */
    public static boolean isShowGesture(Context context) {
        return getUiPrefs(context).getBoolean(
                "show_gesture", true);
    }

    /**
     * Falls back to the default animation string resource when nothing is stored.
     */
    public static String getUnlockAnimation(Context context) {
        SharedPreferences prefs = getUiPrefs(context);
        String animationName = prefs.getString("unlock_animation", null);
        if (animationName == null) {
            animationName = context.getString(ResourceStrings.default_unlock_animation);
        }
        return animationName;
    }

}
