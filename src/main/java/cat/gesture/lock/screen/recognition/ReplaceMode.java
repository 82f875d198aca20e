package cat.gesture.lock.screen.recognition;

import android.gesture.Gesture;

public final class ReplaceMode extends RedrawMode {

    // Checks the current gesture, then switches to creating a new one
    public ReplaceMode(GestureOverlayController owner, ModeListener modeListener) {
        super(owner, modeListener);
    }

    @Override
    final void onAccepted(Gesture gesture) {
        super.onAccepted(gesture);
        // Switches only after super.onAccepted has reported id 1. The next gesture then starts a
        // fresh creation with the same listener.
        this.owner.state = new CreateMode(this.owner, this.listener);
    }

    @Override
    final int getModeId() {
        return 1;
    }
}
