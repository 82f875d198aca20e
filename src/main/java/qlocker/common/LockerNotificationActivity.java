package qlocker.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import qlocker.common.utils.NotificationUtils;

/**
 * Turns the ongoing notification off, tells the running LockerService, and finishes. It has no
 * layout.
 */
public class LockerNotificationActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NotificationUtils.setEnabled(this, false);
        sendBroadcast(new Intent(LockerService.getNotificationAction(this)));
        finish();
    }
}
