/*
 * Saves edit_help_shown when the help dialog's OK button is pressed, so EditorActivity.onCreate
 * stops opening that dialog automatically.
 */
package cat.gesture.lock.screen.editor;

import android.content.DialogInterface;

final class HelpDialogOkListener implements DialogInterface.OnClickListener {
	HelpDialogOkListener(EditorActivity activity) {
		this.activity = activity;
	}

	final EditorActivity activity;

	public final void onClick(DialogInterface dialog, int which) {
		EditorPrefs.saveBoolean(activity, "edit_help_shown", true);
	}
}
