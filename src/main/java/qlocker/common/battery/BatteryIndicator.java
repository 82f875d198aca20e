package qlocker.common.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

/**
 * Keeps a BatteryView showing the battery's level and whether it is plugged in, from the
 * ACTION_BATTERY_CHANGED broadcasts received between start and stop.
 */
public class BatteryIndicator {

    public final BatteryView view;
    private boolean started;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            show(intent);
        }
    };

    public BatteryIndicator(BatteryView view) {
        this.view = view;
    }

    /**
     * Registers for battery changes and shows the last known state at once; does nothing when
     * already started.
     */
    public void start() {
        if (started) {
            return;
        }
        started = true;
        Intent sticky = view.getContext().registerReceiver(receiver,
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // Null until the system has sent a battery broadcast.
        if (sticky != null) {
            show(sticky);
        }
    }

    /**
     * Unregisters; does nothing when not started.
     */
    public void stop() {
        if (started) {
            view.getContext().unregisterReceiver(receiver);
            started = false;
        }
    }

    private void show(Intent intent) {
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        boolean plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
        view.setBattery(level * 100 / scale, plugged);
    }
}
