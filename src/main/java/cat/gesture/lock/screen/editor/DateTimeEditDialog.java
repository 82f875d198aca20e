/*
 * Edit dialog for the time/date block. It lets the user center the block, pick time and date
 * colors, resize either text, toggle the time format and choose a date format. Every change is
 * applied to the live views in EditorActivity and saved to the UI preferences. Color and size
 * changes go through helper listeners that reach the activity through this dialog's activity
 * field.
 */
package cat.gesture.lock.screen.editor;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import net.margaritov.preference.colorpicker.ColorPickerDialog;

import cat.gesture.lock.screen.LayoutIds;
import cat.gesture.lock.screen.ResourceStrings;
import cat.gesture.lock.screen.SettingsActivity;
import cat.gesture.lock.screen.ViewIds;

import qlocker.common.utils.DateFormats;

public final class DateTimeEditDialog extends PositionDialog implements
		View.OnClickListener, AdapterView.OnItemSelectedListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Read by TextSizeTouchListener, TimeColorListener and DateColorListener to find views and
     * save preferences.
     */
    EditorActivity activity;

	public DateTimeEditDialog(EditorActivity activity, View anchor) {
        super(activity, anchor);
        this.activity = activity;
    }

	protected final View createContentView() {
		View dialogLayout = View.inflate(activity, LayoutIds.edit_date_time, null);
		dialogLayout.findViewById(ViewIds.dt_center_h).setOnClickListener(this);
		dialogLayout.findViewById(ViewIds.dt_center_v).setOnClickListener(this);

		dialogLayout.findViewById(ViewIds.time_color).setOnClickListener(this);
		dialogLayout.findViewById(ViewIds.date_color).setOnClickListener(this);
		
	    // One shared listener handles all four size buttons and picks the time or date view by the
	    // pressed button's id.
	    TextSizeTouchListener sizeListener = new TextSizeTouchListener(this);
		dialogLayout.findViewById(ViewIds.time_dec).setOnTouchListener(sizeListener);
		dialogLayout.findViewById(ViewIds.time_inc).setOnTouchListener(sizeListener);

		dialogLayout.findViewById(ViewIds.date_dec).setOnTouchListener(sizeListener);
		dialogLayout.findViewById(ViewIds.date_inc).setOnTouchListener(sizeListener);
		
		CheckBox timeFormat = (CheckBox) dialogLayout.findViewById(ViewIds.time_format);
        timeFormat.setChecked(EditorPrefs.isTimeFormat(activity));
        timeFormat.setOnCheckedChangeListener(this);

		Spinner dateFormat = (Spinner) dialogLayout.findViewById(ViewIds.date_format);

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, DateFormats.getFormats(activity));
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		dateFormat.setAdapter(adapter);

		// The stored date format is the decimal index of a spinner entry. An index past the end of
		// the list is not applied, so the spinner stays on its first entry.
		int position = Integer.parseInt(EditorPrefs.getDateFormat(activity));
		if (position < adapter.getCount())
			dateFormat.setSelection(position);
		dateFormat.setOnItemSelectedListener(this);

		return dialogLayout;
	}

	/**
	 * Each branch is chosen by the clicked view's id; ids that match none are ignored.
	 */
	public final void onClick(View v) {
        int id = v.getId();
		if (id == ViewIds.dt_center_h) {
			View anchor = activity.findViewById(ViewIds.dt);
	        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) anchor.getLayoutParams();
	        // Removing dt_x makes initClockViews fall back to CENTER_HORIZONTAL on the next start.
	        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
	        anchor.setLayoutParams(layoutParams);
            SharedPreferences.Editor editor = SettingsActivity.getUiPrefs(activity).edit();
            editor.putBoolean("dt_h", true);
            editor.remove("dt_x");
            editor.commit();
        } else if (id == ViewIds.dt_center_v) {
            View anchor = activity.findViewById(ViewIds.dt);
            // Removing dt_y makes initClockViews take its dt_v branch, which adds CENTER_VERTICAL.
            EditorPrefs.centerVertically(anchor);
            SharedPreferences.Editor editor = SettingsActivity.getUiPrefs(activity).edit();
            editor.putBoolean("dt_v", true);
            editor.remove("dt_y");
            editor.commit();
		} else if (id == ViewIds.time_color) {
			TextView timeView = (TextView) activity.findViewById(ViewIds.time);
			// The picker opens with the view's current color. Its listener applies and saves every
			// change, so there is no separate confirm step here.
			ColorPickerDialog picker = new ColorPickerDialog(activity,
					timeView.getCurrentTextColor(), activity.getString(ResourceStrings.time_color));
			picker.setOnColorChangedListener(new TimeColorListener(this, timeView));
			picker.show();
		}
		else if (id == ViewIds.date_color) {
			TextView dateView = (TextView) activity.findViewById(ViewIds.date);
			ColorPickerDialog picker = new ColorPickerDialog(activity,
					dateView.getCurrentTextColor(), activity.getString(ResourceStrings.date_color));
			picker.setOnColorChangedListener(new DateColorListener(this, dateView));
			picker.show();
		}
	}

	/**
	 * Applies the checkbox to the running clock and saves it as time_format; initClockViews passes
	 * EditorPrefs.isTimeFormat into the next ClockViews.
	 */
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (buttonView.getId() == ViewIds.time_format) {
			activity.clockViews.setTimeFormat(isChecked);
            EditorPrefs.saveBoolean(activity, "time_format", isChecked);
		}
	}

	public final void onItemSelected(AdapterView parentView, View view, int position, long id) {
		if (parentView.getId() == ViewIds.date_format) {
			// The position is stored as text, e.g. position 2 becomes "2", the same decimal form
			// createContentView parses back.
			String format = "" + position;
			activity.clockViews.setDateFormat(format);
            EditorPrefs.saveString(activity, "date_format2", format);
		}
	}

	/**
	 * Required by the interface; no selection leaves the saved format unchanged.
	 */
	public final void onNothingSelected(AdapterView parentView) {}
}
