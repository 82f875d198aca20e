package cat.gesture.lock.screen;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cat.gesture.lock.screen.editor.EditorActivity;

import qlocker.common.LockerBase;
import qlocker.common.LockerService;
import qlocker.common.UnlockAnimator;
import qlocker.common.animation.DefaultUnlockAnimator;
import qlocker.common.battery.BatteryIndicator;
import qlocker.common.bg.BackgroundActivity;
import qlocker.common.bg.PhotoView;
import qlocker.common.utils.ClockViews;
import qlocker.common.utils.SoundPlayer;

/**
 * Lock screen page. It picks the pager or gesture unlocker from the gesture setting read once at
 * construction.
 */
public class Locker extends LockerBase {

	private ClockViews mDateTimeUpdaterUtils;
	private BatteryIndicator mBatteryMonitor;
	private LockerViewBase mUnlocker;

	SoundPlayer mPlayer;

	public Locker(ViewGroup root) {
		super(root);

		// Assumes the root's first child is a RelativeLayout that holds every locker view.
		RelativeLayout container = (RelativeLayout) root.getChildAt(0);
		// clock page
		View contentView = View.inflate(mContext, LayoutIds.main_page, null);

		// init views
		mDateTimeUpdaterUtils = EditorActivity.initClockViews(contentView);
		// start updating the time and date
		mDateTimeUpdaterUtils.start();
		// battery
		mBatteryMonitor = EditorActivity.initBatteryView(container);
		// initBatteryView may return null, so every start and stop below checks for it.
		if (mBatteryMonitor != null) {
			mBatteryMonitor.start();
		}
		// pick the unlocker matching the gesture setting
		if (!SettingsActivity.isGestureEnabled(mContext)) {
			mUnlocker = new PagerLockerView(this, container, contentView);
		} else {
			mUnlocker = new GestureLockerView(this, container, contentView);
		}
		// set up the lock sound
		if (SettingsSoundActivity.isSoundEnabled(mContext)) {
			// mPlayer exists only if sound was enabled at construction. unlock() and recycle()
			// check it for null.
			mPlayer = new SoundPlayer(mContext);
			// skip the lock sound if the locker was restarted by the system
			boolean suppressSound = mContext.getSharedPreferences("ui", Context.MODE_PRIVATE)
					.getLong("restarting_by_system", 0L) != 0L;
			// A non-zero flag marks a system restart. It is reset to 0 so only the first start
			// after such a restart is silent.
			if (suppressSound) {
				SharedPreferences.Editor editor = mContext.getSharedPreferences("ui", Context.MODE_PRIVATE).edit();
				editor.putLong("restarting_by_system", 0L);
				// commit() writes synchronously, so the flag is cleared before the sound decision
				// below.
				editor.commit();
			}
			if (!suppressSound) {
				mPlayer.play(SettingsSoundActivity
						.getLockSoundUri(mContext));
			}
		}
		// set the background after the unlocker has been added
		BackgroundActivity.applyBackground((PhotoView) container.findViewById(ViewIds.background));
	}

	/**
	 * The service unlock runs before the sound, so the sound plays even while the lock screen is
	 * being torn down.
	 */
	final void unlock() {
		// unlock through the service
		LockerService.unlock(mContext, true);
		// play a sound
		if (mPlayer != null) {
			mPlayer.play(SettingsSoundActivity.getUnlockSoundUri(mContext));
		}
	}

	@Override
	protected void onScreenOn() {
		// start updating the time and date
		mDateTimeUpdaterUtils.start();
		// start updating the battery
		if (mBatteryMonitor != null) {
			mBatteryMonitor.start();
		}
	}

	@Override
	protected void onScreenOff() {
		// stop updating the time and date
		mDateTimeUpdaterUtils.stop();
		// stop updating the battery
		if (mBatteryMonitor != null) {
			mBatteryMonitor.stop();
		}
	}

	/**
	 * Updates stop and the player is released before super.recycle() tears down the base locker.
	 */
	@Override
	public void recycle() {
		// stop updating the time and date
		mDateTimeUpdaterUtils.stop();
		// stop updating the battery
		if (mBatteryMonitor != null) {
			mBatteryMonitor.stop();
		}
		if (mPlayer != null) {
			mPlayer.release();
		}
		super.recycle();
	}

	@Override
	public UnlockAnimator getUnlockAnimator() {
		return new DefaultUnlockAnimator(this);
	}

	@Override
	public String getUnlockAnimationName() {
		return SettingsActivity.getUnlockAnimation(mContext);
	}

	@Override
	public void onUnlockAnimationStart() {
		mUnlocker.setContainerVisible(false);
	}

	@Override
	public void onUnlockAnimationCancel() {
		mUnlocker.setContainerVisible(true);
	}

}
