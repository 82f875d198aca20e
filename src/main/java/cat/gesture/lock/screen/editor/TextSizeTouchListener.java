/*
 * Resizes the time or date text from four dialog buttons that share one instance. On press it
 * picks the target view and loads that text's saved size. Each long-press step grows the size by 1
 * or shrinks it through EditorPrefs.decreaseSize, and applies it at once in sp. On release it
 * saves the size under time_size or date_size. Press must come first, since the other two steps
 * use the view and size it stores.
 */
package cat.gesture.lock.screen.editor;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import cat.gesture.lock.screen.ViewIds;

final class TextSizeTouchListener extends LongPressTouchListener {

	TextSizeTouchListener(DateTimeEditDialog dateTimeDialog) {
		this.dateTimeDialog = dateTimeDialog;
	}

	final DateTimeEditDialog dateTimeDialog;
	/**
	 * Null until the first press on one of the four size buttons.
	 */
	private TextView textView;
	private float textSize;

	@Override
	protected final void onPress(View v) {
		int id = v.getId();
		if (id == ViewIds.time_dec || id == ViewIds.time_inc) {
			textView = (TextView) dateTimeDialog.activity.findViewById(ViewIds.time);
			textSize = EditorPrefs.getTimeSize(dateTimeDialog.activity);

		} else if (id == ViewIds.date_dec || id == ViewIds.date_inc) {
			textView = (TextView) dateTimeDialog.activity.findViewById(ViewIds.date);
			textSize = EditorPrefs.getDateSize(dateTimeDialog.activity);
		}
	}

	@Override
	protected final void onLongPress(View v) {
		int id = v.getId();
		if (id == ViewIds.time_inc || id == ViewIds.date_inc) {
			// No upper bound is applied here; e.g. 40 becomes 41 sp on each step.
			textSize++;
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

		} else if (id == ViewIds.time_dec || id == ViewIds.date_dec) {
			textSize = EditorPrefs.decreaseSize(textSize);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		}
	}

	@Override
	protected final void onRelease(View v) {
		// Chosen by the released button's id, so the size goes to the key matching the view picked
		// on press.
		int id = v.getId();
		if (id == ViewIds.time_inc || id == ViewIds.time_dec)
            EditorPrefs.saveFloat(dateTimeDialog.activity, "time_size", textSize);

		else if (id == ViewIds.date_inc || id == ViewIds.date_dec)
            EditorPrefs.saveFloat(dateTimeDialog.activity, "date_size", textSize);
	}
}
