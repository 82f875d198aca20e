/*
 * Dialog for editing the lock screen's slider message, the TextView found in the activity under
 * ViewIds.slider. Text edits are saved when the keyboard's Done action fires. Color is chosen
 * through a ColorPickerDialog, and SliderSizeTouchListener steps the size from the two size
 * buttons. The center buttons apply layout rules to the live view, record msg_h or msg_v and
 * remove the matching stored coordinate. PositionSaver does the reverse after a drag.
 */
package cat.gesture.lock.screen.editor;

import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import net.margaritov.preference.colorpicker.ColorPickerDialog;

import cat.gesture.lock.screen.LayoutIds;
import cat.gesture.lock.screen.ResourceStrings;
import cat.gesture.lock.screen.SettingsActivity;
import cat.gesture.lock.screen.ViewIds;

public final class SliderDialog extends PositionDialog implements View.OnClickListener,
        TextView.OnEditorActionListener {

    EditorActivity activity;
    TextView sliderView;

    public SliderDialog(EditorActivity activity, View anchor) {
        super(activity, anchor);
        this.activity = activity;
        sliderView = (TextView) activity.findViewById(ViewIds.slider);
        // The window resizes to make room for the keyboard, and the keyboard is not shown when the
        // dialog opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    protected final View createContentView() {
        View root = View.inflate(activity, LayoutIds.edit_slider, null);

        EditText editor = (EditText) root.findViewById(ViewIds.slider);
        if (SettingsActivity.isGestureEnabled(activity)) {
            editor.setHint(ResourceStrings.default_slider_message_gesture);
        } else {
            editor.setHint(ResourceStrings.default_slider_message_slide);
        }
        // A null stored message leaves the field empty, so the hint shows the default text.
        editor.setText(EditorPrefs.getSliderMessage(activity));
        editor.setOnEditorActionListener(this);

        root.findViewById(ViewIds.msg_color).setOnClickListener(this);
        root.findViewById(ViewIds.msg_center_h).setOnClickListener(this);
        root.findViewById(ViewIds.msg_center_v).setOnClickListener(this);
        // A single listener serves both size buttons and tells them apart by view id.
        SliderSizeTouchListener sizeListener = new SliderSizeTouchListener(this);
        root.findViewById(ViewIds.msg_dec).setOnTouchListener(sizeListener);
        root.findViewById(ViewIds.msg_inc).setOnTouchListener(sizeListener);

        return root;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            EditorPrefs.saveString(activity, "slider_message", v.getText().toString());
            // The text is read back through the default-aware getter, so saving an empty string
            // shows the default message on the slider.
            sliderView.setText(EditorPrefs.getSliderMessageOrDefault(activity));
        }
        // Returning false leaves the Done action to its default handling.
        return false;
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.msg_color) {
            ColorPickerDialog colorPickerDialog = new ColorPickerDialog(activity,
                    sliderView.getCurrentTextColor(), activity.getString(ResourceStrings.slider_color));
            colorPickerDialog.setOnColorChangedListener(new SliderColorListener(this));
            colorPickerDialog.show();
        } else if (id == ViewIds.msg_center_h) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) sliderView.getLayoutParams();
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            sliderView.setLayoutParams(lp);
            SharedPreferences.Editor editor = SettingsActivity.getUiPrefs(activity).edit();
            // msg_x is removed so a stored drag position no longer overrides horizontal centering;
            // the vertical branch does the same with msg_y.
            editor.putBoolean("msg_h", true);
            editor.remove("msg_x");
            editor.commit();
        } else if (id == ViewIds.msg_center_v) {
            EditorPrefs.centerVertically(sliderView);
            SharedPreferences.Editor editor = SettingsActivity.getUiPrefs(activity).edit();
            editor.putBoolean("msg_v", true);
            editor.remove("msg_y");
            editor.commit();
        }
    }
}
