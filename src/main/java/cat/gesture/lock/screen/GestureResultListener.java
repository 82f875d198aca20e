package cat.gesture.lock.screen;

import android.app.Activity;
import android.gesture.Gesture;
import cat.gesture.lock.screen.recognition.ModeListener;

/**
 * Any accepted gesture ends the activity with RESULT_OK, whatever the mode is. A rejection only
 * plays the error sound, and only when a player exists.
 */
public final class GestureResultListener implements ModeListener
{
	final GestureActivityKech activity;

	public GestureResultListener(GestureActivityKech activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onAccepted(Gesture gesture, int mode)
	{
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}

	@Override
	public final void onRejected(int mode)
	{
		if (activity.soundPlayer != null) {
			activity.soundPlayer.play(SettingsSoundActivity.getErrorSoundUri(activity));
		}
	}
}
