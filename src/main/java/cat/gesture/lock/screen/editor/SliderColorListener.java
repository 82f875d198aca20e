package cat.gesture.lock.screen.editor;

final class SliderColorListener implements net.margaritov.preference.colorpicker.d {
    final SliderDialog owner;

    SliderColorListener(SliderDialog owner) {
        this.owner = owner;
    }

    /**
     * Applies the picked color to the slider preview and saves it as slider_color.
     */
    @Override
    public final void a(int color) {
        owner.sliderView.setTextColor(color);
        EditorPrefs.saveInt(owner.activity, "slider_color", color);
    }
}
