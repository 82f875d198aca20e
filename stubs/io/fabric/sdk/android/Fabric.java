package io.fabric.sdk.android;

import android.content.Context;

/**
 * Stand-in for the crash-reporting framework's entry point: it starts nothing and reports nothing.
 */
public final class Fabric {

    public static void with(Context context, Object... kits) {
    }
}
