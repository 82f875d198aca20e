/*
 * Forwards popup menu selections to the editor activity's handleMenuItem and reports every click
 * as handled, so the menu does no further processing of its own.
 */
package cat.gesture.lock.screen.editor;

import android.annotation.SuppressLint;
import android.view.MenuItem;
import android.widget.PopupMenu;

@SuppressLint("NewApi")
final class EditorMenuClickListener implements PopupMenu.OnMenuItemClickListener {
    final EditorActivity activity;

    EditorMenuClickListener(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        activity.handleMenuItem(item);
        return true;
    }
}
