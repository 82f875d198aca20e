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
		// The length is saved, and applied to the live input unless a password is being checked:
		// that one keeps its own length, and the saved one waits for the next new password.
		SettingsActivity.savePasswordLength(length, activity);
		if (!(activity.passcodeController.mode instanceof PasscodeVerifyMode)) {
			activity.passcodeController.input.setLength(length);
		}
	}
}
