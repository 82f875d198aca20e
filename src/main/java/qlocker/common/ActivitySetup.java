package qlocker.common;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

/**
 * Window setup shared by the full-screen screens: no title bar and a full-screen window. Call it
 * before setContentView.
 */
public final class ActivitySetup {

    private ActivitySetup() {
    }

    public static void apply(Activity activity) {
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
