package qlocker.common.utils;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;

import java.io.IOException;

/**
 * Plays short lock, unlock and error sounds, one at a time. Each sound gets its own MediaPlayer,
 * which frees itself when the sound ends, so a sound started just before release() (such as the
 * unlock sound while the lock screen is torn down) still plays to its end.
 */
public class SoundPlayer {

    private static final String TAG = "SoundPlayer";

    private final Context mContext;
    private MediaPlayer mPlaying;

    public SoundPlayer(Context context) {
        mContext = context;
    }

    /** Plays the sound once, cutting off the one still playing; null plays nothing. */
    public void play(Uri uri) {
        if (uri == null) {
            return;
        }
        if (mPlaying != null) {
            mPlaying.release();
            mPlaying = null;
        }
        MediaPlayer player = new MediaPlayer();
        player.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build());
        try {
            player.setDataSource(mContext, uri);
            player.prepare();
        } catch (IOException e) {
            Log.w(TAG, "cannot play " + uri, e);
            player.release();
            return;
        }
        player.setOnCompletionListener(mp -> {
            mp.release();
            if (mPlaying == mp) {
                mPlaying = null;
            }
        });
        player.start();
        mPlaying = player;
    }

    /** Lets go of the sound playing, if any; it finishes and then frees its player. */
    public void release() {
        mPlaying = null;
    }
}
