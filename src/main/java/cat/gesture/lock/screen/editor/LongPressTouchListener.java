/*
 * Turns a held touch into repeated steps. A press schedules LongPressRunnable after the system
 * long-press timeout, and it then calls onLongPress every 150 ms until the finger lifts. A quick
 * tap still produces exactly one onLongPress on release, so every press moves at least one step,
 * and onRelease follows each up or cancel.
 */
package cat.gesture.lock.screen.editor;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public abstract class LongPressTouchListener implements View.OnTouchListener {
    Handler handler = new Handler();
    View target;
    boolean longPressed;
    Runnable longPressRunnable = new LongPressRunnable(this);

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                handler.postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout());
                target = v;
                onPress(v);
                v.setPressed(true);
                longPressed = false;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Stops the repeating steps before onRelease runs, so no step lands after the
                // release.
                handler.removeCallbacks(longPressRunnable);
                if (!longPressed)
                    onLongPress(target);
                onRelease(target);
                v.setPressed(false);
                break;
        }

        return true;
    }

    protected abstract void onPress(View target);

    protected abstract void onLongPress(View target);

    protected abstract void onRelease(View target);
}
