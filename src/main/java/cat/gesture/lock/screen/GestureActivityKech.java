/*
 * Runs one gesture flow picked by the integer extra "extra.GESTURE_STATE". It gives the
 * GestureOverlayController a mode listener, and that listener calls back into this activity
 * through its package-private fields and finish helpers. After a failed attempt a listener can add
 * a password icon. Tapping that icon opens PasswordActivityKech in verify state 21, and a
 * successful result there completes the same flow without the gesture. The caller receives
 * RESULT_CANCELED unless a finish helper sets RESULT_OK with the state echoed back.
 */
package cat.gesture.lock.screen;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cat.gesture.lock.screen.recognition.GestureOverlayController;
import cat.gesture.lock.screen.recognition.GestureStore;
import cat.gesture.lock.screen.recognition.ReplaceMode;

import qlocker.common.ActivitySetup;
import qlocker.common.bg.BackgroundActivity;
import qlocker.common.bg.PhotoView;
import qlocker.common.utils.SoundPlayer;

public class GestureActivityKech extends Activity
    implements View.OnClickListener {

    private GestureOverlayController gestureController;

    /**
     * The requested flow, read once in onCreate and reused by onActivityResult, onBackPressed and
     * the finish helpers. It is -1 when the extra is absent, and that value ends the activity.
     */
    int gestureState;

    /**
     * Non-null only while the password fallback icon is on screen; listeners test it so a second
     * icon is never added.
     */
    ImageView passwordIcon;
    ImageView deleteIcon;
    ImageView previewIcon;
    
    /**
     * Null when sounds are disabled in settings, so every user of it must null-check first.
     */
    SoundPlayer soundPlayer;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySetup.apply(this);
        setContentView(LayoutIds.gesture);
        // Stays the result unless a finish helper replaces it, so backing out, or any path that is
        // never accepted, reports cancellation to the caller.
        setResult(RESULT_CANCELED);
        // controller for the gesture overlay
        gestureController = new GestureOverlayController(findViewById(ViewIds.root));
        // check gesture state
        gestureState = getIntent().getIntExtra("extra.GESTURE_STATE", -1);
        // Each known state pairs a starting mode with a listener. 0 starts creation and 1 installs
        // ReplaceMode directly. 21, 23 and 24 all start redrawing but use different listeners to
        // react to acceptance. Any other value, including the -1 default, finishes at once.
        if (gestureState == 0) {
            gestureController.startCreating(new GestureSetupListener(this));
        } else if (gestureState == 1) {
            gestureController.state = new ReplaceMode(gestureController, new GestureSetupListener(this));
        } else if (gestureState == 21) {
            gestureController.startRedrawing(new GestureEnableListener(this));
        } else if (gestureState == 23) {
            gestureController.startRedrawing(new GestureResultListener(this));
        } else if (gestureState == 24) {
            gestureController.startRedrawing(new GestureResetListener(this));
        } else { // unsupported state
            finish();
            // Returning skips creating the sound player and applying the background for an
            // activity that is already finishing.
            return;
        }
        // create sound worker, if sounds should be played
        if (SettingsSoundActivity.isSoundEnabled(this)) {
            soundPlayer = new SoundPlayer(this);
        }
        BackgroundActivity.applyBackground((PhotoView) findViewById(ViewIds.background));
    }

    /**
     * Adds the fallback icon at the bottom-right of the fits_system_windows layout through the
     * helper shared with PasswordActivityKech, and routes its taps to onClick.
     */
    final void addPasswordIcon() {
        passwordIcon = PasswordActivityKech.addIconToLayout(
                (RelativeLayout) findViewById(ViewIds.fits_system_windows), DrawableIds.password);
        passwordIcon.setOnClickListener(this);
    }

    /**
     * Requires passwordIcon to be non-null. Detaches it from its parent and clears the field, so a
     * later rejection can add it again.
     */
    final void removePasswordIcon() {
        ViewGroup icons = (ViewGroup) passwordIcon.getParent();
        icons.removeView(passwordIcon);
        passwordIcon = null;
    }

    @Override
    public void onClick(View v) {
        // Opens the password screen in verify state 21; the answer arrives in onActivityResult
        // under request code 51128.
        if (v == passwordIcon) {
            Intent intent = new Intent(this, PasswordActivityKech.class);
            intent.putExtra("extra.PASSWORD_STATE", 21);
            startActivityForResult(intent, 51128);
        } else if (v == deleteIcon) {
            // remove these icons
            RelativeLayout icons = (RelativeLayout) deleteIcon.getParent();
            icons.removeView(deleteIcon);
            icons.removeView(previewIcon);
            deleteIcon = null;
            previewIcon = null;
            // start creating a new gesture
            gestureController.startCreating(new GestureSetupListener(this));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the password screen matters; a cancel leaves the current
        // gesture flow running.
        if (requestCode != 51128 || resultCode != RESULT_OK) {
            return;
        }
        // A verified password stands in for the gesture. In state 1 it skips straight to creating
        // a new gesture and drops the icon. In 21 it disables the gesture, and in 24 it reports
        // success. Other states ignore the result.
        if (gestureState == 1) {
            gestureController.startCreating(new GestureSetupListener(this));
            if (passwordIcon != null) {
                removePasswordIcon();
            }
        } else if (gestureState == 21) {
            disableGestureAndFinish();
        } else if (gestureState == 24) {
            finishWithGestureState();
        }
    }

    /**
     * Clears the stored gesture and the enable flag before reporting RESULT_OK with the state, so
     * SettingsActivity re-reads isGestureEnabled as false.
     */
    final void disableGestureAndFinish() {
        SettingsActivity.clearGesture(this);
        // send back disable gesture state
        Intent intent = new Intent();
        intent.putExtra("extra.GESTURE_STATE", gestureState);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Reports success with the state echoed back. Unlike disableGestureAndFinish, it leaves the
     * stored gesture untouched.
     */
    final void finishWithGestureState() {
        // send back the gesture state
        Intent intent = new Intent();
        intent.putExtra("extra.GESTURE_STATE", gestureState);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // In the creating states 0 and 1, the temporary gesture library is cleared so an
        // unfinished new gesture is not kept after backing out.
        if (gestureState == 0
                || gestureState == 1) {
            GestureStore.clearTempLibrary(this);
        }
        super.onBackPressed();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Above HONEYCOMB the superclass is never called, so no instance state is saved.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            return;
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        
        // Releases the player only if onCreate created one.
        if (soundPlayer != null) {
            soundPlayer.release();
        }
    }
}
