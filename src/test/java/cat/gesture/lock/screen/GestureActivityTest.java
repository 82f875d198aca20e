/*
 * Drives the gesture screen through each state its tests start it with, drawing strokes on its
 * overlay and checking the title and subtitle text, the count of error sounds, the saved gesture
 * and its files, and the result the screen finishes with. setUp saves an error sound uri before
 * any screen starts, so each refused drawing can be counted with played. Tests that verify, change
 * or disable first call save, which creates CIRCLE through state 0. Tests of the password fallback
 * also save the passcode "1234".
 */
package cat.gesture.lock.screen;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;
import static cat.gesture.lock.screen.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import cat.gesture.lock.screen.recognition.GestureStore;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * The gesture screen in each state its callers start it with. Redraws are bent a little, as a
 * hand redraws: a point-for-point copy scores at the edge of float precision in android.gesture.
 * Each test saves its own gesture: GestureStore's static cache outlives a test's files.
 */
@RunWith(RobolectricTestRunner.class)
public class GestureActivityTest {
    /**
     * Saved as the "error_sound" setting in setUp; played(ERR) then counts refusals across one
     * test.
     */
    static final Uri ERR = Uri.parse("content://test/error");
    /**
     * bend moves only the second point of each stroke: CIRCLE2 lowers it by 40 and ZIGZAGS2 by 10.
     * X's first stroke runs from (40,40) to (340,340), and its second from (340,40) to (40,340).
     */
    static final float[][] CIRCLE2 = bend(40, CIRCLE), ZIGZAGS2 = bend(10, ZIGZAGS);
    /** An X: two strokes, each a straight line. */
    static final float[][] X = {line(40, 40, 60, 60), line(340, 40, -60, 60)}, X2 = bend(10, X);

    /**
     * The application context, set again in setUp for each test.
     */
    Context c;

    /** The strokes with the second point of each moved down by d. */
    static float[][] bend(float d, float[]... s) {
        // Each stroke is cloned so the shared constants passed in keep their points.
        float[][] r = new float[s.length][];
        for (int i = 0; i < s.length; i++) {
            r[i] = s[i].clone();
            // Strokes are flat x,y pairs, so index 3 is the y of the second point; bend(10, X)
            // turns X's (100,100) into (100,110).
            r[i][3] += d;
        }
        return r;
    }

    /** Six points from (x, y) in steps of (dx, dy). */
    static float[] line(float x, float y, float dx, float dy) {
        // Twelve floats hold six x,y points.
        float[] r = new float[12];
        for (int i = 0; i < 12; i += 2) {
            // i / 2 is integer division done before the multiply, giving step numbers 0 to 5;
            // line(40, 40, 60, 60) ends at (40 + 5 * 60, 40 + 5 * 60) = (340, 340).
            r[i] = x + i / 2 * dx;
            r[i + 1] = y + i / 2 * dy;
        }
        return r;
    }

    @Before
    public void setUp() {
        c = RuntimeEnvironment.getApplication();
        // commit writes at once, so the screens started later in the test read the error sound.
        SettingsActivity.getUiPrefs(c).edit().putString("error_sound", ERR.toString()).commit();
        sounds(ERR);
    }

    GestureActivityKech start(int state) {
        Intent i = new Intent(c, GestureActivityKech.class).putExtra("extra.GESTURE_STATE", state);
        // setup takes the activity through create, start and resume, so its views exist when draw
        // is called.
        return Robolectric.buildActivity(GestureActivityKech.class, i).setup().get();
    }

    static void draw(Activity a, float[]... s) {
        TestSupport.draw(a.findViewById(ViewIds.gestures_overlay), s);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void click(View v) {
        v.performClick();
        // Idling the main looper runs the work the click posted before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void done(Activity a, int state) {
        assertTrue(a.isFinishing());
        assertEquals(RESULT_OK, shadowOf(a).getResultCode());
        // The screen must echo its starting state in the result; the -1 default makes a missing
        // extra fail.
        assertEquals(state, shadowOf(a).getResultIntent().getIntExtra("extra.GESTURE_STATE", -1));
    }

    /** Saves CIRCLE as the gesture the way the settings screen's state 0 does. */
    void save() {
        GestureActivityKech a = start(0);
        // State 0 takes a first drawing and then a redraw of it before finishing.
        draw(a, CIRCLE);
        draw(a, CIRCLE2);
        done(a, 0);
    }

    @Test
    public void createRefusesLineAndDeleteStartsOver() {
        GestureActivityKech a = start(0);
        int n = 0;
        // Three straight lines are all refused: LINE, one rising 10 for every 60 across, and a
        // vertical one with dx 0. Each refusal sets the subtitle and plays one more error sound.
        for (float[] l : new float[][] {LINE, line(40, 300, 60, 10), line(200, 50, 0, 60)}) {
            draw(a, l);
            assertEquals("Straight line cannot be gesture", text(a, ViewIds.subtitle));
            assertEquals(++n, played(ERR));
        }
        draw(a, CIRCLE);
        // An accepted first drawing asks for a redraw.
        assertEquals("Redraw new gesture", text(a, ViewIds.title));
        // The preview view is held so its removal can still be checked after the delete click.
        View preview = a.previewIcon;
        click(a.deleteIcon);
        // Deleting detaches the preview, and the next drawing is taken as a new first drawing.
        assertNull(preview.getParent());
        // a new gesture now, not a redraw of the circle
        draw(a, X);
        draw(a, X2);
        done(a, 0);
        // Finishing state 0 turns the gesture lock on and stores an entry named "gesture".
        assertTrue(SettingsActivity.isGestureEnabled(c));
        assertNotNull(GestureStore.getLibrary(c).getGestures("gesture"));
    }

    @Test
    public void redrawNeedsSameStrokesAndShapeAndBackDropsTemp() {
        GestureActivityKech a = start(0);
        draw(a, ZIGZAGS);
        // The delete icon shows that the zigzags were taken as a first drawing.
        assertNotNull(a.deleteIcon);
        // the same points in one stroke
        float[] one = new float[16];
        // The first eight floats, four points, of each zigzag stroke are joined into a single
        // stroke: the same points, but the wrong stroke count.
        System.arraycopy(ZIGZAGS[0], 0, one, 0, 8);
        System.arraycopy(ZIGZAGS[1], 0, one, 8, 8);
        draw(a, one);
        assertEquals("Wrong gesture, please try again", text(a, ViewIds.subtitle));
        // The right strokes in reverse order are refused too, making two error sounds.
        draw(a, ZIGZAGS[1], ZIGZAGS[0]);
        assertEquals(2, played(ERR));
        assertFalse(a.isFinishing());
        // Back leaves no "gesture_temp" file, returns RESULT_CANCELED and keeps the gesture lock
        // off.
        a.onBackPressed();
        assertFalse(new File(c.getFilesDir(), "gesture_temp").exists());
        assertEquals(RESULT_CANCELED, shadowOf(a).getResultCode());
        assertFalse(SettingsActivity.isGestureEnabled(c));
    }

    @Test
    public void changeChecksCurrentThenCreatesNew() {
        // The change flow needs the saved CIRCLE, and the passcode makes the password icon appear
        // after a wrong drawing.
        save();
        SettingsActivity.savePassword(c, "1234");
        GestureActivityKech a = start(1);
        assertEquals("Draw current gesture", text(a, ViewIds.title));
        draw(a, ZIGZAGS);
        assertNotNull(a.passwordIcon);
        // The matching drawing removes the icon and switches to creating the new gesture.
        draw(a, CIRCLE2);
        assertNull(a.passwordIcon);
        assertEquals("Create new gesture", text(a, ViewIds.title));
        draw(a, ZIGZAGS);
        draw(a, ZIGZAGS2);
        done(a, 1);
        // the new gesture replaced the old one
        a = start(23);
        draw(a, CIRCLE2);
        assertFalse(a.isFinishing());
        draw(a, ZIGZAGS2);
        assertTrue(a.isFinishing());
    }

    @Test
    public void disableClearsGesture() {
        save();
        // State 21, after a matching drawing, turns the gesture lock off and deletes the "gesture"
        // file.
        GestureActivityKech a = start(21);
        draw(a, CIRCLE2);
        done(a, 21);
        assertFalse(SettingsActivity.isGestureEnabled(c));
        assertFalse(new File(c.getFilesDir(), "gesture").exists());
    }

    @Test
    public void verifyForPasswordScreen() {
        save();
        // State 23 keeps the screen open on a wrong drawing and finishes with RESULT_OK on a
        // match.
        GestureActivityKech a = start(23);
        draw(a, ZIGZAGS);
        assertFalse(a.isFinishing());
        assertEquals(1, played(ERR));
        draw(a, CIRCLE2);
        assertTrue(a.isFinishing());
        assertEquals(RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test
    public void lockerOffNeedsGesture() {
        save();
        // State 24 finishes with its own state once the saved gesture is drawn.
        GestureActivityKech a = start(24);
        draw(a, CIRCLE2);
        done(a, 24);
    }

    @Test
    public void passwordStandsInAfterRejection() {
        save();
        SettingsActivity.savePassword(c, "1234");
        int n = 0;
        // States 24, 1 and 21 each offer the password after one wrong drawing; 21 comes last
        // because it turns the gesture lock off.
        for (int s : new int[] {24, 1, 21}) {
            GestureActivityKech a = start(s);
            draw(a, ZIGZAGS);
            assertEquals(++n, played(ERR));
            click(a.passwordIcon);
            // The icon starts the password screen for a result, with request code 51128 and
            // password state 21, the state that checks the saved password.
            ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
            assertEquals(51128, r.requestCode);
            assertEquals(21, r.intent.getIntExtra("extra.PASSWORD_STATE", -1));
            // The password screen is built from the very intent that was sent, and its result is
            // fed back to the gesture screen.
            PasswordActivityKech p = Robolectric.buildActivity(PasswordActivityKech.class, r.intent).setup().get();
            type(p.getWindow().getDecorView(), "1234");
            assertTrue(p.isFinishing());
            shadowOf(a).receiveResult(r.intent, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
            // A passing password counts as the current gesture: state 1 goes on to create a new
            // gesture, and the other states finish as if the gesture had matched.
            if (s == 1) {
                assertNull(a.passwordIcon);
                assertEquals("Create new gesture", text(a, ViewIds.title));
            } else {
                done(a, s);
            }
        }
        assertFalse(SettingsActivity.isGestureEnabled(c));
    }
}
