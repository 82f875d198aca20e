package qlocker.common.utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The date formats the user can choose from. A format is picked by its index, which the editor
 * stores as a decimal string.
 */
public final class DateFormats {

    private static final String[] PATTERNS = {
            "EEEE, MMMM d",
            "EEE, MMM d",
            "MMMM d, yyyy",
            "d MMMM yyyy",
            "MM/dd/yyyy",
            "dd/MM/yyyy",
            "yyyy-MM-dd",
    };

    private DateFormats() {
    }

    /**
     * Today's date written in each format, in index order, for the user to choose from.
     */
    public static String[] getFormats(Context context) {
        Date now = new Date();
        String[] formats = new String[PATTERNS.length];
        for (int i = 0; i < PATTERNS.length; i++) {
            formats[i] = format(context, i, now);
        }
        return formats;
    }

    /**
     * Writes date in the format at index, in the locale of the context's configuration.
     */
    public static String format(Context context, int index, Date date) {
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        return new SimpleDateFormat(PATTERNS[index], locale).format(date);
    }
}
