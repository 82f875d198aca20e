/*
 * Drives the password screen through its states and its keypad, checking the title, the indicator,
 * the error sound count, the saved password and the result. The indicator shows one ● per digit
 * typed and one ○ per digit still due; the default length is 4, and a finished entry empties it
 * for the next prompt. Digits typed past the end of one entry run on into the next prompt, so
 * typing "12345678" gives an entry of "1234" and a re-entry of "5678". State 0 creates a password,
 * 21 checks the saved one, and 1 checks it and then creates a new one.
 */
package cat.gesture.lock.screen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** Issue 4: the password screen (add, change, verify, length) and the passcode keypad. */
@RunWith(RobolectricTestRunner.class)
public class PasswordActivityTest {

    /**
     * Saved as "error_sound" in setUp so that TestSupport.played counts wrong entries.
     */
    static final Uri ERR = Uri.parse("content://sounds/error");

    @Before
    public void setUp() {
        TestSupport.sounds(ERR);
        ui().edit().putString("error_sound", ERR.toString()).commit();
    }

    static SharedPreferences ui() {
        // This is the same preferences store the screen reads, reached through SettingsActivity.
        return SettingsActivity.getUiPrefs(RuntimeEnvironment.getApplication());
    }

    static PasswordActivityKech start(int state) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PasswordActivityKech.class);
        i.putExtra("extra.PASSWORD_STATE", state);
        // setup runs create, start and resume, so the keypad and title are in place.
        return Robolectric.buildActivity(PasswordActivityKech.class, i).setup().get();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void type(Activity a, String keys) {
        TestSupport.type(a.findViewById(ViewIds.keypad), keys);
    }

    /** Presses the keypad's "Del" key (TestSupport.type presses one-character keys only). */
    static void del(Activity a) {
        // Each child of the keypad is cast to Button, so a child of another type would throw; each
        // child whose text is "Del" is clicked.
        ViewGroup k = a.findViewById(ViewIds.keypad);
        for (int i = 0; i < k.getChildCount(); i++) {
            View v = k.getChildAt(i);
            if ("Del".contentEquals(((Button) v).getText())) {
                v.performClick();
            }
        }
    }

    static void assertDone(PasswordActivityKech a, String saved) {
        // The saved password must match, and the screen must have finished with RESULT_OK.
        assertEquals(saved, SettingsActivity.getPassword(a));
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test
    public void addEntersTwiceThenSaves() {
        PasswordActivityKech a = start(0);
        // A fresh create shows four empty dots.
        assertEquals("Enter your new password", text(a, ViewIds.title));
        assertEquals("○○○○", text(a, ViewIds.indicator));
        type(a, "1234");
        assertEquals("Re-enter your new password", text(a, ViewIds.title));
        // The indicator is empty again for the re-entry.
        assertEquals("○○○○", text(a, ViewIds.indicator));
        assertFalse(a.isFinishing());
        type(a, "1234");
        assertDone(a, "1234");
    }

    @Test
    public void mismatchSaysWrongAndStartsOver() {
        PasswordActivityKech a = start(0);
        // "1234" and then "5678" do not match: nothing is saved, one error sound plays and the
        // flow starts over.
        type(a, "12345678");
        assertEquals("Wrong password", text(a, ViewIds.title));
        assertEquals(1, TestSupport.played(ERR));
        assertNull(SettingsActivity.getPassword(a));
        assertFalse(a.isFinishing());
        // the next entry is a first entry again
        type(a, "5678");
        assertEquals("Re-enter your new password", text(a, ViewIds.title));
        type(a, "5678");
        assertDone(a, "5678");
    }

    @Test
    public void delRemovesTheLastDigit() {
        PasswordActivityKech a = start(0);
        // Del on an empty entry leaves it unchanged.
        del(a);
        assertEquals("○○○○", text(a, ViewIds.indicator));
        type(a, "123");
        assertEquals("●●●○", text(a, ViewIds.indicator));
        // Del drops the 3, leaving "12"; "45" then completes "1245".
        del(a);
        assertEquals("●●○○", text(a, ViewIds.indicator));
        type(a, "45");
        assertEquals("Re-enter your new password", text(a, ViewIds.title));
        type(a, "1245");
        assertDone(a, "1245");
    }

    @Test
    public void verifyAcceptsOnlyThePassword() {
        SettingsActivity.savePassword(RuntimeEnvironment.getApplication(), "2468");
        // State 21 shows the current-password prompt and allows a retry after a wrong entry.
        PasswordActivityKech a = start(21);
        assertEquals("Enter your current password", text(a, ViewIds.title));
        type(a, "1357");
        assertEquals("Wrong password", text(a, ViewIds.title));
        assertEquals(1, TestSupport.played(ERR));
        assertFalse(a.isFinishing());
        type(a, "2468");
        assertDone(a, "2468");
    }

    @Test
    public void changeChecksCurrentThenCreates() {
        SettingsActivity.savePassword(RuntimeEnvironment.getApplication(), "1111");
        PasswordActivityKech a = start(1);
        assertEquals("Enter your current password", text(a, ViewIds.title));
        // gesture lock off: no gesture icon
        type(a, "2222");
        assertEquals("Wrong password", text(a, ViewIds.title));
        assertNull(a.gestureIcon);
        // With "enable_gesture" on, the next wrong entry shows the gesture icon.
        ui().edit().putBoolean("enable_gesture", true).commit();
        type(a, "2222");
        assertNotNull(a.gestureIcon);
        assertEquals(2, TestSupport.played(ERR));
        // The match switches to creating and drops the icon; the eight digits then enter and
        // re-enter "3333".
        type(a, "1111");
        assertEquals("Enter your new password", text(a, ViewIds.title));
        assertNull(a.gestureIcon);
        type(a, "33333333");
        assertDone(a, "3333");
    }

    @Test
    public void wrongCurrentOffersTheGesture() {
        SettingsActivity.savePassword(RuntimeEnvironment.getApplication(), "1111");
        ui().edit().putBoolean("enable_gesture", true).commit();
        PasswordActivityKech a = start(1);
        type(a, "9999");
        // The gesture icon opens the gesture screen for a result, with state 23 and request code
        // 51128.
        a.gestureIcon.performClick();
        ShadowActivity s = shadowOf(a);
        ShadowActivity.IntentForResult r = s.getNextStartedActivityForResult();
        assertEquals(GestureActivityKech.class.getName(), r.intent.getComponent().getClassName());
        assertEquals(23, r.intent.getIntExtra("extra.GESTURE_STATE", -1));
        assertEquals(51128, r.requestCode);
        // RESULT_OK from the gesture screen counts as passing the current-password check, so the
        // screen switches to creating.
        s.receiveResult(r.intent, Activity.RESULT_OK, null);
        assertEquals("Enter your new password", text(a, ViewIds.title));
        assertNull(a.gestureIcon);
        type(a, "44444444");
        assertDone(a, "4444");
    }

    @Test
    public void lengthDialogSavesAndAppliesLength() {
        PasswordActivityKech a = start(0);
        type(a, "12");
        a.findViewById(ViewIds.settings).performClick();
        // The dialog is shown through the main looper, so the looper is idled before the dialog is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Five lengths are listed, the first being "4"; clicking position 2 saves 6 as
        // "password_length".
        assertEquals(5, d.getListView().getCount());
        assertEquals("4", d.getListView().getItemAtPosition(0).toString());
        shadowOf(d).clickOnItem(2);
        assertEquals(6, ui().getInt("password_length", 0));
        // The new length applies at once and drops the two digits already typed.
        assertEquals("○○○○○○", text(a, ViewIds.indicator));
        type(a, "123456");
        assertEquals("Re-enter your new password", text(a, ViewIds.title));
        type(a, "123456");
        assertDone(a, "123456");
    }

    @Test
    public void lengthPickedWhileCheckingTheCurrentAppliesToTheNewPassword() {
        SettingsActivity.savePassword(RuntimeEnvironment.getApplication(), "1111");
        PasswordActivityKech a = start(1);
        a.findViewById(ViewIds.settings).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        // While the current password is checked, the entry length stays that of the saved "1111".
        assertEquals("○○○○", text(a, ViewIds.indicator));
        type(a, "1111");
        // The length of 6 saved during the check is read when the check passes, so "123456123456"
        // is an entry and a re-entry of "123456".
        assertEquals("Enter your new password", text(a, ViewIds.title));
        type(a, "123456123456");
        assertDone(a, "123456");
    }
}
