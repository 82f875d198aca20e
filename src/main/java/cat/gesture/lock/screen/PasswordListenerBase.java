/*
 * Shares sound handling among password listeners: a state change plays the error sound when a
 * player exists, and a recovery request plays the key sound. Subclasses can extend
 * onPasswordStateChanged, which is not final.
 */
package cat.gesture.lock.screen;

import qlocker.common.passcode.Passcode;
import qlocker.common.passcode.PasscodeListener;
import qlocker.common.passcode.PasscodeMode;

abstract class PasswordListenerBase implements PasscodeListener
{
	final PasswordActivityKech activity;

	PasswordListenerBase(PasswordActivityKech activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onRecoveryRequested()
	{
		// only when sound is enabled
		if (SettingsSoundActivity.isSoundEnabled(activity)) {
			Passcode.playKeySound(activity);
		}
	}

	@Override
	public void onPasswordStateChanged(PasscodeMode state)
	{
		if (activity.soundPlayer != null) {
			activity.soundPlayer.play(SettingsSoundActivity.getErrorSoundUri(activity));
		}
	}
}
