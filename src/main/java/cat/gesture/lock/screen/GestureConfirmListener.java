/*
 * Dialog click handler that, only for the positive button, starts GestureActivityKech for a result
 * with extra.GESTURE_STATE set to 0; negative or neutral clicks do nothing.
 */
package cat.gesture.lock.screen;

import android.content.DialogInterface;
import android.content.Intent;

final class GestureConfirmListener implements DialogInterface.OnClickListener {

    final SettingsActivity activity;

    GestureConfirmListener(SettingsActivity activity){
        this.activity = activity;
    }
    @Override
    public final void onClick(DialogInterface dialogInterface, int result) {
        if (result == DialogInterface.BUTTON_POSITIVE) {
            Intent intent = new Intent(activity, GestureActivityKech.class);
            intent.putExtra("extra.GESTURE_STATE", 0);

            // The result comes back to SettingsActivity with request code 512011, which differs
            // from the 512012 used by the password dialog.
            this.activity.startActivityForResult(intent, 512011);
        }
    }
}
