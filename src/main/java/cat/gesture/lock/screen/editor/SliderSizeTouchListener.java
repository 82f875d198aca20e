/*
 * Steps the slider text size while a size button is held. Each press starts from the saved size,
 * each step changes it by 1 sp, and releasing the button saves it. Holding increase from 20 shows
 * 21, 22 and so on, and decrease never goes to zero or below.
 */
package cat.gesture.lock.screen.editor;

import android.util.TypedValue;
import android.view.View;

import cat.gesture.lock.screen.ViewIds;

final class SliderSizeTouchListener extends LongPressTouchListener {
    final SliderDialog owner;
    private float size;

    SliderSizeTouchListener(SliderDialog owner) {
        this.owner = owner;
    }

    @Override
    protected final void onPress(View target) {
        size = EditorPrefs.getSliderSize(owner.activity);
    }

    @Override
    protected final void onLongPress(View target) {
        int id = target.getId();
        if (id == ViewIds.msg_inc) {
            size += 1;
            owner.sliderView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        } else if (id == ViewIds.msg_dec) {
            size = EditorPrefs.decreaseSize(size);
            owner.sliderView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
    }

    @Override
    protected final void onRelease(View target) {
        EditorPrefs.saveFloat(owner.activity, "slider_size", size);
    }
}
