/*
 * Saves the date/time block's position after a drag as dt_x and dt_y, taken from its
 * RelativeLayout margins.
 */
package cat.gesture.lock.screen.editor;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.RelativeLayout;

import cat.gesture.lock.screen.SettingsActivity;

final class DateTimeDragSaveListener implements DragEndListener {
	DateTimeDragSaveListener(EditorActivity activity) {
		this.activity = activity;
	}

	final EditorActivity activity;

	public void onDragEnd(View view) {
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
		SharedPreferences.Editor editor = SettingsActivity.getUiPrefs(activity).edit();
		editor.putInt("dt_x", lp.leftMargin);
		editor.putInt("dt_y", lp.topMargin);
		// Dropping the center flags lets the dragged position replace any earlier centering; the
		// center buttons in DateTimeEditDialog do the reverse by removing dt_x or dt_y.
		editor.remove("dt_h");
		editor.remove("dt_v");
		editor.commit();
	}
}
