/*
 * Builds the gesture unlock screen and reacts to its results: an accepted gesture or an entered
 * password unlocks, and a rejection plays the error sound when a player exists. When a recovery
 * password is saved, the constructor nests the locking view and overlay in an extra FrameLayout.
 * That nesting sets how far setContainerVisible, onRejected and onClick walk up through getParent.
 * The first rejected gesture with a password saved builds a hidden passcode view and an icon whose
 * clicks flip between overlay and passcode.
 */
package cat.gesture.lock.screen;

import android.gesture.Gesture;
import android.gesture.GestureOverlayView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import cat.gesture.lock.screen.recognition.GestureOverlayController;
import cat.gesture.lock.screen.recognition.ModeListener;
import com.util.Views;
import qlocker.common.passcode.Passcode;
import qlocker.common.passcode.PasscodeController;
import qlocker.common.passcode.PasscodeListener;
import qlocker.common.passcode.PasscodeMode;

final class GestureLockerView extends LockerViewBase implements View.OnClickListener, ModeListener, PasscodeListener
{
	private GestureOverlayView overlay;
	private View passcodeView;
	private ImageView toggleImage;

	GestureLockerView(Locker locker, RelativeLayout root, View lockingView)
	{
		super(locker);
		overlay = (GestureOverlayView) Views.inflate(LayoutIds.gesture_overlay, locker.mContext);
		overlay.setGestureVisible(SettingsActivity.isShowGesture(locker.mContext));
		new GestureOverlayController(overlay).startRedrawing(this);
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// setContainerVisible and onRejected read the password again and walk one or two parents
		// up from overlay, so they rely on it still being null or non-null as it was here.
		if (SettingsActivity.getPassword(locker.mContext) == null) {
			root.addView(lockingView, layoutParams);
			root.addView(overlay, layoutParams);
		}
		else {
			// wrap the overlay so the passcode view can be added beside it later
			FrameLayout overlayContainer = new FrameLayout(locker.mContext);
			overlayContainer.addView(lockingView, layoutParams);
			overlayContainer.addView(overlay, layoutParams);
			root.addView(overlayContainer, layoutParams);
		}
	}

	@Override
	final void setContainerVisible(boolean visible)
	{
		// Both branches land on root: without a password overlay sits directly in it, and with one
		// it sits in the FrameLayout one level below.
		View vg = SettingsActivity.getPassword(locker.mContext) == null ? (View) overlay.getParent() : (View) overlay.getParent().getParent();
		Views.setVisible(vg, visible);
	}

	@Override
	public final void onAccepted(Gesture gesture, int mode)
	{
		locker.unlock();
	}

	@Override
	public final void onRejected(int mode)
	{
		if (locker.mPlayer != null) {
			locker.mPlayer.play(SettingsSoundActivity.getErrorSoundUri(locker.mContext));
		}
		// Only the first rejection builds the passcode view; later ones only play the sound.
		if (passcodeView != null) {
			return;
		}
		if (SettingsActivity.getPassword(locker.mContext) != null) {
			// offer the recovery password once a gesture was rejected
			RelativeLayout root = (RelativeLayout) overlay.getParent().getParent();
			// Inflating into root appends the passcode layout as root's last child, which the next
			// line picks up.
			View.inflate(locker.mContext, LayoutIds.passcode, root);
			passcodeView = root.getChildAt(root.getChildCount() - 1);
			// Stays hidden until the toggle icon is clicked, so the gesture overlay remains
			// usable.
			passcodeView.setVisibility(View.GONE);
			new PasscodeController(passcodeView.findViewById(ViewIds.root)).startVerifying(SettingsActivity.getPassword(locker.mContext), this, new String[]{
					"Enter recovery password",
					"Wrong password"
			});
			toggleImage = PasswordActivityKech.addIconToLayout(root, DrawableIds.password);
			toggleImage.setOnClickListener(this);
		}
	}

	@Override
	public final void onClick(View v)
	{
		// passcodeView is never null here, since this listener is set only after it is built. The
		// icon shows the mode the user can switch to.
		if (passcodeView.getVisibility() == View.VISIBLE) {
			((View) overlay.getParent()).setVisibility(View.VISIBLE);
			passcodeView.setVisibility(View.GONE);
			// The icon changes only when keypad icons are enabled; otherwise it keeps its first
			// image.
			if (SettingsActivity.isKeypadIconEnabled(locker.mContext)) {
				toggleImage.setImageResource(DrawableIds.password);
			}
		}
		else {
			((View) overlay.getParent()).setVisibility(View.GONE);
			// overlay's parent here is the FrameLayout built in the constructor, so the locking
			// view hides together with the overlay while the passcode view shows.
			passcodeView.setVisibility(View.VISIBLE);
			if (SettingsActivity.isKeypadIconEnabled(locker.mContext)) {
				toggleImage.setImageResource(DrawableIds.gesture);
			}
		}
	}

	@Override
	public final void onRecoveryRequested()
	{
		if (SettingsSoundActivity.isSoundEnabled(locker.mContext)) {
			Passcode.playKeySound(locker.mContext);
		}
	}

	@Override
	public final void onPasswordEntered(String password, PasscodeMode state)
	{
		// Any entered password unlocks; the mode argument is not checked.
		locker.unlock();
	}

	@Override
	public final void onPasswordStateChanged(PasscodeMode state)
	{
		if (locker.mPlayer != null) {
			locker.mPlayer.play(SettingsSoundActivity.getErrorSoundUri(locker.mContext));
		}
	}
}
