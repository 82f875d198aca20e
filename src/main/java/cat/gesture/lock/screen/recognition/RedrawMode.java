/*
 * Verification mode: a gesture is accepted when GestureStore.matchesStrokeCount finds it in the
 * given library with the expected stroke count. The short constructor checks against the saved
 * library and the stored count. CreateMode uses the long constructor with its temporary library
 * and the new gesture's stroke count, so the user must repeat the gesture. Acceptance clears the
 * hint, rejection shows a retry message, and both report getModeId() to the listener.
 */
package cat.gesture.lock.screen.recognition;

import android.gesture.Gesture;
import android.gesture.GestureLibrary;

// Checks a drawn gesture against a stored one
class RedrawMode extends GestureMode {

    private GestureLibrary library;
    /**
     * A gesture with a different number of strokes is rejected before recognition.
     */
    private int strokeCount;

    public RedrawMode(GestureOverlayController owner, ModeListener modeListener){
        // Both values come from GestureStore, so a stroke count that was never stored defaults to
        // 1.
        this(owner, modeListener, GestureStore.getLibrary(owner.overlay.getContext()), GestureStore.getStrokeCount(owner.overlay.getContext()), "Draw current gesture");
    }

    public RedrawMode(GestureOverlayController owner, ModeListener modeListener, GestureLibrary library, int strokeCount, String title){
        super(owner, modeListener);
        if (owner.titleView != null) {
            owner.titleView.setText(title);
        }

        this.library = library;
        this.strokeCount = strokeCount;
    }

    final boolean matches(Gesture g){
        // The mode stays installed after a rejection, so the user can retry any number of times.
        return GestureStore.matchesStrokeCount(this.library, this.strokeCount, g);
    }

    @Override
    void onAccepted(Gesture gesture) {
        super.onAccepted(gesture);
        // Runs after the listener has been told; ReplaceMode then swaps in a CreateMode.
        this.owner.setHint("");
    }

    @Override
    final void onRejected() {
        super.onRejected();
        this.owner.setHint("Wrong gesture, please try again");
    }

    @Override
    int getModeId() {
        return 2;
    }
}
