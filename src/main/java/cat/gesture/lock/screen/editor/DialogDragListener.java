/*
 * Lets the user drag a PositionDialog up and down: each move shifts the dialog window's y offset
 * by the vertical distance the finger moved since the previous touch event.
 */
package cat.gesture.lock.screen.editor;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

final class DialogDragListener implements View.OnTouchListener {
    final PositionDialog dialog;
    private int lastY;

    DialogDragListener(PositionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final boolean onTouch(View v, MotionEvent event) {
        int y = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                params.y += y - lastY;
                dialog.getWindow().setAttributes(params);
                break;
        }
        // This is recorded on every event, including ACTION_DOWN, so the first move is measured
        // from where the finger landed.
        lastY = y;
        return true;
    }
}
