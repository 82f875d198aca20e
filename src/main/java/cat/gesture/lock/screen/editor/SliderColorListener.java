/*
 * Applies a picked color to the live slider text at once and saves it under slider_color, so the
 * preview and the stored setting match.
 */
package cat.gesture.lock.screen.editor;

import net.margaritov.preference.colorpicker.ColorPickerDialog;

final class SliderColorListener implements ColorPickerDialog.OnColorChangedListener {
    final SliderDialog owner;

    SliderColorListener(SliderDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onColorChanged(int color) {
        owner.sliderView.setTextColor(color);
        EditorPrefs.saveInt(owner.activity, "slider_color", color);
    }
}
