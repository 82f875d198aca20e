/*
 * Moves a view around a RelativeLayout by finger and leaves taps to a GestureDetector. Every event
 * goes to the detector first, and the summed movement is kept in activity.dragDistance, which the
 * tap listener also reads. Once the finger has moved 10 px in total, the drag starts and the
 * view's centering and bottom rules are swapped for equivalent margins. Later moves shift those
 * margins, and on release the view is unhighlighted and the DragEndListener is notified.
 */
package cat.gesture.lock.screen.editor;

import android.annotation.SuppressLint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

final class ViewDragListener implements View.OnTouchListener {
    final EditorActivity activity;
    private DragEndListener dragEndListener;
    private int lastX, lastY;
    private boolean dragging;
    private GestureDetector gestureDetector;

    public ViewDragListener(EditorActivity activity, GestureDetector gestureDetector, DragEndListener dragEndListener) {
        this.activity = activity;
        this.gestureDetector = gestureDetector;
        this.dragEndListener = dragEndListener;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final boolean onTouch(View v, MotionEvent event) {
        // The detector sees every event first; TapDialogListener reads activity.dragDistance to
        // tell a tap from a drag.
        gestureDetector.onTouchEvent(event);
        int x = (int) event.getRawX(), y = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE: {
                // This is a Manhattan distance summed over the gesture: moves of 4 px and then 7
                // px give 11, which crosses the 10 px threshold on the second move.
                activity.dragDistance += Math.abs(x - lastX) + Math.abs(y - lastY);
                if (dragging) {
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) v.getLayoutParams();
                    lp.leftMargin += x - lastX;
                    lp.topMargin += y - lastY;
                    v.setLayoutParams(lp);
                } else if (activity.dragDistance >= 10) {
                    dragging = true;
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) v.getLayoutParams();
                    int[] rules = lp.getRules();
                    if (rules[RelativeLayout.CENTER_HORIZONTAL] != 0 || rules[RelativeLayout.CENTER_VERTICAL] != 0 || rules[RelativeLayout.ALIGN_PARENT_BOTTOM] != 0) {
                        // Replace centering/bottom rules with absolute margins relative to the parent
                        int[] loc = new int[2];
                        int[] viewPosition = new int[2];
                        v.getLocationOnScreen(viewPosition);
                        int[] parentPosition = new int[2];
                        ((View) v.getParent()).getLocationOnScreen(parentPosition);
                        // Subtracting the parent's screen position from the view's gives the
                        // view's offset inside the parent, so the view stays where it was drawn
                        // once the rules are cleared.
                        loc[0] = viewPosition[0] - parentPosition[0];
                        loc[1] = viewPosition[1] - parentPosition[1];

                        lp.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
                        lp.addRule(RelativeLayout.CENTER_VERTICAL, 0);
                        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
                        lp.bottomMargin = 0;

                        lp.leftMargin = loc[0];
                        lp.topMargin = loc[1];

                        v.setLayoutParams(lp);
                    }
                    PositionDialog.setHighlighted(v, true);
                }
                break;
            }
            case MotionEvent.ACTION_DOWN:
                // Each gesture starts from zero, so an earlier drag cannot make a tap look like a
                // drag.
                activity.dragDistance = 0;
                dragging = false;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    PositionDialog.setHighlighted(v, false);
                    dragEndListener.onDragEnd(v);
                }
                break;
        }
        lastX = x;
        lastY = y;
        return true;
    }
}
