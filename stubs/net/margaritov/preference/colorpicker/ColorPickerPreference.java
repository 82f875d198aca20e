package net.margaritov.preference.colorpicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.Preference;
import android.util.AttributeSet;

/**
 * Stand-in for the colour picker library's preference: a click opens the picker dialog b with the
 * stored colour, and the colour picked is stored as an int under the preference's key.
 */
public class ColorPickerPreference extends Preference implements d {

    public ColorPickerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        return a.getColor(index, 0);
    }

    @Override
    protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
        if (!restorePersistedValue) {
            persistInt((Integer) defaultValue);
        }
    }

    @Override
    protected void onClick() {
        b dialog = new b(getContext(), getPersistedInt(0), String.valueOf(getTitle()));
        dialog.d = this;
        dialog.show();
    }

    @Override
    public void a(int color) {
        persistInt(color);
        notifyChanged();
    }
}
