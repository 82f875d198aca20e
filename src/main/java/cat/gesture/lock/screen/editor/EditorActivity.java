/*
 * Runs the layout editor. It builds the time/date block, the slider message and an optional
 * battery indicator from saved UI preferences, then makes each one draggable and tappable. Each
 * item gets a ViewDragListener with a GestureDetector, whose TapDialogListener is given a dialog
 * id, plus a drag-end listener that saves the new position. The settings menu passes those same
 * ids to showDialog, and onCreateDialog turns them into edit dialogs. The static init and create
 * helpers take only a root view, and the clock and battery updates are started in onResume and
 * stopped in onPause.
 */
package cat.gesture.lock.screen.editor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cat.gesture.lock.screen.LayoutIds;
import cat.gesture.lock.screen.SettingsActivity;
import cat.gesture.lock.screen.StyleIds;
import cat.gesture.lock.screen.ViewIds;

import com.utils.AppUtils;

import qlocker.common.ActivitySetup;
import qlocker.common.battery.BatteryIndicator;
import qlocker.common.battery.BatteryView;
import qlocker.common.bg.BackgroundActivity;
import qlocker.common.bg.PhotoView;
import qlocker.common.utils.ClockViews;

public class EditorActivity extends Activity implements View.OnClickListener {

	ClockViews clockViews;
	/**
	 * Null when the indicator was hidden at creation; BatteryEditDialog fills it in if the user
	 * turns the indicator on later.
	 */
	BatteryIndicator batteryView;
	/**
	 * Wires the three editable items with their dialog ids: 601241 date/time, 601242 slider and
	 * 60323 battery. These match the cases in onCreateDialog.
	 */
	@Override
	@SuppressLint("ClickableViewAccessibility")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivitySetup.apply(this);
		setContentView(LayoutIds.editor);

		RelativeLayout root = (RelativeLayout) findViewById(ViewIds.root);
		clockViews = initClockViews(root);

        View dateTime = root.findViewById(ViewIds.dt);
        GestureDetector gestureDetector = new GestureDetector(this, new TapDialogListener(this, 601241));
        ViewDragListener dragListener = new ViewDragListener(this, gestureDetector, new DateTimeDragSaveListener(this));
        dateTime.setOnTouchListener(dragListener);

        View slider = root.findViewById(ViewIds.slider);
        gestureDetector = new GestureDetector(this, new TapDialogListener(this, 601242));
        dragListener = new ViewDragListener(this, gestureDetector, new PositionSaver(this));
        slider.setOnTouchListener(dragListener);

        batteryView = initBatteryView(root);
        // No indicator was created when it is hidden, so there is nothing to wire.
        if (batteryView != null) {
            gestureDetector = new GestureDetector(this, new TapDialogListener(this, 60323));
            dragListener = new ViewDragListener(this, gestureDetector, new BatteryDragSaveListener(this));
            batteryView.view.setOnTouchListener(dragListener);
        }

        root.findViewById(ViewIds.settings).setOnClickListener(this);

		PhotoView background = (PhotoView) root.findViewById(ViewIds.background);
		BackgroundActivity.applyBackground(background);

        SharedPreferences prefs = SettingsActivity.getUiPrefs(this);
		// The help dialog opens on every start until its OK button saves edit_help_shown.
		if (!prefs.getBoolean("edit_help_shown", false)) {
			showDialog(60128);
		}
    }

	/**
	 * Applies the saved colors, sizes and positions to the views under root. A missing color
	 * defaults to white.
	 */
	public static ClockViews initClockViews(final View root) {
		Context context = root.getContext();
		TextView timeView = (TextView) root.findViewById(ViewIds.time);
		timeView.setTextColor(SettingsActivity.getUiPrefs(context).getInt("time_color", Color.WHITE));
		timeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, EditorPrefs.getTimeSize(context));
		TextView dateView = (TextView) root.findViewById(ViewIds.date);
		dateView.setTextColor(SettingsActivity.getUiPrefs(context).getInt("date_color", Color.WHITE));
		dateView.setTextSize(TypedValue.COMPLEX_UNIT_SP, EditorPrefs.getDateSize(context));

        View dateTime = root.findViewById(ViewIds.dt);
        // Done before the saved margins and rules are applied, for both this block and the slider
        // below.
        clearRightMargin(dateTime);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) dateTime.getLayoutParams();
        SharedPreferences prefs = SettingsActivity.getUiPrefs(dateTime.getContext());
        // Horizontal position is the saved left margin if present, otherwise centered. Vertical
        // position uses the saved top margin, then the dt_v centering flag, then a default 80dp
        // from the top.
        if (prefs.contains("dt_x"))
            layoutParams.leftMargin = prefs.getInt("dt_x", 0);
        else
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        if (prefs.contains("dt_y"))
            layoutParams.topMargin = prefs.getInt("dt_y", 0);
        else if (prefs.contains("dt_v"))
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        else
            layoutParams.topMargin = (int) AppUtils.dpToPx(80, dateTime.getContext());

		TextView slider = (TextView) root.findViewById(ViewIds.slider);
		slider.setText(EditorPrefs.getSliderMessageOrDefault(context));
		slider.setTextColor(SettingsActivity.getUiPrefs(context).getInt("slider_color", Color.WHITE));
		slider.setTextSize(TypedValue.COMPLEX_UNIT_SP, EditorPrefs.getSliderSize(context));

        clearRightMargin(slider);
        layoutParams = (RelativeLayout.LayoutParams) slider.getLayoutParams();
        prefs = SettingsActivity.getUiPrefs(slider.getContext());
        // Same order as the date/time block, but the slider's default places it 80dp above the
        // parent's bottom edge.
        if (prefs.contains("msg_x"))
            layoutParams.leftMargin = prefs.getInt("msg_x", 0);
        else
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        if (prefs.contains("msg_y"))
            layoutParams.topMargin = prefs.getInt("msg_y", 0);
        else if (prefs.contains("msg_v"))
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        else {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.bottomMargin = (int) AppUtils.dpToPx(80, slider.getContext());
        }

		// The returned ClockViews drives the time and date text; onResume and onPause start and
		// stop it.
		return new ClockViews(timeView, EditorPrefs.isTimeFormat(context), dateView, EditorPrefs.getDateFormat(context));
	}

    private static void clearRightMargin(View view) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
        lp.rightMargin = Integer.MIN_VALUE;
        view.setLayoutParams(lp);
    }


    /**
     * Returns null when the indicator is hidden, so callers must check; onCreate, isBatteryShown
     * and getBatteryView do.
     */
    public static BatteryIndicator initBatteryView(RelativeLayout root) {
		return EditorPrefs.isBatteryShown(root.getContext()) ? createBatteryView(root) : null;
	}

	/**
	 * Inserting at index 1 puts the indicator just above the root's first child in drawing order.
	 * Without battery_y it is aligned to the bottom edge; a missing battery_x means leftMargin 0.
	 */
	static BatteryIndicator createBatteryView(RelativeLayout root) {
		BatteryView batteryView = new BatteryView(root.getContext());
		// The 8dp padding is applied on all four sides, which enlarges the view's touch area
		// around the indicator.
		int p = (int) AppUtils.dpToPx(8, root.getContext());
		batteryView.setPadding(p, p, p, p);
		root.addView(batteryView, 1);

		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) batteryView.getLayoutParams();
        SharedPreferences prefs = SettingsActivity.getUiPrefs(batteryView.getContext());
        layoutParams.leftMargin = prefs.getInt("battery_x", 0);
        if (prefs.contains("battery_y"))
            layoutParams.topMargin = prefs.getInt("battery_y", 0);
        else
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

		batteryView.setBatterySize(EditorPrefs.getBatterySize(batteryView.getContext()));
		return new BatteryIndicator(batteryView);
	}

    /**
     * From Honeycomb on, the settings button opens a popup menu anchored to it; earlier versions
     * fall back to the options menu built in onCreateOptionsMenu.
     */
    @SuppressLint("NewApi")
	public void onClick(View v) {
        if (v.getId() == ViewIds.settings) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                PopupMenu menu = new PopupMenu(this, v);
                getMenuInflater().inflate(StyleIds.editor, menu.getMenu());
                menu.setOnMenuItemClickListener(new EditorMenuClickListener(this));
                menu.show();
            }
            else
                openOptionsMenu();
        }
	}

	/**
	 * Maps menu item ids to the same dialog ids the tap listeners use; ids that match none are
	 * ignored.
	 */
	void handleMenuItem(MenuItem item) {
        int id = item.getItemId();
		if (id == ViewIds.dt)
			showDialog(601241);
		else if (id == ViewIds.slider)
			showDialog(601242);
		else if (id == ViewIds.battery)
			showDialog(60323);
        else if (id == ViewIds.help)
			showDialog(60128);
	}

	/**
	 * Inflates the editor menu only before Honeycomb; later versions use the popup in onClick
	 * instead.
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			super.onCreateOptionsMenu(menu);
			getMenuInflater().inflate(StyleIds.editor, menu);
			return true;
		}
		else
			return super.onCreateOptionsMenu(menu);
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		handleMenuItem(item);
		return true;
	}

	/**
	 * Activity-managed dialogs are created once per id and then reused. Each dialog therefore
	 * keeps the anchor view it received here, which for the battery may be null.
	 */
	protected Dialog onCreateDialog(int id) {
        switch (id) {
            case 601241:
                return new DateTimeEditDialog(this, findViewById(ViewIds.dt));
            case 601242:
                return new SliderDialog(this, findViewById(ViewIds.slider));
            case 60323:
                return new BatteryEditDialog(this, getBatteryView());
            case 60128:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                View view = View.inflate(this, LayoutIds.edit_help, null);
                TextView tv = (TextView) view.findViewById(ViewIds.msg);
                tv.setText(Html.fromHtml(
                        "<b><font color='red'>Drag to move</font></b> date, time, message, battery" +
                                "<br/><b><font color='red'>Tap item to show</font></b> settings panel" +
                                "<br/><b><font color='red'>Drag to move</font></b> settings panel"));
                // Only the OK button saves edit_help_shown; dismissing the dialog another way
                // leaves it to reopen on the next start.
                builder.setView(view).setPositiveButton("OK, got it", new HelpDialogOkListener(this));
                return builder.create();
            default:
                return null;
        }
	}

	/**
	 * The battery is started only when it exists and is visible, so a hidden indicator does no
	 * updates.
	 */
	protected void onResume() {
        clockViews.start();
		if (isBatteryShown())
			batteryView.start();
        super.onResume();
	}

	protected void onPause() {
		super.onPause();
        clockViews.stop();
		if (isBatteryShown())
			batteryView.stop();
	}

	/**
	 * False both when no indicator was created and when BatteryEditDialog has hidden it with GONE.
	 */
	private boolean isBatteryShown() {
		return (batteryView != null) && (batteryView.view.getVisibility() == View.VISIBLE);
	}

	public final BatteryView getBatteryView() {
		return (batteryView != null) ? batteryView.view : null;
	}

    int dragDistance = 0;

}
