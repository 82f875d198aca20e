package cat.gesture.lock.screen.editor;

import android.widget.TextView;

/**
 * Applies the picked color to the time view at once and saves it under time_color, which
 * initClockViews reads.
 */
final class TimeColorListener implements net.margaritov.preference.colorpicker.d {
    TimeColorListener(DateTimeEditDialog dateTimeDialog, TextView timeView) {
		this.dateTimeDialog = dateTimeDialog;
		this.timeView = timeView;
	}

	final DateTimeEditDialog dateTimeDialog;
    private final TextView timeView;

	public void a(int color) {
		timeView.setTextColor(color);
        EditorPrefs.saveInt(dateTimeDialog.activity, "time_color", color);
	}
}
