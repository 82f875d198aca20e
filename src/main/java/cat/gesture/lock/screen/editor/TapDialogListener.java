package cat.gesture.lock.screen.editor;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

final class TapDialogListener extends GestureDetector.SimpleOnGestureListener {
    final EditorActivity activity;
    private final int dialogId;

    public TapDialogListener(EditorActivity activity, int dialogId) {
        this.activity = activity;
        this.dialogId = dialogId;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        // A drag distance below 10 means the finger stayed under ViewDragListener's drag
        // threshold, so a drag never opens the dialog.
        if (e.getEventTime() - e.getDownTime() < ViewConfiguration.getTapTimeout() && activity.dragDistance < 10) {
            activity.showDialog(dialogId);
        }
        return true;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        // A double tap opens it however far the finger moved.
        activity.showDialog(dialogId);
        return true;
    }
}
