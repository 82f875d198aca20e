/*
 * Sound settings screen with a banner ad. setupContentView installs the banner layout after the
 * preferences load, and the AdView follows resume, pause and destroy.
 */
package cat.gesture.lock.screen;

import com.google.android.gms.ads.AdView;

import qlocker.common.free.BannerUtils;

public class SettingsSoundActivityFreeKech extends SettingsSoundActivity {

    /**
     * Null-checked in each lifecycle method in case no AdView was found.
     */
    private AdView adView;

    @Override
    protected final void setupContentView() {
        setContentView(BannerUtils.createContentView(this, "ca-app-pub-0000000000000000/0000000000"));
        adView = BannerUtils.getAdView(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
    
}
