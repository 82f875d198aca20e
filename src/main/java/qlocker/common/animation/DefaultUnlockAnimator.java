/*
 * Plays the animation that takes the lock screen away. start tells the locker it began, builds a
 * 300 ms property animation on the locker's root that matches the locker's animation name, and
 * runs onEnd only if the animation reaches its end without being cancelled. cancel stops that
 * animation, puts the root's alpha, translation and scale back to rest, and tells the locker that
 * the lock screen stays up.
 */
package qlocker.common.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

import qlocker.common.LockerBase;
import qlocker.common.UnlockAnimator;

/**
 * Animates the lock screen's root by the locker's animation name: "fade", "slide_up", "zoom" or
 * "none" (any other name also ends at once).
 */
public class DefaultUnlockAnimator implements UnlockAnimator {

    private static final long DURATION = 300;

    private final LockerBase mLocker;
    private Animator mAnimator;

    public DefaultUnlockAnimator(LockerBase locker) {
        mLocker = locker;
    }

    @Override
    public void start(final Runnable onEnd) {
        mLocker.onUnlockAnimationStart();
        View root = mLocker.getRoot();
        switch (mLocker.getUnlockAnimationName()) {
            case "fade":
                mAnimator = ObjectAnimator.ofFloat(root, View.ALPHA, 0f);
                break;
            case "slide_up":
                // Moves the root up by its own height, so it ends fully above the top edge.
                mAnimator = ObjectAnimator.ofFloat(root, View.TRANSLATION_Y, -root.getHeight());
                break;
            case "zoom":
                mAnimator = ObjectAnimator.ofPropertyValuesHolder(root,
                        PropertyValuesHolder.ofFloat(View.SCALE_X, 2f),
                        PropertyValuesHolder.ofFloat(View.SCALE_Y, 2f),
                        PropertyValuesHolder.ofFloat(View.ALPHA, 0f));
                break;
            default:
                // "none" and any unknown name finish at once without animating.
                onEnd.run();
                return;
        }
        mAnimator.setDuration(DURATION);
        mAnimator.addListener(new AnimatorListenerAdapter() {
            // ObjectAnimator calls onAnimationEnd after onAnimationCancel as well, so this flag
            // keeps a cancelled animation from running onEnd.
            private boolean mCancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                mCancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!mCancelled) {
                    onEnd.run();
                }
            }
        });
        mAnimator.start();
    }

    @Override
    public void cancel() {
        mAnimator.cancel();
        View root = mLocker.getRoot();
        // Resets every property that any of the three animations changes, whichever one ran.
        root.setAlpha(1f);
        root.setTranslationY(0f);
        root.setScaleX(1f);
        root.setScaleY(1f);
        mLocker.onUnlockAnimationCancel();
    }
}
