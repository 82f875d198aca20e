/*
 * Finishes the password activity with RESULT_OK once any password is entered, whatever the mode.
 */
package cat.gesture.lock.screen;

import android.app.Activity;
import qlocker.common.passcode.PasscodeMode;

final class PasswordDoneListener extends PasswordListenerBase
{
	PasswordDoneListener(PasswordActivityKech activity)
	{
		super(activity);
	}

	@Override
	public final void onPasswordEntered(String password, PasscodeMode state)
	{
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
