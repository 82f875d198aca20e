/*
 * Stores a dragged view's final left and top margins as msg_x and msg_y and removes the msg_h and
 * msg_v centering flags, so the saved absolute position replaces any earlier centering.
 */
package cat.gesture.lock.screen.editor;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.RelativeLayout;

import cat.gesture.lock.screen.SettingsActivity;

final class PositionSaver implements DragEndListener {
    final EditorActivity activity;

    PositionSaver(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDragEnd(View view) {
        int x = ((RelativeLayout.LayoutParams) view.getLayoutParams()).leftMargin;
        int y = ((RelativeLayout.LayoutParams) view.getLayoutParams()).topMargin;
        SharedPreferences.Editor editor = SettingsActivity.getUiPrefs(activity).edit();
        editor.putInt("msg_x", x);
        editor.putInt("msg_y", y);
        editor.remove("msg_h");
        editor.remove("msg_v");
        editor.commit();
    }
}
