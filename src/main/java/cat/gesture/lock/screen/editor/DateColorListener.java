package cat.gesture.lock.screen.editor;

import android.widget.TextView;

/**
 * Applies the picked color to the date view at once and saves it under date_color, which
 * initClockViews reads.
 */
final class DateColorListener implements net.margaritov.preference.colorpicker.d {
	DateColorListener(DateTimeEditDialog dateTimeDialog, TextView dateView) {
		this.dateTimeDialog = dateTimeDialog;
		this.dateView = dateView;
	}

    final DateTimeEditDialog dateTimeDialog;
    private final TextView dateView;

	public void a(int color) {
		dateView.setTextColor(color);
        EditorPrefs.saveInt(dateTimeDialog.activity, "date_color", color);
	}
}
