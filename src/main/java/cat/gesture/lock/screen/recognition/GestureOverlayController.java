/*
 * Connects a GestureOverlayView to the current gesture mode. Each completed gesture goes to
 * state.matches, and then the mode's onAccepted or onRejected runs. That call reports to a
 * ModeListener and may replace state with the next mode, as CreateMode does by installing a
 * RedrawMode. startCreating or startRedrawing must run before the first gesture, since
 * onGesturePerformed dereferences state without a null check. The title and subtitle views are
 * optional; the overlay view must exist in the root view.
 */
package cat.gesture.lock.screen.recognition;

import android.gesture.Gesture;
import android.gesture.GestureOverlayView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.CycleInterpolator;
import android.widget.TextView;

import cat.gesture.lock.screen.AnimIds;
import cat.gesture.lock.screen.SettingsActivity;
import cat.gesture.lock.screen.ViewIds;

public final class GestureOverlayController implements GestureOverlayView.OnGesturePerformedListener, GestureOverlayView.OnGesturingListener {

    /**
     * Public and reassigned by the modes themselves, so each gesture is judged by whatever mode
     * the previous gesture left in place.
     */
    public GestureMode state;

    /**
     * May be null when the layout lacks the view; the modes check it before setting a title.
     */
    TextView titleView;
    GestureOverlayView overlay;
    private TextView subtitleView;

    /**
     * The constructor looks up the views in rootView; if gestures_overlay is missing, overlay is
     * null and the next line throws.
     */
    public GestureOverlayController(View rootView){
        titleView = (TextView)rootView.findViewById(ViewIds.title);
        subtitleView = (TextView)rootView.findViewById(ViewIds.subtitle);
        overlay = (GestureOverlayView) rootView.findViewById(ViewIds.gestures_overlay);
        // The stroke color is read from SettingsActivity.getGestureColor only here, so a color
        // change applies only to a newly built controller.
        overlay.setGestureColor(SettingsActivity.getGestureColor(overlay.getContext()));
        overlay.addOnGesturingListener(this);
        overlay.addOnGesturePerformedListener(this);
    }

    @Override
    public final void onGesturingStarted(GestureOverlayView gestureOverlayView) {
        // Clearing the hint when drawing starts removes the previous error message; because the
        // string is empty, no shake animation runs.
        setHint("");
    }

    @Override
    public final void onGesturingEnded(GestureOverlayView gestureOverlayView) {
    }

    @Override
    public final void onGesturePerformed(GestureOverlayView gestureOverlayView, Gesture gesture) {
        // Exactly one of the two callbacks runs per gesture, chosen by the current mode.
        if (state.matches(gesture)) {
            state.onAccepted(gesture);
        } else {
            state.onRejected();
        }
    }

    /**
     * Starts a fresh flow; the CreateMode constructor also clears the hint and resets gesture_temp
     * from the bundled resource.
     */
    public final void startCreating(ModeListener listener){
        this.state = new CreateMode(this, listener);
    }

    /**
     * Checks gestures against the saved library and its stored stroke count.
     */
    public final void startRedrawing(ModeListener listener){
        this.state = new RedrawMode(this, listener);
    }

    /**
     * Does nothing when there is no subtitle view.
     */
    void setHint(String hint) {
        if(subtitleView != null) {
            subtitleView.setText(hint);
            // Only a non-empty hint shakes, so clearing the hint is silent.
            if (!hint.isEmpty()) {
                Animation animation = AnimationUtils.loadAnimation(subtitleView.getContext(), AnimIds.shake);
                // CycleInterpolator(5) repeats the loaded shake animation five times over its
                // duration.
                animation.setInterpolator(new CycleInterpolator(5));
                subtitleView.startAnimation(animation);
            }
        }
    }



}
