/*
 * Drives the gesture setup screen by changing GestureActivityKech's shared fields: mode 0 adds a
 * preview and a delete icon, mode 1 removes a shown password icon, and mode 2 saves the gesture
 * and finishes with RESULT_OK. Rejections play the error sound and, in mode 1 only, add the
 * password icon once when a password is saved.
 */
package cat.gesture.lock.screen;

import android.app.Activity;
import android.content.Intent;
import android.gesture.Gesture;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import cat.gesture.lock.screen.recognition.ModeListener;
import com.utils.AppUtils;

/**
 * Handles accepted and rejected gestures while a new gesture is set up. mode selects the step (0
 * create, 1 replace, 2 redraw), and an accept in any other mode does nothing.
 */
final class GestureSetupListener implements ModeListener
{
	final GestureActivityKech activity;

	GestureSetupListener(GestureActivityKech activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onAccepted(Gesture gesture, int mode)
	{
		if (mode == 2) {
			SettingsActivity.saveGesture(activity, gesture);
			Intent i = new Intent();
			// The caller receives the activity's gestureState under the extra.GESTURE_STATE key.
			i.putExtra("extra.GESTURE_STATE", activity.gestureState);
			activity.setResult(Activity.RESULT_OK, i);
			activity.finish();
		}
		else if (mode == 1 && activity.passwordIcon != null) {
			activity.removePasswordIcon();
		}
		else if (mode == 0) {
			// show a preview of the new gesture with a delete button next to it
			RelativeLayout vg = (RelativeLayout) activity.findViewById(ViewIds.fits_system_windows);
			// Both icons are squares of the same 48 dp side, and the preview bitmap leaves an 8 dp
			// inset inside it.
			int size = (int) AppUtils.dpToPx(48.0F, activity);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(size, size);
			lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			activity.previewIcon = new ImageView(activity);
			// The delete icon's layout rules refer to the preview by this id, so the preview must
			// carry it before both are added.
			activity.previewIcon.setId(ViewIds.new_gesture_preview);
			activity.previewIcon.setImageBitmap(gesture.toBitmap(size, size, (int) AppUtils.dpToPx(8.0F, activity), SettingsActivity.getGestureColor(activity)));
			vg.addView(activity.previewIcon, lp);
			lp = new RelativeLayout.LayoutParams(size, size);
			// Puts the delete icon right of the preview with matching top edges, so both sit along
			// the bottom.
			lp.addRule(RelativeLayout.RIGHT_OF, ViewIds.new_gesture_preview);
			lp.addRule(RelativeLayout.ALIGN_TOP, ViewIds.new_gesture_preview);
			activity.deleteIcon = new ImageView(activity);
			activity.deleteIcon.setImageResource(DrawableIds.delete);
			activity.deleteIcon.setOnClickListener(activity);
			vg.addView(activity.deleteIcon, lp);
		}
	}

	@Override
	public final void onRejected(int mode)
	{
		if (activity.soundPlayer != null) {
			activity.soundPlayer.play(SettingsSoundActivity.getErrorSoundUri(activity));
		}
		// Only mode 1 can add the icon, and the null check keeps repeated rejections from adding a
		// second one.
		if (mode != 1 || activity.passwordIcon != null) {
			return;
		}
		CharSequence password = SettingsActivity.getPassword(activity);
		if (password != null) {
			activity.addPasswordIcon();
		}
	}
}
