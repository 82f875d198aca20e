/*
 * Settings screen with a banner ad. It installs the banner's content view and forwards resume,
 * pause and destroy to the AdView. It routes sound settings to the matching banner subclass and
 * adds an options menu whose pro item opens a market listing.
 */
package cat.gesture.lock.screen;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.gms.ads.AdView;
import com.utils.AppUtils;

import qlocker.common.free.BannerUtils;

public class SettingsActivityFreeKech extends SettingsActivity {

    /**
     * May be null if BannerUtils finds no ad view, so each lifecycle method checks it.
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
        // The ad is destroyed before the superclass teardown runs.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
    
    @Override
    protected final void openSoundSettings() {
        Intent intent = new Intent(this, SettingsSoundActivityFreeKech.class);
        startActivity(intent);
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item is reported handled, but only the pro item does anything.
        if (item.getItemId() == R.id.pro) {
            AppUtils.openMarket("com.example.snapphoto", this);
        }
        return true;
    }
    
}
