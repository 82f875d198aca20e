/*
 * Runs LockerService under Robolectric and checks the lock screen it adds to the window manager:
 * when it appears, what it shows, how swipes, gestures and the keypad remove it, which sounds
 * play, and what happens on stop, restart and notification changes. start() turns the service on
 * through LockerService.start and then runs the requested service by hand. screenOff() broadcasts
 * ACTION_SCREEN_OFF and returns the first window view, or null. Settings are written to the "ui"
 * preferences before a lock screen is built, and sound plays are counted per uri through
 * TestSupport.
 */
package cat.gesture.lock.screen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.gesture.Gesture;
import android.gesture.GestureOverlayView;
import android.gesture.GesturePoint;
import android.gesture.GestureStroke;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import cat.gesture.lock.screen.recognition.GestureStore;
import java.io.FileOutputStream;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import qlocker.common.LockerNotificationActivity;
import qlocker.common.LockerService;
import qlocker.common.battery.BatteryView;
import qlocker.common.bg.PhotoView;
import qlocker.common.utils.NotificationUtils;

/** Issue 5: the lock screen that LockerService puts up when the screen goes off. */
@RunWith(RobolectricTestRunner.class)
public class LockerTest {
    /**
     * One uri per kind of sound, saved in setUp as the lock, unlock and error sound settings, so
     * TestSupport.played can count each kind separately.
     */
    static final Uri LOCK = Uri.parse("content://s/lock"), UNLOCK = Uri.parse("content://s/unlock"),
            ERROR = Uri.parse("content://s/error");
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Mode 0 is MODE_PRIVATE; this is the "ui" store that NotificationUtils also writes.
     */
    final SharedPreferences ui = app.getSharedPreferences("ui", 0);
    /**
     * Null until start() or a test builds the service, and set back to null when a test destroys
     * the service itself.
     */
    ServiceController<LockerService> svc;

    @Before
    public void setUp() {
        TestSupport.sounds(LOCK, UNLOCK, ERROR);
        // The locker starts enabled in every test; the lockNow test turns it off.
        ui.edit().putBoolean("enable_locker", true).putString("lock_sound", LOCK.toString())
                .putString("unlock_sound", UNLOCK.toString()).putString("error_sound", ERROR.toString()).commit();
    }

    @After
    public void tearDown() {
        // JUnit runs this even after a failed test; it stops the service and destroys any
        // controller a test left.
        LockerService.stop(app, false);
        if (svc != null) svc.destroy();
    }

    List<View> windows() {
        // These are the views added to the window manager, in order; the tests take their number
        // as the number of lock screens.
        return ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(WindowManager.class))).getViews();
    }

    void start() {
        LockerService.start(app, true);
        // Robolectric records the start request without running the service, so the service is
        // built from the recorded intent and taken through create and one start command.
        svc = Robolectric.buildService(LockerService.class, shadowOf(app).getNextStartedService()).create()
                .startCommand(0, 1);
    }

    ViewGroup screenOff() {
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // idle(0) delivers the broadcast and runs whatever it posted before the windows are read.
        idle(0);
        return windows().isEmpty() ? null : (ViewGroup) windows().get(0);
    }

    static void idle(int ms) {
        // idleFor also moves the clock forward, so delayed tasks and animations due within ms run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static <T extends View> T find(View v, Class<T> c) {
        // Searches depth first: v itself first, then each child's subtree in order; returns null
        // when nothing matches.
        if (c.isInstance(v)) return c.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), c);
            if (t != null) return t;
        }
        return null;
    }

    static void swipe(View root, float dx) {
        // Ten steps of 10 ms make a 100 ms swipe.
        swipe(root, dx, 10);
    }

    /** A finger moves dx pixels across the pager in ten steps of ms; then the pager settles as frames are drawn. */
    static void swipe(View root, float dx, int ms) {
        View p = find(root, ViewPager.class);
        long t = SystemClock.uptimeMillis();
        for (int k = 0; k <= 10; k++) {
            // Actions 0, 1 and 2 are MotionEvent's DOWN, UP and MOVE. x = 160 + dx * (k - 5) / 10
            // is centred on 160, so dx = -200 runs from 260 at k = 0 to 60 at k = 10, with y held
            // at 200.
            MotionEvent e = MotionEvent.obtain(t, t + ms * k, k == 0 ? 0 : k == 10 ? 1 : 2, 160 + dx * (k - 5) / 10, 200, 0);
            p.dispatchTouchEvent(e);
            e.recycle();
        }
        idle(1000);
        // The bitmap takes the root's size, so the root must already be laid out; a zero width or
        // height would make createBitmap throw.
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void screenOffShowsOneLockScreenWhileTheServiceRuns() {
        start();
        assertTrue(windows().isEmpty());
        // A second screen off while locked adds no second window.
        assertNotNull(screenOff());
        screenOff();
        assertEquals(1, windows().size());
        // Stopping with true records a stop request; destroying the service takes its window down,
        // and after that a screen off shows nothing.
        LockerService.stop(app, true);
        assertNotNull(shadowOf(app).getNextStoppedService());
        svc.destroy();
        svc = null;
        assertTrue(windows().isEmpty());
        assertNull(screenOff());
    }

    @Test
    public void showsBackgroundClockBatteryAndMessageAsSaved() throws Exception {
        // A 6 by 4 PNG is saved as the "background" file; its width identifies it on the lock
        // screen.
        try (FileOutputStream out = new FileOutputStream(new File(app.getFilesDir(), "background"))) {
            Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ui.edit().putString("slider_message", "Bye").putInt("time_color", 0xFF00FF00).commit();
        start();
        ViewGroup root = screenOff();
        BitmapDrawable bg = (BitmapDrawable) ((PhotoView) root.findViewById(ViewIds.background)).getDrawable();
        assertEquals(6, bg.getBitmap().getWidth());
        TextView time = root.findViewById(ViewIds.time);
        // Two digits on each side of the colon; the green colour comes from the "time_color"
        // setting.
        assertTrue(time.getText().toString().matches("\\d\\d:\\d\\d"));
        assertEquals(0xFF00FF00, time.getCurrentTextColor());
        // The time is blanked so the ACTION_SCREEN_ON broadcast can be seen filling it again.
        time.setText("");
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        idle(0);
        assertNotEquals("", time.getText().toString());
        assertNotEquals("", ((TextView) root.findViewById(ViewIds.date)).getText().toString());
        assertEquals("Bye", ((TextView) root.findViewById(ViewIds.slider)).getText().toString());
        assertNotNull(find(root, BatteryView.class));
        // Unlocking before changing "show_battery" lets the next screen off build a fresh lock
        // screen that reads the new value.
        LockerService.unlock(app, false);
        ui.edit().putBoolean("show_battery", false).commit();
        assertNull(find(screenOff(), BatteryView.class));
    }

    @Test
    public void swipingEitherWayUnlocks() {
        start();
        // A 200 pixel swipe to the left unlocks; the extra second lets the unlock finish.
        swipe(screenOff(), -200);
        idle(1000);
        assertTrue(windows().isEmpty());
        View root = screenOff();
        // 80 pixels in ten 200 ms steps, two seconds in all, leaves the window up; a 200 pixel
        // swipe to the right then unlocks.
        swipe(root, 80, 200);
        idle(1000);
        assertEquals(1, windows().size());
        swipe(root, 200);
        idle(1000);
        assertTrue(windows().isEmpty());
    }

    @Test
    public void lockAndUnlockSoundsPlayWhenSoundIsOn() {
        start();
        swipe(screenOff(), -200);
        // One lock and unlock cycle plays each sound once.
        assertEquals(1, TestSupport.played(LOCK));
        assertEquals(1, TestSupport.played(UNLOCK));
        idle(1000);
        // With "enable_sound" off, the next cycle plays neither sound, so both counts stay at 1.
        ui.edit().putBoolean("enable_sound", false).commit();
        swipe(screenOff(), -200);
        assertEquals(1, TestSupport.played(LOCK));
        assertEquals(1, TestSupport.played(UNLOCK));
    }

    @Test
    public void restartBySystemLocksAtOnceAndSilentlyOnlyThatOnce() {
        // onStartCommand with a null intent is how the system restarts a sticky service; the lock
        // screen must appear at once without the lock sound.
        svc = Robolectric.buildService(LockerService.class).create();
        svc.get().onStartCommand(null, 0, 1);
        idle(0);
        assertEquals(1, windows().size());
        assertEquals(0, TestSupport.played(LOCK));
        swipe(windows().get(0), -200);
        idle(1000);
        assertTrue(windows().isEmpty());
        // Only that first lock is silent: the next screen off plays the lock sound.
        screenOff();
        assertEquals(1, TestSupport.played(LOCK));
    }

    static Gesture circle() {
        // CIRCLE[0] is a flat list of x,y pairs, so each pair becomes one point, and the timestamp
        // i rises along the stroke.
        ArrayList<GesturePoint> pts = new ArrayList<>();
        float[] c = TestSupport.CIRCLE[0];
        for (int i = 0; i < c.length; i += 2) pts.add(new GesturePoint(c[i], c[i + 1], i));
        Gesture g = new Gesture();
        g.addStroke(new GestureStroke(pts));
        return g;
    }

    @Test
    public void savedGestureUnlocksAndAWrongOneOnlyPlaysTheErrorSound() {
        GestureStore.loadTempLibrary(app);
        SettingsActivity.saveGesture(app, circle());
        start();
        ViewGroup root = screenOff();
        GestureOverlayView overlay = find(root, GestureOverlayView.class);
        // A straight line is refused with one error sound and the window stays; the saved circle
        // then unlocks.
        TestSupport.draw(overlay, TestSupport.LINE);
        assertEquals(1, TestSupport.played(ERROR));
        assertEquals(1, windows().size());
        TestSupport.draw(overlay, TestSupport.CIRCLE);
        assertTrue(windows().isEmpty());
    }

    @Test
    public void wrongGestureOffersTheRecoveryPasswordWhichUnlocks() {
        GestureStore.loadTempLibrary(app);
        SettingsActivity.saveGesture(app, circle());
        SettingsActivity.savePassword(app, "1234");
        start();
        ViewGroup root = screenOff();
        // The root's first child holds the overlay, and its child count before any mistake is the
        // baseline.
        ViewGroup box = (ViewGroup) root.getChildAt(0);
        int n = box.getChildCount();
        GestureOverlayView overlay = find(root, GestureOverlayView.class);
        TestSupport.draw(overlay, TestSupport.ZIGZAGS);
        TestSupport.draw(overlay, TestSupport.LINE);
        assertEquals(2, TestSupport.played(ERROR));
        // With a passcode saved, two wrong drawings add two views to the box, the last of them the
        // keypad toggle.
        assertEquals(n + 2, box.getChildCount());
        ImageView toggle = (ImageView) box.getChildAt(box.getChildCount() - 1);
        assertTrue(overlay.isGestureVisible());
        assertNotNull(toggle.getDrawable());
        View keypad = root.findViewById(ViewIds.keypad);
        // The keypad stays hidden until the toggle is pressed.
        assertFalse(keypad.isShown());
        toggle.performClick();
        assertTrue(keypad.isShown());
        TestSupport.type(keypad, "4321");
        // A wrong code plays the error sound and keeps the lock; the saved code unlocks after a
        // second.
        assertEquals(3, TestSupport.played(ERROR));
        assertEquals(1, windows().size());
        TestSupport.type(keypad, "1234");
        idle(1000);
        assertTrue(windows().isEmpty());
    }

    @Test
    public void showGestureAndKeypadIconOffHideTheStrokesAndTheIconPicture() {
        GestureStore.loadTempLibrary(app);
        SettingsActivity.saveGesture(app, circle());
        SettingsActivity.savePassword(app, "1234");
        // "show_gesture" off hides drawn strokes, and "keypad_icon" off leaves the toggle without
        // a picture, though it still opens the keypad.
        SettingsActivity.getUiPrefs(app).edit().putBoolean("show_gesture", false)
                .putBoolean("keypad_icon", false).commit();
        start();
        ViewGroup box = (ViewGroup) screenOff().getChildAt(0);
        GestureOverlayView overlay = find(box, GestureOverlayView.class);
        assertFalse(overlay.isGestureVisible());
        // Here one wrong drawing is enough to add the toggle as the box's last child.
        TestSupport.draw(overlay, TestSupport.ZIGZAGS);
        ImageView toggle = (ImageView) box.getChildAt(box.getChildCount() - 1);
        assertNull(toggle.getDrawable());
        toggle.performClick();
        assertTrue(box.findViewById(ViewIds.keypad).isShown());
    }

    @Test
    public void lockNowShowsAtOnceAndStopsTheServiceWhenTheLockerIsOff() {
        ui.edit().putBoolean("enable_locker", false).commit();
        // lockNow only requests the service, so the test builds it from the recorded intent; the
        // lock screen is up right after the start command.
        LockerService.lockNow(app);
        svc = Robolectric.buildService(LockerService.class, shadowOf(app).getNextStartedService()).create()
                .startCommand(0, 1);
        assertEquals(1, windows().size());
        swipe(windows().get(0), 200);
        idle(1000);
        assertTrue(windows().isEmpty());
        // With "enable_locker" off, unlocking also stops the service.
        assertNotNull(shadowOf(app).getNextStoppedService());
    }

    @Test
    public void unlockAnimationFollowsTheSetting() {
        // With "slide_up", the window is still up right after the swipe; a second later it is
        // gone, leaving the root moved up by its own height with alpha still 1.
        ui.edit().putString("unlock_animation", "slide_up").commit();
        start();
        View root = screenOff();
        swipe(root, -200);
        assertEquals(1, windows().size());
        idle(1000);
        assertTrue(windows().isEmpty());
        assertEquals(-root.getHeight(), root.getTranslationY(), 0);
        assertEquals(1f, root.getAlpha(), 0);
        // With "none", the window is already gone when the swipe returns.
        ui.edit().putString("unlock_animation", "none").commit();
        swipe(screenOff(), -200);
        assertTrue(windows().isEmpty());
    }

    @Test
    public void screenOffDuringTheAnimationKeepsTheLockScreen() {
        start();
        View root = screenOff();
        swipe(root, -200);
        // A screen off while the unlock animation runs keeps the same root instead of adding a new
        // one, and the window survives the animation with full alpha.
        assertSame(root, screenOff());
        idle(1000);
        assertEquals(1, windows().size());
        assertEquals(1f, root.getAlpha(), 0);
        swipe(root, 200);
        idle(1000);
        assertTrue(windows().isEmpty());
    }

    @Test
    public void notificationOnAndOff() {
        start();
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        // No notification shows until the "notification" setting is on and the action from
        // getNotificationAction is broadcast.
        assertEquals(0, shadowOf(nm).getAllNotifications().size());
        NotificationUtils.setEnabled(app, true);
        app.sendBroadcast(new Intent(LockerService.getNotificationAction(app)));
        idle(0);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        // Opening LockerNotificationActivity removes the notification again.
        Robolectric.buildActivity(LockerNotificationActivity.class,
                new Intent(app, LockerNotificationActivity.class)).setup();
        idle(0);
        assertEquals(0, shadowOf(nm).getAllNotifications().size());
    }
}
