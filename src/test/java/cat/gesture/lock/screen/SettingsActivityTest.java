/*
 * Robolectric tests that drive the free settings screen through its preferences and dialogs, and
 * check which screens, services and stored values each action produces. Each test launches the
 * activity with the package's launch intent, clicks preferences by key and drains the main looper,
 * then reads started intents and services from Robolectric shadows. Screens opened for a result
 * are built on their own, driven with TestSupport, and their result is handed back with
 * receiveResult, so a test follows the whole round trip. Seeding the UI preference file before a
 * launch decides which first-run dialogs appear.
 */
package cat.gesture.lock.screen;

import static android.app.AlertDialog.BUTTON_NEGATIVE;
import static android.app.AlertDialog.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceActivity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import cat.gesture.lock.screen.editor.EditorActivity;
import com.google.android.gms.ads.AdView;
import qlocker.common.LockerNotificationActivity;
import qlocker.common.LockerService;
import qlocker.common.bg.BackgroundActivity;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * Preferences written through this application stay in place across relaunches within one
     * test, which lets a test seed state and then relaunch.
     */
    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Clears the recorded players and registers the default notification sound, so any sound
        // played during a test has media data to open.
        TestSupport.sounds();
    }

    ActivityController<SettingsActivityFreeKech> launch() {
        // setup() runs create, start and resume, so onCreate sees the same intent a launcher would
        // send; each call makes a new instance, and earlier ones stay alive.
        return Robolectric.buildActivity(SettingsActivityFreeKech.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
    }

    void ui(String key) {
        // commit() writes synchronously, so the flag is stored before the next launch reads it.
        SettingsActivity.getUiPrefs(app).edit().putBoolean(key, true).commit();
    }

    static void idle() {
        // Clicks post work such as dialogs and service starts; without draining the looper that
        // work would not have run when the assertions read the shadows.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(PreferenceActivity a, String key) {
        // performClick needs the screen that owns the preference; on a check box it toggles the
        // box and fires its listeners.
        a.findPreference(key).performClick(a.getPreferenceScreen());
        idle();
    }

    static boolean on(PreferenceActivity a, String key) {
        return ((CheckBoxPreference) a.findPreference(key)).isChecked();
    }

    static void is(Class<?> c, Intent i) {
        // An intent with no explicit component makes getComponent() return null and this throws
        // NullPointerException.
        assertEquals(c.getName(), i.getComponent().getClassName());
    }

    /** The next screen a started for result: gesture (512011) or password (512012), in state. */
    static IntentForResult next(Activity a, int state, int request) {
        // The shadow hands out started-for-result intents one at a time, so consecutive calls
        // check consecutive starts.
        IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        // Request code 512011 selects the gesture screen and its state extra; any other code is
        // checked against the password screen.
        boolean g = request == 512011;
        is(g ? GestureActivityKech.class : PasswordActivityKech.class, r.intent);
        // The default of -1 makes a missing extra fail the check whenever the expected state is
        // not -1.
        assertEquals(state, r.intent.getIntExtra(g ? "extra.GESTURE_STATE" : "extra.PASSWORD_STATE", -1));
        assertEquals(request, r.requestCode);
        return r;
    }

    static void reply(Activity a, IntentForResult r, int state) {
        // Result code -1 is Activity.RESULT_OK; the reply carries only the gesture state extra, as
        // a gesture screen's result would.
        shadowOf(a).receiveResult(r.intent, -1, new Intent().putExtra("extra.GESTURE_STATE", state));
        idle();
    }

    /** Hands the finished screen t's result back to a. */
    static void back(Activity a, IntentForResult r, Activity t) {
        // The result is copied from the shadow of t only after t has finished itself, so a screen
        // that never finishes fails here.
        assertTrue(t.isFinishing());
        shadowOf(a).receiveResult(r.intent, shadowOf(t).getResultCode(), shadowOf(t).getResultIntent());
        idle();
    }

    static Uri uri(int k) {
        // Gives each index its own content uri, so the three picked sounds can be told apart when
        // read back.
        return Uri.parse("content://media/internal/audio/media/" + k);
    }

    static String dialog(int button) {
        // The title is read before the button is clicked, because the click dismisses the dialog;
        // the empty-string concatenation turns a null title into the text "null".
        String title = "" + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
        return title;
    }

    @Test
    public void firstLaunchCreatesGestureThenRecoveryPassword() {
        // With empty preferences the first launch offers a first gesture; declining it must start
        // no screen.
        SettingsActivity a = launch().get();
        assertTrue(a.findViewById(ViewIds.admob_banner) instanceof AdView);
        assertEquals("Create your first gesture", dialog(BUTTON_NEGATIVE));
        assertNull(shadowOf(a).getNextStartedActivityForResult());

        // Nothing was created, so a second launch shows the prompt again; accepting opens the
        // gesture screen in state 0 with request 512011.
        a = launch().get();
        dialog(BUTTON_POSITIVE);
        IntentForResult r = next(a, 0, 512011);
        Activity t = Robolectric.buildActivity(GestureActivityKech.class, r.intent).setup().get();
        View overlay = t.findViewById(ViewIds.gestures_overlay);
        // The same circle is drawn twice before the screen finishes; once its result is back,
        // gesture lock is on.
        TestSupport.draw(overlay, TestSupport.CIRCLE);
        TestSupport.draw(overlay, TestSupport.CIRCLE);
        back(a, r, t);
        assertTrue(on(a, "enable_gesture"));

        // A recovery password prompt follows the new gesture; accepting opens the password screen
        // in state 0 with request 512012.
        assertEquals("Add recovery password", dialog(BUTTON_POSITIVE));
        r = next(a, 0, 512012);
        t = Robolectric.buildActivity(PasswordActivityKech.class, r.intent).setup().get();
        TestSupport.type(t.findViewById(ViewIds.root), "12341234");
        back(a, r, t);
        // Once the password is saved the item title switches to Change password, and keypad_icon
        // becomes usable.
        assertEquals("Change password", a.findPreference("password").getTitle());
        assertTrue(a.findPreference("keypad_icon").isEnabled());
    }

    @Test
    public void recoveryPromptOnlyWhilePasswordNeverSavedAndKeypadIconNeedsBoth() {
        // Gesture lock on and both created-ever flags set, but no password saved: no dialog shows
        // and keypad_icon stays disabled.
        ui("enable_gesture");
        ui("gesture_created_ever");
        ui("password_created_ever");
        SettingsActivity a = launch().get();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(a.findPreference("keypad_icon").isEnabled());

        // A saved password with the gesture cleared still leaves keypad_icon disabled, because the
        // keypad icon needs both.
        SettingsActivity.savePassword(app, "1234");
        SettingsActivity.clearGesture(app);
        a = launch().get();
        assertFalse(a.findPreference("keypad_icon").isEnabled());
        assertEquals("Change password", a.findPreference("password").getTitle());
    }

    @Test
    public void gestureAndPasswordPreferencesOpenTheirStates() {
        ui("enable_gesture");
        SettingsActivity.savePassword(app, "1234");
        SettingsActivity a = launch().get();
        // Unchecking asks first: the box stays checked while the gesture screen opens in state 21,
        // and it turns off only when the reply arrives after the gesture was cleared.
        click(a, "enable_gesture");
        assertTrue(on(a, "enable_gesture"));
        IntentForResult r = next(a, 21, 512011);
        SettingsActivity.clearGesture(app);
        reply(a, r, 21);
        assertFalse(on(a, "enable_gesture"));

        // Checking with no gesture leaves the box unchecked and opens the gesture screen in state
        // 0.
        click(a, "enable_gesture");
        assertFalse(on(a, "enable_gesture"));
        next(a, 0, 512011);
        // change_gesture opens the gesture screen in state 1.
        click(a, "change_gesture");
        r = next(a, 1, 512011);
        // a new gesture saved while gesture lock was off turns it on, and the box shows it
        ui("enable_gesture");
        reply(a, r, 1);
        assertTrue(on(a, "enable_gesture"));
        // The password item opens the password screen in state 1 when a password is already saved.
        click(a, "password");
        next(a, 1, 512012);
    }

    @Test
    public void lockerStartsAndStopsAndLocksNow() {
        SettingsActivity a = launch().get();
        // Launching with the locker off stops the service.
        assertNotNull(shadowOf(app).getNextStoppedService());
        // Each click toggles the locker: the first starts LockerService and the second stops it.
        click(a, "enable_locker");
        is(LockerService.class, shadowOf(app).getNextStartedService());
        click(a, "enable_locker");
        is(LockerService.class, shadowOf(app).getNextStoppedService());

        // The lock item starts the service with the package-prefixed LOCK_NOW action.
        click(a, "lock");
        Intent lock = shadowOf(app).getNextStartedService();
        is(LockerService.class, lock);
        assertEquals(app.getPackageName() + ".action.LOCK_NOW", lock.getAction());

        // The locker is turned on and its start discarded; a new launch starts the service again
        // because the locker is still enabled.
        click(a, "enable_locker");
        shadowOf(app).getNextStartedService();
        launch();
        assertNotNull(shadowOf(app).getNextStartedService());
        ui("enable_gesture");
        // With gesture lock on, turning the locker off waits for the gesture screen in state 24:
        // the box stays checked and nothing stops until the reply comes back.
        click(a, "enable_locker");
        assertTrue(on(a, "enable_locker"));
        assertNull(shadowOf(app).getNextStoppedService());
        reply(a, next(a, 24, 512011), 24);
        assertFalse(on(a, "enable_locker"));
        assertNotNull(shadowOf(app).getNextStoppedService());
    }

    @Test
    public void notificationOnAndOffReachTheRunningService() {
        // The controller is kept so the settings screen can be paused and resumed around the
        // notification screen.
        ActivityController<SettingsActivityFreeKech> c = launch();
        SettingsActivity a = c.get();
        // A created LockerService lets the notification clicks reach a running service; the first
        // click posts one notification.
        Robolectric.buildService(LockerService.class).create();
        NotificationManager n = app.getSystemService(NotificationManager.class);
        click(a, "notification");
        assertEquals(1, shadowOf(n).size());

        click(a, "notification");
        assertTrue(on(a, "notification"));
        // The second click leaves the box checked and opens LockerNotificationActivity instead of
        // turning the option off.
        Intent i = shadowOf(a).getNextStartedActivity();
        is(LockerNotificationActivity.class, i);
        c.pause();
        Robolectric.buildActivity(LockerNotificationActivity.class, i).setup();
        // After that screen has run and settings resumes, the box reads unchecked and the
        // notification is gone.
        c.resume();
        idle();
        assertFalse(on(a, "notification"));
        assertEquals(0, shadowOf(n).size());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void backgroundIsPickedKeptAndShown() {
        SettingsActivity a = launch().get();
        click(a, "change_background");
        Intent i = shadowOf(a).getNextStartedActivity();
        is(BackgroundActivity.class, i);
        Activity bg = Robolectric.buildActivity(BackgroundActivity.class, i).setup().get();
        // set_background asks for any image with ACTION_GET_CONTENT, for a result.
        bg.findViewById(ViewIds.set_background).performClick();
        IntentForResult r = shadowOf(bg).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, r.intent.getAction());
        assertEquals("image/*", r.intent.getType());

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 30x20 bitmap encoded as PNG stands in for the picked image.
        Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/external/images/media/7");
        // The resolver returns these PNG bytes when the activity opens the uri.
        shadowOf(app.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(bg).receiveResult(r.intent, -1, new Intent().setData(uri));
        // The stored file named background must have the same byte count as the picked PNG.
        assertEquals(png.size(), new File(app.getFilesDir(), "background").length());
        ImageView v = bg.findViewById(ViewIds.background);
        // The decoded width, 30, proves the shown image is the picked one.
        assertEquals(30, ((BitmapDrawable) v.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void editorAndProOpenTheirScreens() {
        SettingsActivity a = launch().get();
        // tds opens the lock screen editor.
        click(a, "tds");
        is(EditorActivity.class, shadowOf(a).getNextStartedActivity());
        // RoboMenu lets the options menu be built and its pro item selected without an action bar.
        Menu m = new RoboMenu(a);
        a.onCreateOptionsMenu(m);
        a.onMenuItemSelected(0, m.findItem(R.id.pro));
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        // The pro item opens a market details link for a fixed package id.
        assertEquals("market://details?id=com.example.snapphoto", i.getDataString());
    }

    @Test
    public void freeSoundScreenStoresWhatThePlayersRead() {
        SettingsActivity a = launch().get();
        click(a, "sound_settings");
        Intent i = shadowOf(a).getNextStartedActivity();
        is(SettingsSoundActivityFreeKech.class, i);
        PreferenceActivity s = Robolectric.buildActivity(SettingsSoundActivityFreeKech.class, i).setup().get();
        // The free sound screen also carries the AdMob banner.
        assertTrue(s.findViewById(ViewIds.admob_banner) instanceof AdView);
        click(s, "enable_sound");
        // The first click on enable_sound turns sound off, and the stored setting that
        // isSoundEnabled reads agrees.
        assertFalse(SettingsSoundActivity.isSoundEnabled(app));

        String[] keys = {"lock_sound", "unlock_sound", "error_sound"};
        for (int k = 0; k < 3; k++) {
            // Each sound item opens a picker for a result; the reply is RESULT_OK with uri(k), and
            // the getters below must return the same uris.
            click(s, keys[k]);
            IntentForResult r = shadowOf(s).getNextStartedActivityForResult();
            shadowOf(s).receiveResult(r.intent, -1, new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, uri(k)));
        }
        assertEquals(uri(0), SettingsSoundActivity.getLockSoundUri(app));
        assertEquals(uri(1), SettingsSoundActivity.getUnlockSoundUri(app));
        assertEquals(uri(2), SettingsSoundActivity.getErrorSoundUri(app));
    }

    @Test
    public void gestureColourIsPickedAndStored() {
        SettingsActivity a = launch().get();
        click(a, "gesture_color");
        // The colour picker's layout is the first child of the dialog's content view.
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ViewGroup picker = (ViewGroup) content.getChildAt(0);
        for (int i = 1; i <= 3; i++) {
            ((SeekBar) picker.getChildAt(i)).setProgress(16 * i);
        }
        // Child 4 is OK; the stored colour is those channels with full alpha, 0xFF102030.
        picker.getChildAt(4).performClick();
        assertEquals(0xFF102030, SettingsActivity.getGestureColor(app));
    }
}
