/*
 * Listener for gesture state 21: once a drawn gesture is accepted it disables the gesture. On
 * rejection it plays the error sound and offers the password fallback icon.
 */
package cat.gesture.lock.screen;

import android.gesture.Gesture;

import cat.gesture.lock.screen.recognition.ModeListener;

public final class GestureEnableListener implements ModeListener {

    final GestureActivityKech activity;

    public GestureEnableListener(GestureActivityKech owner) {
        activity = owner;
    }

    @Override
    public final void onAccepted(Gesture gesture, int mode) {
        activity.disableGestureAndFinish();
    }

    @Override
    public final void onRejected(int mode) {
        // play error sound
        if (activity.soundPlayer != null) {
            activity.soundPlayer.play(
                    SettingsSoundActivity.getErrorSoundUri(activity));
        }
        // add password button?
        if (activity.passwordIcon == null
                && SettingsActivity.getPassword(activity) != null) {
            // Reached only when no icon is shown yet and a password is saved, so repeated
            // rejections still add only one icon.
            activity.addPasswordIcon();
        }
    }

}
