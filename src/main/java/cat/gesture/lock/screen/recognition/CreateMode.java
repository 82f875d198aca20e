/*
 * First step of setting a gesture. The temporary library is reset from the bundled resource, and a
 * drawn gesture is rejected when it is a single stroke that the bundled entries recognize with a
 * score above 5.0. An accepted gesture is reported with mode 0 and added to the temporary library.
 * The controller then switches to a RedrawMode over that library that requires the same stroke
 * count.
 */
package cat.gesture.lock.screen.recognition;

import android.gesture.Gesture;
import android.gesture.GestureLibrary;

// Mode for creating a new gesture
final class CreateMode extends GestureMode {

    /**
     * Temporary library backed by gesture_temp; it is passed on to RedrawMode, which checks the
     * repeated drawing against it.
     */
    private GestureLibrary library;

    public CreateMode(GestureOverlayController owner, ModeListener listener) {
        super(owner, listener);
        if (owner.titleView != null) {
            owner.titleView.setText("Create new gesture");
        }
        this.owner.setHint("");
        this.library = GestureStore.loadTempLibrary(owner.overlay.getContext());
    }

    /**
     * Multi-stroke gestures always pass; a single stroke scoring 6 against the bundled entries
     * fails and shows the straight-line hint.
     */
    final boolean matches(Gesture gesture) {
        return !GestureStore.isSingleStrokeMatch(this.library, gesture);
    }

    @Override
    final void onAccepted(Gesture gesture) {
        super.onAccepted(gesture);
        // The gesture is added after the listener call and before the mode switch, so RedrawMode's
        // library already holds it.
        GestureStore.addGesture(this.library, gesture);
        this.owner.state = new RedrawMode(this.owner, this.listener, this.library, gesture.getStrokesCount(), "Redraw new gesture");
    }

    @Override
    final void onRejected() {
        super.onRejected();
        this.owner.setHint("Straight line cannot be gesture");
    }

    @Override
    final int getModeId() {
        return 0;
    }
}
