/*
 * Plays the system key click effect through the given context's AudioManager, so the passcode
 * listeners need only a context to sound keys.
 */
package qlocker.common.passcode;

import android.content.Context;
import android.media.AudioManager;

/**
 * Keypad sound shared by the passcode listeners.
 */
public final class Passcode {

    public static void playKeySound(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK);
    }
}
