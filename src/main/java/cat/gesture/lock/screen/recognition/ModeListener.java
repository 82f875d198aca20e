/*
 * Receives each judged gesture; mode is the id of the judging mode: 0 for creation, 1 for
 * replacement, 2 for redraw.
 */
package cat.gesture.lock.screen.recognition;

import android.gesture.Gesture;

public interface ModeListener {

    void onAccepted(Gesture gesture, int mode);

    void onRejected(int mode);

}
