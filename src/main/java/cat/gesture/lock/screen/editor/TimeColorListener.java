/*
 * Applies each color chosen in the time color picker to the time text at once and saves it as
 * time_color, which initClockViews reads back with white as the default.
 */
package cat.gesture.lock.screen.editor;

import android.widget.TextView;
import net.margaritov.preference.colorpicker.ColorPickerDialog;

final class TimeColorListener implements ColorPickerDialog.OnColorChangedListener {
    TimeColorListener(DateTimeEditDialog dateTimeDialog, TextView timeView) {
		this.dateTimeDialog = dateTimeDialog;
		this.timeView = timeView;
	}

	final DateTimeEditDialog dateTimeDialog;
    private final TextView timeView;

	public void onColorChanged(int color) {
		timeView.setTextColor(color);
        EditorPrefs.saveInt(dateTimeDialog.activity, "time_color", color);
	}
}
