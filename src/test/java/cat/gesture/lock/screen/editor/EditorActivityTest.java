/*
 * Robolectric tests of the lock screen editor and of the static setup the lock screen itself uses.
 * Each test opens the editor with the intent the settings item tds starts, drives its views with
 * synthetic touch events, and reads back both the views and the UI preference file the editor
 * writes. A sticky battery broadcast sent before each test gives level 3 of 4 while plugged in, so
 * battery views read 75% and charging. The helpers at the end send raw touch actions and advance
 * the main looper's clock, so posted work, long-press timers and repeats run before the
 * assertions.
 */
package cat.gesture.lock.screen.editor;

import static android.os.BatteryManager.*;
import static android.widget.RelativeLayout.*;
import static cat.gesture.lock.screen.ViewIds.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.graphics.Color;
import android.os.*;
import android.preference.PreferenceActivity;
import android.view.*;
import android.widget.*;

import cat.gesture.lock.screen.*;

import java.text.SimpleDateFormat;
import java.time.Duration;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import qlocker.common.battery.BatteryView;

/** Issue 7: the lock screen editor and what the lock screen shows of it. */
@RunWith(RobolectricTestRunner.class)
public class EditorActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The editor stores positions, sizes, colours and flags here; seeding it before start()
     * decides the editor's first layout.
     */
    private final SharedPreferences ui = SettingsActivity.getUiPrefs(app);
    private EditorActivity a;
    /**
     * Cached after the first start(), so each later start() in the same test opens a new editor
     * from the same intent.
     */
    private Intent in;

    @Before
    public void battery() {
        // Level 3 over scale 4 gives 75%, and a nonzero plugged value makes the battery view say
        // charging.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(EXTRA_LEVEL, 3)
                .putExtra(EXTRA_SCALE, 4).putExtra(EXTRA_PLUGGED, 1));
    }

    /** Opens the editor as the settings item tds does. */
    private void start() {
        if (in == null) {
            // Only the first call builds the settings screen, to capture the intent its tds item
            // starts.
            PreferenceActivity s = Robolectric.setupActivity(SettingsActivityFreeKech.class);
            s.findPreference("tds").performClick(s.getPreferenceScreen());
            in = shadowOf(s).getNextStartedActivity();
        }
        // Each call builds a new editor; dialogs from earlier instances stay reachable as the
        // latest dialog until a new one is shown.
        a = Robolectric.buildActivity(EditorActivity.class, in).setup().get();
    }

    @Test
    public void helpShowsOnEachLaunchUntilItsOk() {
        start();
        // Cancelling the help does not count as read, so the next launch shows it again.
        shown(AlertDialog.class).cancel();
        start();
        ((AlertDialog) shown(AlertDialog.class)).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        start();
        // After OK, a third launch shows no help: the latest dialog is still the old one, now
        // closed.
        assertFalse(last().isShowing());
    }

    @Test
    public void dragMovesAndSavesEachItem() {
        start();
        // The help dialog is kept so the test can show afterwards that no panel was opened by the
        // drags.
        Dialog h = last();
        String[] k = {"dt", "msg", "battery"};
        View[] vs = {v(dt), v(slider), a.getBatteryView()};
        for (int i = 0; i < 3; i++) {
            View v = vs[i];
            // The test expects each item to move by (30, 20), the distance from the first move
            // point (105, 110) to the up point (135, 130), so the step from the down point is not
            // applied.
            int x = v.getLeft() + 30, y = v.getTop() + 20;
            touch(v, 100, 100, 105, 110, 135, 130, 135, 130);
            // Both the view's new left and the stored x must equal the expected position.
            eq(x, v.getLeft(), ui.getInt(k[i] + "_x", 0));
            eq(y, v.getTop(), ui.getInt(k[i] + "_y", 0));
        }
        // a drag opens no panel
        assertSame(h, last());
    }

    @Test
    public void tapOrSettingsMenuOpensEachPanel() {
        start();
        last().dismiss();
        View[] vs = {v(dt), v(slider), a.getBatteryView()};
        // help is reached only through the menu, so it is last in the arrays and tapped items stop
        // at index 2.
        int[] ids = {dt, slider, battery, help};
        Class<?>[] cs = {DateTimeEditDialog.class, SliderDialog.class, BatteryEditDialog.class, AlertDialog.class};
        for (int i = 0; i < 4; i++) {
            if (i < 3) {
                tap(vs[i]);
                shown(cs[i]).dismiss();
            }
            // Each panel opens both by tapping its item and through the settings menu item with
            // the same id.
            menu(ids[i]);
            shown(cs[i]).dismiss();
        }
    }

    @Test
    public void dateTimePanelCentresColoursSizesAndFormats() {
        // A stored place is seeded so the test can check that centring removes it.
        ui.edit().putInt("dt_x", 5).putInt("dt_y", 7).commit();
        start();
        tap(v(dt));
        Dialog d = shown(DateTimeEditDialog.class);
        click(d, dt_center_h);
        click(d, dt_center_v);
        int[] r = lp(v(dt)).getRules();
        assertTrue(r[CENTER_HORIZONTAL] != 0 && r[CENTER_VERTICAL] != 0);
        // Centring both ways sets both flags and drops the stored x and y.
        eq(true, ui.getBoolean("dt_h", false), ui.getBoolean("dt_v", false), !ui.contains("dt_x"),
                !ui.contains("dt_y"));
        TextView t = (TextView) v(time), dd = (TextView) v(date);
        click(d, time_color);
        pick(1, 2, 3);
        click(d, date_color);
        pick(4, 5, 6);
        eq(Color.rgb(1, 2, 3), t.getCurrentTextColor(), ui.getInt("time_color", 0));
        eq(Color.rgb(4, 5, 6), dd.getCurrentTextColor(), ui.getInt("date_color", 0));
        tap(d.findViewById(time_inc));
        // A single tap on the increase button changes the size once, and the view and the stored
        // value must match.
        eq(65f, t.getTextSize(), ui.getFloat("time_size", 0));
        click(d, time_format);
        // Turning time_format off stores false, and the clock switches to the h:mm pattern.
        assertFalse(ui.getBoolean("time_format", true));
        now(t, "h:mm");
        ((Spinner) d.findViewById(date_format)).setSelection(3);
        idle(0);
        // Spinner position 3 is stored as the string "3" under date_format2, and the date is then
        // written as d MMMM yyyy.
        eq("3", ui.getString("date_format2", null));
        now(dd, "d MMMM yyyy");
    }

    @Test
    public void messagePanelSetsTextColourSizeAndCentre() {
        // A stored place is seeded so that centring can be seen to clear it.
        ui.edit().putInt("msg_x", 5).putInt("msg_y", 7).commit();
        start();
        TextView m = (TextView) v(slider);
        tap(m);
        Dialog d = shown(SliderDialog.class);
        EditText e = d.findViewById(slider);
        e.setText("Hello");
        // Action 6 is IME_ACTION_DONE; it commits the typed text to the view and to
        // slider_message.
        e.onEditorAction(6); // EditorInfo.IME_ACTION_DONE
        eq("Hello", m.getText() + "", ui.getString("slider_message", null));
        e.setText("");
        e.onEditorAction(6);
        // An empty message makes the view fall back to the default slide text.
        eq(a.getString(ResourceStrings.default_slider_message_slide), m.getText() + "");
        click(d, msg_color);
        pick(7, 8, 9);
        eq(Color.rgb(7, 8, 9), m.getCurrentTextColor(), ui.getInt("slider_color", 0));
        tap(d.findViewById(msg_inc));
        eq(19f, m.getTextSize(), ui.getFloat("slider_size", 0));
        click(d, msg_center_h);
        click(d, msg_center_v);
        int[] r = lp(m).getRules();
        assertTrue(r[CENTER_HORIZONTAL] != 0 && r[CENTER_VERTICAL] != 0);
        eq(true, ui.getBoolean("msg_h", false), ui.getBoolean("msg_v", false), !ui.contains("msg_x"),
                !ui.contains("msg_y"));
    }

    @Test
    public void batteryPanelShowsSizesAndResets() {
        // With show_battery false the editor creates no battery view, so the panel can only be
        // opened through the menu.
        ui.edit().putBoolean("show_battery", false).putInt("battery_x", 5).putInt("battery_y", 7).commit();
        start();
        assertNull(a.getBatteryView());
        menu(battery);
        Dialog d = shown(BatteryEditDialog.class);
        // Turning show_battery on creates the battery view with the broadcast's state.
        click(d, show_battery);
        BatteryView b = a.getBatteryView();
        eq("75%, charging", b.getContentDescription());
        assertTrue(ui.getBoolean("show_battery", false));
        tap(d.findViewById(inc));
        eq(40f, ui.getFloat("battery_size", 0));
        // After one step up the size is 40 and the view is 16 px wider than that.
        eq(40 + 16, b.getWidth());
        // dragged to just above the screen's bottom edge, then reset: whole again at the bottom
        int h = b.getHeight(), y = v(root).getHeight() - 5 - b.getTop();
        touch(b, 0, 0, 0, 10, 0, 10 + y, 0, 10 + y);
        click(d, reset_position);
        idle(0);
        eq(h, b.getHeight());
        eq(false, ui.contains("battery_x"), ui.contains("battery_y"));
        // After reset the view has its full height again, the stored place is gone, and it sits at
        // the bottom-left corner.
        eq(v(root).getHeight(), b.getBottom());
        eq(0, b.getLeft());
        click(d, show_battery);
        // Turning show_battery off hides the existing view rather than removing it.
        eq(View.GONE, b.getVisibility());
        assertFalse(ui.getBoolean("show_battery", true));
    }

    @Test
    public void lockScreenShowsWhatWasSaved() {
        // Colours 1 to 3, sizes 10 to 30 and a battery place are seeded, and the test then expects
        // them on the lock screen views.
        ui.edit().putInt("time_color", 1).putInt("date_color", 2).putInt("slider_color", 3)
                .putFloat("time_size", 10).putFloat("date_size", 20).putFloat("slider_size", 30)
                .putString("slider_message", "Hi").putFloat("battery_size", 48).putInt("battery_x", 9)
                .putInt("battery_y", 11).commit();
        // as Locker does
        View p = View.inflate(app, LayoutIds.main_page, null);
        EditorActivity.initClockViews(p).start();
        // The battery view is added to the first child of the locker layout as that container's
        // second child.
        RelativeLayout c = (RelativeLayout) ((ViewGroup) View.inflate(app, LayoutIds.locker, null)).getChildAt(0);
        EditorActivity.initBatteryView(c).start();
        TextView[] ts = {p.findViewById(time), p.findViewById(date), p.findViewById(slider)};
        for (int i = 0; i < 3; i++) {
            eq(i + 1, ts[i].getCurrentTextColor());
            // Colour i + 1 and size 10(i + 1) match the seeded values in the order time, date,
            // message.
            eq(i * 10f + 10, ts[i].getTextSize());
        }
        // No format was stored, so the clock uses HH:mm and the date EEEE, MMMM d.
        now(ts[0], "HH:mm");
        now(ts[1], "EEEE, MMMM d");
        eq("Hi", ts[2].getText() + "");
        BatteryView b = (BatteryView) c.getChildAt(1);
        eq("75%, charging", b.getContentDescription());
        // The stored battery x and y become the left and top margins.
        eq(9, lp(b).leftMargin);
        eq(11, lp(b).topMargin);
        // measure(0, 0) passes UNSPECIFIED specs, so the width is the view's own: size 48 plus 16.
        b.measure(0, 0);
        eq(48 + 16, b.getMeasuredWidth());
    }

    @Test
    public void sizesStepOnHoldAndStayInTheirLimits() {
        // The seeded sizes sit at or next to the limits the test checks.
        ui.edit().putFloat("time_size", 2).putFloat("battery_size", 64).commit();
        start();
        tap(v(dt));
        Dialog d = last();
        // Two steps down from 2 stop at 1, the lower limit for the time size.
        for (int i = 0; i < 2; i++)
            tap(d.findViewById(time_dec));
        eq(1f, ui.getFloat("time_size", 0));
        // held: a step at the long-press timeout, then each 150 ms, none on release
        View v = d.findViewById(date_inc);
        // Action 0 is a press held on date_inc, released by action 1 after the long-press timeout
        // and two 150 ms waits, which gives three steps from 18.
        send(v, 0, 0, 0);
        for (int ms : new int[] {ViewConfiguration.getLongPressTimeout(), 150, 150})
            idle(ms);
        send(v, 1, 0, 0);
        eq(18f + 3, ui.getFloat("date_size", 0));
        tap(a.getBatteryView());
        d = last();
        // From 64 the battery size is 72 after two steps up and 24 after seven steps down, the two
        // limits.
        for (int i = 0; i < 9; i++) {
            tap(d.findViewById(i < 2 ? inc : dec));
            if (i == 1)
                eq(72f, ui.getFloat("battery_size", 0));
        }
        eq(24f, ui.getFloat("battery_size", 0));
    }

    @Test
    public void savedPlaceWinsOverCentringThenDefaults() {
        // A stored place and centring flags are set together to see which one wins.
        ui.edit().putInt("dt_x", 7).putInt("dt_y", 9).putBoolean("dt_v", true).putBoolean("msg_v", true).commit();
        View p = page();
        LayoutParams t = lp(p.findViewById(dt)), m = lp(p.findViewById(slider));
        eq(7, t.leftMargin);
        eq(9, t.topMargin);
        // The stored place wins for the clock: margins 7 and 9 and no centre rules, while the
        // message with no stored place centres both ways and loses its bottom alignment.
        eq(0, t.getRules()[CENTER_HORIZONTAL], t.getRules()[CENTER_VERTICAL], m.getRules()[ALIGN_PARENT_BOTTOM]);
        assertTrue(m.getRules()[CENTER_HORIZONTAL] != 0 && m.getRules()[CENTER_VERTICAL] != 0);
        ui.edit().clear().commit();
        t = lp(page().findViewById(dt));
        m = lp(page().findViewById(slider));
        // With nothing stored, the clock has an 80 px top margin and the message is aligned to the
        // bottom with an 80 px bottom margin.
        eq(80, t.topMargin, m.bottomMargin);
        assertTrue(t.getRules()[CENTER_VERTICAL] == 0 && m.getRules()[ALIGN_PARENT_BOTTOM] != 0);
    }

    private View page() {
        // Inflates the lock screen page and applies the stored settings to it, without an editor.
        View p = View.inflate(app, LayoutIds.main_page, null);
        EditorActivity.initClockViews(p);
        return p;
    }

    private View v(int id) {
        return a.findViewById(id);
    }

    private void menu(int id) {
        // The settings button opens a popup menu; performIdentifierAction runs the item with that
        // id as if it were chosen.
        v(settings).performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(id, 0);
    }

    private static Dialog last() {
        return ShadowDialog.getLatestDialog();
    }

    private static Dialog shown(Class<?> c) {
        // Fails unless the latest dialog is of type c and still showing.
        assertTrue(c.isInstance(last()) && last().isShowing());
        return last();
    }

    private static void click(Dialog d, int id) {
        d.findViewById(id).performClick();
    }

    /** Sets the colour picker's red, green and blue and presses its OK. */
    private static void pick(int... rgb) {
        // The same picker layout as the settings colour dialog: children 1 to 3 are red, green and
        // blue, and child 4 is OK.
        ViewGroup l = (ViewGroup) ((ViewGroup) last().findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < 3; i++)
            ((SeekBar) l.getChildAt(i + 1)).setProgress(rgb[i]);
        l.getChildAt(4).performClick();
    }

    /** The text is now, or a minute ago, written with pattern p. */
    private static void now(TextView t, String p) {
        // Uses the default locale, and also accepts the previous minute in case the clock ticks
        // between drawing and checking.
        SimpleDateFormat f = new SimpleDateFormat(p);
        String s = t.getText() + "";
        long n = System.currentTimeMillis();
        assertTrue(s, s.equals(f.format(n)) || s.equals(f.format(n - 60000)));
    }

    private static void eq(Object e, Object... got) {
        // Each value in got must equal e, which lets one expected value check a view and its
        // stored copy together.
        for (Object g : got)
            assertEquals(e, g);
    }

    private static LayoutParams lp(View v) {
        return (LayoutParams) v.getLayoutParams();
    }

    private static void send(View v, int action, int x, int y) {
        long t = SystemClock.uptimeMillis();
        // Event and down times are equal; actions are raw codes: 0 down, 1 up, 2 move.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    private static void tap(View v) {
        // Down and up at the same point, with no move between them.
        touch(v, 0, 0, 0, 0);
    }

    /** Touches v at x, y pairs: down, moves, up; then waits. */
    private static void touch(View v, int... p) {
        for (int i = 0; i < p.length; i += 2)
            send(v, i == 0 ? 0 : i < p.length - 2 ? 2 : 1, p[i], p[i + 1]);
        // The 500 ms wait lets delayed work posted by the gesture run before the caller checks.
        idle(500);
    }

    private static void idle(long ms) {
        // idleFor advances the looper clock by ms and runs every task that becomes due, including
        // delayed ones such as long-press repeats.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
