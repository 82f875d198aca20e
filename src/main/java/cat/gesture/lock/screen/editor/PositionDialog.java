/*
 * Base for the editor's floating dialogs, which sit next to the view they edit. The subclass
 * supplies the content, and onCreate makes it full-width and vertically draggable through
 * DialogDragListener. When shown, the dialog highlights its anchor and places itself below or
 * above it; dismissing it removes the highlight. If the anchor is null, the dialog keeps its
 * default position.
 */
package cat.gesture.lock.screen.editor;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cat.gesture.lock.screen.DrawableIds;
import qlocker.common.utils.PreferenceUtils;

public abstract class PositionDialog extends Dialog implements DialogInterface.OnDismissListener,
        DialogInterface.OnShowListener {

    protected abstract View createContentView();

    View anchor;

    public PositionDialog(Context context, View anchor) {
        super(context);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Without dimming, the screen behind stays fully visible, so live changes to the anchor
        // remain in view.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setCanceledOnTouchOutside(true);
        setOnShowListener(this);
        setOnDismissListener(this);

        this.anchor = anchor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = createContentView();
        contentView.setOnTouchListener(new DialogDragListener(this));
        setContentView(contentView);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        getWindow().setAttributes(params);
    }

    @Override
    public void onShow(DialogInterface dialog) {
        PositionDialog.setHighlighted(anchor, true);
        if (anchor != null) {
            getWindow().setGravity(Gravity.TOP);
            WindowManager.LayoutParams params = getWindow().getAttributes();
            // Picks the side with more room inside the anchor's parent and prefers below on a tie.
            // With a parent 1000 px tall and an anchor spanning 300 to 400, the 600 px below beats
            // the 300 px above, so y becomes 400.
            if (((View) anchor.getParent()).getHeight() - anchor.getBottom() >= anchor.getTop()) {
                // Open the dialog under the anchor
                params.y = anchor.getBottom();
            } else {
                // Open dialog above the anchor
                params.y =
                        anchor.getTop()
                                - getWindow().getDecorView().getHeight();
            }
            // && binds tighter than ||, so from KitKat on the status bar height is always
            // subtracted, while on Jelly Bean it is subtracted only when the show_status_bar
            // preference is off.
            if (Build.VERSION_CODES.KITKAT <= Build.VERSION.SDK_INT
                    || Build.VERSION_CODES.JELLY_BEAN <= Build.VERSION.SDK_INT
                    && !PreferenceUtils.getBoolean(getContext(), "show_status_bar", true)) {
                Resources resources = getContext().getResources();
                // getIdentifier returns 0 when the platform has no such dimen, and then nothing is
                // subtracted.
                int statusBarHeight = resources.getIdentifier("status_bar_height", "dimen", "android");
                if (statusBarHeight > 0) {
                    statusBarHeight = resources.getDimensionPixelSize(statusBarHeight);
                } else {
                    statusBarHeight = 0;
                }

                params.y -= statusBarHeight;
            }
            getWindow().setAttributes(params);
        }
    }

    public static void setHighlighted(View view, boolean highlighted) {
        if (view == null)
            return;
        if (highlighted) {
            view.setBackgroundResource(DrawableIds.highlight);
        } else {
            view.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        PositionDialog.setHighlighted(anchor, false);
    }

}
