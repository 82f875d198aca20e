/*
 * Applies each color chosen in the date color picker to the date text at once and saves it as
 * date_color. initClockViews reads that key back, using white when it is absent.
 */
package cat.gesture.lock.screen.editor;

import android.widget.TextView;
import net.margaritov.preference.colorpicker.ColorPickerDialog;

final class DateColorListener implements ColorPickerDialog.OnColorChangedListener {
	DateColorListener(DateTimeEditDialog dateTimeDialog, TextView dateView) {
		this.dateTimeDialog = dateTimeDialog;
		this.dateView = dateView;
	}

    final DateTimeEditDialog dateTimeDialog;
    private final TextView dateView;

	public void onColorChanged(int color) {
		dateView.setTextColor(color);
        EditorPrefs.saveInt(dateTimeDialog.activity, "date_color", color);
	}
}
