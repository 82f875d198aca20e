package qlocker.common.free;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import cat.gesture.lock.screen.ViewIds;

/**
 * Puts an ad banner under a list activity's list.
 */
public final class BannerUtils {

    private BannerUtils() {
    }

    /**
     * Takes the activity's android.R.id.list out of its parent and returns a new content view with
     * the list on top and the banner below it. Pass the result to setContentView.
     */
    public static View createContentView(Activity activity, String adUnitId) {
        View list = activity.findViewById(android.R.id.list);
        ((ViewGroup) list.getParent()).removeView(list);

        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(list, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        AdView adView = new AdView(activity, adUnitId);
        adView.setId(ViewIds.admob_banner);
        layout.addView(adView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    /**
     * The banner of a content view made by createContentView.
     */
    public static AdView getAdView(Activity activity) {
        return (AdView) activity.findViewById(ViewIds.admob_banner);
    }
}
