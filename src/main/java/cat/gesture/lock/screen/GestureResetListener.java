package cat.gesture.lock.screen;

import android.gesture.Gesture;
import cat.gesture.lock.screen.recognition.ModeListener;

public final class GestureResetListener implements ModeListener
{
	final GestureActivityKech activity;

	public GestureResetListener(GestureActivityKech activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onAccepted(Gesture gesture, int mode)
	{
		activity.finishWithGestureState();
	}

	@Override
	public final void onRejected(int mode)
	{
		if (activity.soundPlayer != null) {
			activity.soundPlayer.play(SettingsSoundActivity.getErrorSoundUri(activity));
		}
		// Unlike the setup listener, this offers the password option after a rejection in any mode.
		// It does so only while no passwordIcon is shown and a password is saved.
		if (activity.passwordIcon != null) {
			return;
		}
		CharSequence password = SettingsActivity.getPassword(activity);
		if (password != null) {
			activity.addPasswordIcon();
		}
	}
}
