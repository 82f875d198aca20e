package com.storage.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Named files in the app's own files folder, and small text values kept in them.
 */
public final class GestureFileStorage {

    public static File getFile(String name, Context context) {
        return new File(context.getFilesDir(), name);
    }

    /** The value last written under name, or null when none was. */
    public static String readValue(String name, Context context) throws IOException {
        File file = getFile(name, context);
        if (!file.exists()) {
            return null;
        }
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    public static void writeValue(String value, String name, Context context) throws IOException {
        try (OutputStream out = new FileOutputStream(getFile(name, context))) {
            out.write(value.getBytes(StandardCharsets.UTF_8));
        }
    }

    public static void delete(String name, Context context) {
        getFile(name, context).delete();
    }
}
