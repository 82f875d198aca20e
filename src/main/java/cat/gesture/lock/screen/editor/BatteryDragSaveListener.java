/*
 * Saves the battery indicator's position when a drag ends. It writes the view's left and top
 * margins as battery_x and battery_y, which EditorActivity.createBatteryView reads back on the
 * next start.
 */
package cat.gesture.lock.screen.editor;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.RelativeLayout;

import cat.gesture.lock.screen.SettingsActivity;

final class BatteryDragSaveListener implements DragEndListener {
	BatteryDragSaveListener(EditorActivity activity) {
		this.activity = activity;
	}

	final EditorActivity activity;

	public void onDragEnd(View view) {
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
		SharedPreferences.Editor editor = SettingsActivity.getUiPrefs(activity).edit();
		editor.putInt("battery_x", lp.leftMargin);
		editor.putInt("battery_y", lp.topMargin);
		// commit() writes to storage before returning, so the saved position is already there if
		// the editor is rebuilt right away.
		editor.commit();
	}

}
