package qlocker.common.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Shows the current time and date in two text views and keeps them current, through the system's
 * minute tick and time and time zone changes, between start and stop.
 */
public class ClockViews {

    private final TextView time;
    private final TextView date;
    private boolean is24Hour;
    private int dateFormat;
    private boolean started;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            show();
        }
    };

    /**
     * dateFormat is the decimal string of an index into DateFormats.getFormats.
     */
    public ClockViews(TextView time, boolean is24Hour, TextView date, String dateFormat) {
        this.time = time;
        this.is24Hour = is24Hour;
        this.date = date;
        this.dateFormat = Integer.parseInt(dateFormat);
    }

    /**
     * Shows the time and date now and updates them until stop. Calling it again while started
     * only shows them again.
     */
    public void start() {
        if (!started) {
            IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);
            filter.addAction(Intent.ACTION_TIME_CHANGED);
            filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
            time.getContext().registerReceiver(receiver, filter);
            started = true;
        }
        show();
    }

    /**
     * Stops the updates; does nothing when not started.
     */
    public void stop() {
        if (started) {
            time.getContext().unregisterReceiver(receiver);
            started = false;
        }
    }

    public void setTimeFormat(boolean is24Hour) {
        this.is24Hour = is24Hour;
        show();
    }

    public void setDateFormat(String index) {
        dateFormat = Integer.parseInt(index);
        show();
    }

    private void show() {
        Date now = new Date();
        String pattern = is24Hour ? "HH:mm" : "h:mm";
        time.setText(new SimpleDateFormat(pattern, Locale.getDefault()).format(now));
        date.setText(DateFormats.format(date.getContext(), dateFormat, now));
    }
}
