package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the ad library's banner view: a plain box that says it is an ad placeholder. No ad
 * is fetched, so destroy, pause and resume have nothing to do.
 */
public class AdView extends TextView {

    public AdView(Context context, String adUnitId) {
        super(context);
        setText("Ad placeholder");
        setGravity(Gravity.CENTER);
        setTextColor(Color.BLACK);
        setBackgroundColor(Color.LTGRAY);
        setMinHeight((int) (50 * context.getResources().getDisplayMetrics().density));
    }

    public void destroy() {
    }

    public void pause() {
    }

    public void resume() {
    }
}
