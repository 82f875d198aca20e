/*
 * Base for the gesture modes. The controller asks matches, then calls onAccepted or onRejected,
 * which pass the gesture or the rejection to the listener tagged with getModeId(). Subclasses call
 * super first, then update hints or switch the controller's state.
 */
package cat.gesture.lock.screen.recognition;

import android.gesture.Gesture;

public abstract class GestureMode {

    /**
     * Kept so that subclasses can hand the same listener to the next mode they install.
     */
    protected ModeListener listener;
    final GestureOverlayController owner;

    public GestureMode(GestureOverlayController owner, ModeListener modeListener){
        this.owner = owner;
        this.listener = modeListener;
    }

    void onAccepted(Gesture gesture){
        this.listener.onAccepted(gesture, getModeId());
    }

    void onRejected() {
        this.listener.onRejected(getModeId());
    }

    abstract int getModeId();

    abstract boolean matches(Gesture gesture);

}
