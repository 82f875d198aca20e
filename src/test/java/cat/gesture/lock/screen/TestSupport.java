package cat.gesture.lock.screen;

import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Shared by the tests: draws gestures as touch events, types on the passcode keypad and records
 * the sounds played.
 */
final class TestSupport {

    private static final List<ShadowMediaPlayer> players = new ArrayList<>();

    /** A circle: a single stroke that is no straight line. */
    static final float[][] CIRCLE = circle(0);
    /** A horizontal straight line. */
    static final float[] LINE = {40, 300, 100, 300, 160, 300, 220, 300, 280, 300, 340, 300};
    /** Two strokes, each a short zigzag. */
    static final float[][] ZIGZAGS = {{40, 100, 120, 200, 200, 100, 280, 200}, {40, 400, 120, 500, 200, 400, 280, 500}};

    private static float[][] circle(double start) {
        float[] points = new float[2 * 33];
        for (int i = 0; i <= 32; i++) {
            double a = start + i * Math.PI / 16;
            points[2 * i] = (float) (200 + 150 * Math.cos(a));
            points[2 * i + 1] = (float) (300 + 150 * Math.sin(a));
        }
        return new float[][] {points};
    }

    /** Draws the strokes (x, y pairs) on the view, then lets the overlay's fade time pass. */
    static void draw(View view, float[]... strokes) {
        for (float[] stroke : strokes) {
            long down = SystemClock.uptimeMillis();
            for (int i = 0; i < stroke.length; i += 2) {
                int action = i == 0 ? MotionEvent.ACTION_DOWN
                        : i == stroke.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
                MotionEvent event = MotionEvent.obtain(down, down + i * 8, action, stroke[i], stroke[i + 1], 0);
                view.dispatchTouchEvent(event);
                event.recycle();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Presses the keypad keys under root whose texts are the characters of keys. */
    static void type(View root, String keys) {
        for (char c : keys.toCharArray()) {
            find(root, String.valueOf(c)).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Button find(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                Button found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lets the default sound and the given ones play, and starts recording what is played. */
    static void sounds(Uri... uris) {
        players.clear();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        addSound(Settings.System.DEFAULT_NOTIFICATION_URI);
        for (Uri uri : uris) {
            addSound(uri);
        }
    }

    private static void addSound(Uri uri) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), uri),
                new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    /** How often the sound at uri was played since sounds(). */
    static int played(Uri uri) {
        DataSource source = DataSource.toDataSource(RuntimeEnvironment.getApplication(), uri);
        int count = 0;
        for (ShadowMediaPlayer player : players) {
            if (source.equals(player.getDataSource())) {
                count++;
            }
        }
        return count;
    }
}
