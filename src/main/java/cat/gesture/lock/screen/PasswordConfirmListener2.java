/*
 * Dialog click handler that, only for the positive button, starts PasswordActivityKech for a
 * result with extra.PASSWORD_STATE set to 0; other buttons do nothing.
 */
package cat.gesture.lock.screen;

import android.content.DialogInterface;
import android.content.Intent;

final class PasswordConfirmListener2 implements DialogInterface.OnClickListener {

    final SettingsActivity activity;

    PasswordConfirmListener2(SettingsActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int result) {
        if (result == DialogInterface.BUTTON_POSITIVE) {
            Intent intent = new Intent(activity, PasswordActivityKech.class);
            intent.putExtra("extra.PASSWORD_STATE", 0);
            // The result comes back to SettingsActivity with request code 512012, which differs
            // from the 512011 used by the gesture dialog.
            this.activity.startActivityForResult(intent, 512012);
        }
    }
}
