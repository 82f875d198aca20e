package cat.gesture.lock.screen;

import android.content.DialogInterface;
import qlocker.common.passcode.PasscodeVerifyMode;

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
		// The length is saved and then applied to the live input, so both agree. A password being
		// checked keeps its own length; the saved one applies to the next new password.
		SettingsActivity.savePasswordLength(length, activity);
		if (!(activity.passcodeView.mode instanceof PasscodeVerifyMode)) {
			activity.passcodeView.input.setLength(length);
		}
	}
}
