package net.margaritov.preference.colorpicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * Stand-in for the colour picker library's dialog: red, green and blue sliders set from the colour
 * it is opened with, a swatch of the colour so far, and an OK button that hands the colour to its
 * listener.
 */
public class ColorPickerDialog extends Dialog
        implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {

    /** Receives the colour the user picked. */
    public interface OnColorChangedListener {
        void onColorChanged(int color);
    }

    private OnColorChangedListener listener;

    private final SeekBar[] channels = new SeekBar[3];
    private final View swatch;
    private final int alpha;

    public ColorPickerDialog(Context context, int color, String title) {
        super(context);
        setTitle(title);
        alpha = Color.alpha(color);
        int[] values = {Color.red(color), Color.green(color), Color.blue(color)};
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        swatch = new View(context);
        layout.addView(swatch, LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (48 * context.getResources().getDisplayMetrics().density));
        for (int i = 0; i < channels.length; i++) {
            channels[i] = new SeekBar(context);
            channels[i].setMax(255);
            channels[i].setProgress(values[i]);
            channels[i].setOnSeekBarChangeListener(this);
            layout.addView(channels[i]);
        }
        Button ok = new Button(context);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(this);
        layout.addView(ok);
        setContentView(layout);
        swatch.setBackgroundColor(getColor());
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    /** The colour the sliders show now. */
    public int getColor() {
        return Color.argb(alpha, channels[0].getProgress(), channels[1].getProgress(),
                channels[2].getProgress());
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        swatch.setBackgroundColor(getColor());
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onColorChanged(getColor());
        }
        dismiss();
    }
}
