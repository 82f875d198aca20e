package qlocker.common;

import android.content.Context;
import android.view.ViewGroup;

import qlocker.common.animation.DefaultUnlockAnimator;

/**
 * A lock screen built on the root view that LockerService puts in its overlay window. Subclasses
 * fill the root and override the hooks below.
 */
public class LockerBase {

    public final Context mContext;
    private final ViewGroup mRoot;

    public LockerBase(ViewGroup root) {
        mRoot = root;
        mContext = root.getContext();
    }

    /** The root view of the lock screen window. */
    public ViewGroup getRoot() {
        return mRoot;
    }

    /** Called when the screen turns on while this lock screen is up. */
    protected void onScreenOn() {
    }

    /** Called when the screen turns off while this lock screen is up. */
    protected void onScreenOff() {
    }

    /** Called once the lock screen window has been removed; frees what the locker holds. */
    public void recycle() {
    }

    public UnlockAnimator getUnlockAnimator() {
        return new DefaultUnlockAnimator(this);
    }

    /** The name of the animation DefaultUnlockAnimator plays. */
    public String getUnlockAnimationName() {
        return "fade";
    }

    public void onUnlockAnimationStart() {
    }

    /** Called when the unlock animation was cancelled and the lock screen stays up. */
    public void onUnlockAnimationCancel() {
    }
}
