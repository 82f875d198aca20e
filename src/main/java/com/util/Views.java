package com.util;

import android.content.Context;
import android.view.View;

/**
 * Small view helpers.
 */
public final class Views {

    public static View inflate(int layoutId, Context context) {
        return View.inflate(context, layoutId, null);
    }

    /** Visible, or gone so that it takes no room. */
    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
