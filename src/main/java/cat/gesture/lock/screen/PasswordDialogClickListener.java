package cat.gesture.lock.screen;

import android.content.DialogInterface;

final class PasswordDialogClickListener implements DialogInterface.OnClickListener
{
	final PasswordActivityKech activity;

	PasswordDialogClickListener(PasswordActivityKech activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int which)
	{
		// the first dialog item stands for a length of 4
		int length = 4 + which;
		// The length is saved and then applied to the live input, so both agree.
		SettingsActivity.savePasswordLength(length, activity);
		activity.passcodeView.input.setLength(length);
	}
}
