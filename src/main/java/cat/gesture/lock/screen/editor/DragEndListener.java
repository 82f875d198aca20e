/*
 * Callback that runs when a dragged view is released after a real drag.
 */
package cat.gesture.lock.screen.editor;

import android.view.View;

interface DragEndListener {
    void onDragEnd(View view);
}
