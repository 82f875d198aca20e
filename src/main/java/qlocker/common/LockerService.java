package qlocker.common;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import cat.gesture.lock.screen.DrawableIds;
import cat.gesture.lock.screen.LayoutIds;
import cat.gesture.lock.screen.ResourceStrings;

import qlocker.common.utils.PreferenceUtils;

/**
 * While running, puts the lock screen up in a full-screen overlay window each time the screen goes
 * off, and shows an ongoing notification when the "notification" setting is on. The one lock
 * screen that is up is kept in static fields.
 */
public class LockerService extends Service {

    private static final int NOTIFICATION_ID = 1;
    private static final String CHANNEL_ID = "locker";

    private static WindowManager sWindowManager;
    private static LockerBase sLocker;
    private static UnlockAnimator sAnimator;

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                onScreenOff();
            } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
                if (sLocker != null) {
                    sLocker.onScreenOn();
                }
            } else {
                updateNotification();
            }
        }
    };

    /** Starts the service. byUser is accepted for the callers; the service acts the same. */
    public static void start(Context context, boolean byUser) {
        context.startService(new Intent(context, LockerService.class));
    }

    /** Takes down a lock screen that is up and stops the service. */
    public static void stop(Context context, boolean byUser) {
        unlock(context, false);
        context.stopService(new Intent(context, LockerService.class));
    }

    /** Starts the service with an action that puts the lock screen up at once. */
    public static void lockNow(Context context) {
        context.startService(new Intent(getLockAction(context), null, context, LockerService.class));
    }

    /**
     * Takes the lock screen down, after the locker's unlock animation when animate is true. Calls
     * while the animation plays are ignored, unless animate is false.
     */
    public static void unlock(final Context context, boolean animate) {
        if (sLocker == null) {
            return;
        }
        if (!animate) {
            if (sAnimator != null) {
                sAnimator.cancel();
            }
            removeLockScreen(context);
        } else if (sAnimator == null) {
            sAnimator = sLocker.getUnlockAnimator();
            sAnimator.start(() -> removeLockScreen(context));
        }
    }

    /** The broadcast that makes the running service show or drop its notification. */
    public static String getNotificationAction(Context context) {
        return context.getPackageName() + ".action.NOTIFICATION";
    }

    private static String getLockAction(Context context) {
        return context.getPackageName() + ".action.LOCK_NOW";
    }

    private static void showLockScreen(Context context) {
        if (sLocker != null) {
            return;
        }
        ViewGroup root = (ViewGroup) View.inflate(context, LayoutIds.locker, null);
        try {
            sLocker = (LockerBase) Class.forName(context.getString(ResourceStrings.locker))
                    .getConstructor(ViewGroup.class).newInstance(root);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                        | WindowManager.LayoutParams.FLAG_FULLSCREEN,
                PixelFormat.TRANSLUCENT);
        sWindowManager = context.getSystemService(WindowManager.class);
        sWindowManager.addView(root, params);
    }

    private static void removeLockScreen(Context context) {
        LockerBase locker = sLocker;
        sWindowManager.removeView(locker.getRoot());
        sWindowManager = null;
        sLocker = null;
        sAnimator = null;
        locker.recycle();
        // A lock screen put up by lockNow while the locker is off must not leave the service on.
        if (!PreferenceUtils.getBoolean(context, "enable_locker", false)) {
            context.stopService(new Intent(context, LockerService.class));
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(getNotificationAction(this));
        registerReceiver(mReceiver, filter, RECEIVER_NOT_EXPORTED);
        getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel(
                CHANNEL_ID, getApplicationInfo().loadLabel(getPackageManager()),
                NotificationManager.IMPORTANCE_LOW));
        updateNotification();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            // A sticky restart by the system: the phone stays locked, and Locker skips the lock
            // sound once while restarting_by_system is non-zero.
            getSharedPreferences("ui", MODE_PRIVATE).edit()
                    .putLong("restarting_by_system", System.currentTimeMillis()).commit();
            showLockScreen(this);
        } else if (getLockAction(this).equals(intent.getAction())) {
            showLockScreen(this);
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        unlock(this, false);
        unregisterReceiver(mReceiver);
        getSystemService(NotificationManager.class).cancel(NOTIFICATION_ID);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** A screen going off cancels an unlock animation and puts the lock screen up. */
    private void onScreenOff() {
        if (sAnimator != null) {
            sAnimator.cancel();
            sAnimator = null;
        }
        showLockScreen(this);
        sLocker.onScreenOff();
    }

    private void updateNotification() {
        NotificationManager manager = getSystemService(NotificationManager.class);
        if (PreferenceUtils.getBoolean(this, "notification", false)) {
            Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            Notification notification = new Notification.Builder(this, CHANNEL_ID)
                    .setSmallIcon(DrawableIds.ic_stat_notification)
                    .setContentTitle(getApplicationInfo().loadLabel(getPackageManager()))
                    .setContentIntent(PendingIntent.getActivity(this, 0, intent,
                            PendingIntent.FLAG_IMMUTABLE))
                    .setOngoing(true)
                    .build();
            manager.notify(NOTIFICATION_ID, notification);
        } else {
            manager.cancel(NOTIFICATION_ID);
        }
    }
}
