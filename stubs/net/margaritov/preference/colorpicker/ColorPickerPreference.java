package net.margaritov.preference.colorpicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.Preference;
import android.util.AttributeSet;

/**
 * Stand-in for the colour picker library's preference: a click opens the picker dialog with the
 * stored colour, and the colour picked is stored as an int under the preference's key.
 */
public class ColorPickerPreference extends Preference
        implements ColorPickerDialog.OnColorChangedListener {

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
        ColorPickerDialog dialog = new ColorPickerDialog(getContext(), getPersistedInt(0),
                String.valueOf(getTitle()));
        dialog.setOnColorChangedListener(this);
        dialog.show();
    }

    @Override
    public void onColorChanged(int color) {
        persistInt(color);
        notifyChanged();
    }
}
