/*
 * Runs one passcode flow picked by "extra.PASSWORD_STATE". 0 creates a password. 1 hands the saved
 * password to PasscodeReplaceMode, with prompts for checking it and then entering a new one. 21
 * only verifies against the saved password. Listener objects carry each outcome back into this
 * activity. The settings button opens a dialog listing lengths for the next new password. A
 * gesture icon lets the user verify through GestureActivityKech in state 23 instead, after which
 * this screen switches to creating a new password. The static addIconToLayout is also used by the
 * gesture screen.
 */
package cat.gesture.lock.screen;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.utils.AppUtils;

import qlocker.common.passcode.PasscodeController;
import qlocker.common.passcode.PasscodeReplaceMode;
import qlocker.common.utils.SoundPlayer;

public class PasswordActivityKech extends Activity
    implements View.OnClickListener {

    /**
     * Non-null only while the gesture fallback icon is shown.
     */
    ImageView gestureIcon;
    
    /**
     * Its mode decides what entered digits do; it is switched to creation after a successful
     * gesture check.
     */
    PasscodeController passcodeController;
    
    /**
     * Null when sounds are disabled; onDestroy releases it only if set.
     */
    SoundPlayer soundPlayer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.password);
        // Reported to the caller unless a later setResult replaces it, so backing out counts as
        // cancelled.
        setResult(RESULT_CANCELED);
        // -1 when the extra is missing, which falls through to the finishing branch below.
        int passwordState = getIntent().getIntExtra("extra.PASSWORD_STATE", -1);
        // initialize view
        passcodeController = new PasscodeController(findViewById(ViewIds.root));
        // set up the flow for the requested state
        if (passwordState == 0) {
            // Length comes from settings, defaulting to 4. Prompts are given in order of use:
            // first entry, confirmation, then the failure message.
            passcodeController.startCreating(
                    SettingsActivity.getPasswordLength(this),
                    new PasswordConfirmListener(this),
                    new String[] {"Enter your new password", 
                                    "Re-enter your new password", 
                                    "Wrong password"});
        } else if (passwordState == 1) {
            // Set straight into the controller's mode field. The saved password and five prompts
            // cover checking the old password, then entering and confirming a new one.
            passcodeController.mode = new PasscodeReplaceMode(
                    passcodeController,
                    SettingsActivity.getPassword(this),
                    new PasswordConfirmListener(this),
                    new String[] {
                            "Enter your current password", 
                            "Wrong password",
                            "Enter your new password", 
                            "Re-enter your new password",
                            "Wrong password"
                    });
        } else if (passwordState == 21) {
            // Two prompts: the request, then the failure message.
            passcodeController.startVerifying(
                    SettingsActivity.getPassword(this),
                    new PasswordDoneListener(this),
                    new String[] { "Enter your current password", "Wrong password" });
        } else { // unsupported state
            finish();
            // Returning skips wiring the settings button and creating a sound player.
            return;
        }
        // setup the settings button
        findViewById(ViewIds.settings).setOnClickListener(this);
        // create sound worker, if sounds should be played
        if (SettingsSoundActivity.isSoundEnabled(this)) {
            soundPlayer = new SoundPlayer(this);
        }
    }

    /**
     * Puts the icon in the same RelativeLayout that holds the settings button.
     */
    final void addGestureIcon() {
        gestureIcon = addIconToLayout(
                (RelativeLayout) findViewById(ViewIds.settings).getParent(), DrawableIds.gesture);
        gestureIcon.setOnClickListener(this);
    }

    /**
     * Builds a 48dp square ImageView pinned to the bottom-right corner of the layout and adds it.
     * When the keypad icon setting is off, the view is still added and clickable but shows no
     * image. Callers keep the returned view to compare clicks against and to remove it later.
     */
    public static ImageView addIconToLayout(RelativeLayout layout, int resId) {
        Context context = layout.getContext();
        int size = (int) AppUtils.dpToPx(48.0F, context);
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        ImageView iconView = new ImageView(context);
        if (SettingsActivity.isKeypadIconEnabled(context)) {
            iconView.setImageResource(resId);
        }
        layout.addView(iconView, params);
        return iconView;
    }

    /**
     * Requires gestureIcon to be non-null; clearing the field lets addGestureIcon run again later.
     */
    final void removeGestureIcon() {
        ViewGroup icons = (ViewGroup) gestureIcon.getParent();
        icons.removeView(gestureIcon);
        gestureIcon = null;
    }

    @Override
    public void onClick(View v) {
        // Requests gesture verification in state 23; success comes back through onActivityResult
        // with code 51128.
        if (v == gestureIcon) {
            // verify with the gesture instead
            Intent intent = new Intent(this, GestureActivityKech.class);
            intent.putExtra("extra.GESTURE_STATE", 23);
            startActivityForResult(intent, 51128);
        } else if (v.getId() == ViewIds.settings) {
            // Uses the managed dialog API, which builds the dialog once through onCreateDialog
            // with this same id and reuses it afterwards.
            showDialog(60112);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel or an unrelated request leaves the current passcode flow unchanged.
        if (requestCode != 51128 || resultCode != RESULT_OK) {
            return;
        }
        // let the user create a new password
        passcodeController.startCreating(
                SettingsActivity.getPasswordLength(this),
                new PasswordConfirmListener(this),
                new String[] {"Enter your new password", 
                                "Re-enter your new password", 
                                "Wrong password"});
        // Once creation starts, the fallback icon is removed if it was added.
        if (gestureIcon != null) {
            removeGestureIcon();
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Returned as null for any id other than 60112.
        Dialog dialog = null;
        switch (id) {
            case 60112:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                // Html.fromHtml gives the title a smaller italic second line saying the length
                // applies only to the next new password.
                CharSequence title = Html.fromHtml(
                        "Password length<br/><small><i>Applies to next new password</i></small>");
                builder.setTitle(title);
                // Item positions map to lengths 4 through 8; PasswordDialogClickListener receives
                // the tapped position as the dialog item index.
                builder.setItems(buildLengthItems(), new PasswordDialogClickListener(this));
                dialog = builder.create();
                break;
        }
        return dialog;
    }

    /**
     * With minLength 4 and maxLength 8, difference is 4, so the array has five entries and index i
     * holds i + 4. For example, index 2 holds "6".
     */
    private static CharSequence[] buildLengthItems() {
        final int minLength = 4;
        final int maxLength = 8;
        final int difference = maxLength - minLength;
        // build items
        CharSequence[] options = new CharSequence[difference + 1];
        for (int i = 0; i <= difference; i++) {
            int length = i + minLength;
            options[i] = String.valueOf(length);
        }
        return options;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        
        // Released only if onCreate got far enough to create it.
        if (soundPlayer != null) {
            soundPlayer.release();
        }
    }
}
