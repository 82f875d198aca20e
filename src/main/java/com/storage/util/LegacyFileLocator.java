package com.storage.util;

import android.content.Context;

import java.io.File;

/**
 * Where older versions kept their files: the app's data folder itself, above files/.
 */
public final class LegacyFileLocator {

    public static File getFile(String name, Context context) {
        return new File(context.getFilesDir().getParentFile(), name);
    }
}
