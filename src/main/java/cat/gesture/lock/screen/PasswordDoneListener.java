package cat.gesture.lock.screen;

import android.app.Activity;
import qlocker.common.passcode.PasscodeMode;

final class PasswordDoneListener extends PasswordListenerBase
{
	final PasswordActivityKech activity3;

	private PasswordDoneListener(PasswordActivityKech activity)
	{
		super(activity, (byte) 0);
		activity3 = activity;
	}

	PasswordDoneListener(PasswordActivityKech activity, byte unused)
	{
		this(activity);
	}

	@Override
	public final void onPasswordEntered(String password, PasscodeMode state)
	{
		// Any entered password finishes with RESULT_OK; neither password nor state is checked
		// here.
		activity3.setResult(Activity.RESULT_OK);
		activity3.finish();
	}
}
