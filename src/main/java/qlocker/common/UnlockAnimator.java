package qlocker.common;

/**
 * Plays the animation that takes a lock screen away when it is unlocked.
 */
public interface UnlockAnimator {

    /** Starts the animation; onEnd runs once it has played to the end. */
    void start(Runnable onEnd);

    /** Stops the animation and restores the lock screen; onEnd does not run. */
    void cancel();
}
