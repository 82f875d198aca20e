/*
 * Handles password setup results: a CONFIRM entry saves the password and finishes with RESULT_OK,
 * while a CHANGE entry removes a shown gesture icon. When the state turns to CHANGE, after the
 * base error sound, it adds the gesture icon once if gestures are enabled.
 */
package cat.gesture.lock.screen;

import android.app.Activity;
import qlocker.common.passcode.PasscodeMode;

final class PasswordConfirmListener extends PasswordListenerBase
{
	PasswordConfirmListener(PasswordActivityKech activity)
	{
		super(activity);
	}

	@Override
	public final void onPasswordEntered(String password, PasscodeMode state)
	{
		if (state == PasscodeMode.CONFIRM) {
			SettingsActivity.savePassword(activity, password);
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		}
		else if (state == PasscodeMode.CHANGE && activity.gestureIcon != null) {
			activity.removeGestureIcon();
		}
	}

	@Override
	public final void onPasswordStateChanged(PasscodeMode state)
	{
		super.onPasswordStateChanged(state);
		if (state != PasscodeMode.CHANGE || activity.gestureIcon != null) {
			return;
		}
		if (SettingsActivity.isGestureEnabled(activity)) {
			activity.addGestureIcon();
		}
	}
}
