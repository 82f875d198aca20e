/*
 * Edit dialog for the battery indicator, with a show/hide checkbox, size buttons and a position
 * reset. Toggling the checkbox saves show_battery and shows or hides the dialog's main panel.
 * Turning it on the first time builds the indicator with the same drag and tap wiring that
 * EditorActivity.onCreate gives it. Otherwise the toggle only changes the indicator's visibility
 * and starts or stops it. The size buttons and the reset act on the anchor, so the anchor must be
 * a BatteryView by the time they are used.
 */
package cat.gesture.lock.screen.editor;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.GestureDetector;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import cat.gesture.lock.screen.LayoutIds;
import cat.gesture.lock.screen.SettingsActivity;
import cat.gesture.lock.screen.ViewIds;

import com.util.Views;

import qlocker.common.battery.BatteryView;

public final class BatteryEditDialog extends PositionDialog
		implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	public BatteryEditDialog(Context context, View anchor) {
		super(context, anchor);
	}

	protected final View createContentView() {
		View dialogLayout = View.inflate(getContext(), LayoutIds.edit_battery, null);

        CheckBox showCb = (CheckBox) dialogLayout.findViewById(ViewIds.show_battery);
		boolean shown = EditorPrefs.isBatteryShown(getContext());
        showCb.setChecked(shown);
        showCb.setOnCheckedChangeListener(this);
		// The size and position controls are visible only while the indicator is enabled, matching
		// the checkbox's initial state.
		Views.setVisible(dialogLayout.findViewById(ViewIds.main), shown);
		
	    // One listener serves both buttons and tells them apart by view id.
	    BatterySizeTouchListener sizeListener = new BatterySizeTouchListener(this);
		dialogLayout.findViewById(ViewIds.dec).setOnTouchListener(sizeListener);
		dialogLayout.findViewById(ViewIds.inc).setOnTouchListener(sizeListener);

	    dialogLayout.findViewById(ViewIds.reset_position).setOnClickListener(this);

		return dialogLayout;
	}

	public final void onCheckedChanged(CompoundButton buttonView, boolean showBattery) {
		if (buttonView.getId() == ViewIds.show_battery) {

			EditorActivity activity = (EditorActivity) getOwnerActivity();
            EditorPrefs.saveBoolean(activity, "show_battery", showBattery);
			Views.setVisible(findViewById(ViewIds.main), showBattery);

			if (showBattery) {
			    boolean isNew = false;
				// batteryView is null when the indicator was off in onCreate, so it is created and
				// registered on the activity here.
				if (activity.batteryView == null) {
					RelativeLayout root = (RelativeLayout) activity.findViewById(ViewIds.root);
					activity.batteryView = EditorActivity.createBatteryView(root);

					View batteryView = activity.getBatteryView();
			        // Dialog id 60323 is the id EditorActivity.onCreateDialog maps to
			        // BatteryEditDialog, so tapping the new indicator opens this dialog type.
			        GestureDetector gestureDetector = new GestureDetector(activity, new TapDialogListener(activity, 60323));
			        ViewDragListener dragListener = new ViewDragListener(activity, gestureDetector, new BatteryDragSaveListener(activity));
			        batteryView.setOnTouchListener(dragListener);
			        isNew = true;
				} else {
					BatteryView batteryView = activity.getBatteryView();
			    	batteryView.setVisibility(View.VISIBLE);
				}
				activity.batteryView.start();
				// The activity builds this dialog once with getBatteryView(), which was null if no
				// indicator existed then. Repointing anchor lets the size buttons and reset reach
				// the view created above.
				if (isNew)
					anchor = activity.getBatteryView();
			} else {
				BatteryView batteryView = activity.getBatteryView();
		    	batteryView.setVisibility(View.GONE);
				activity.batteryView.stop();
			}
		}
	}

	/**
	 * Removing both keys makes createBatteryView fall back to leftMargin 0 and
	 * ALIGN_PARENT_BOTTOM. The lines below apply that same layout to the live view at once.
	 */
	public final void onClick(View v) {
		if (v.getId() == ViewIds.reset_position) {
			SharedPreferences.Editor editor = SettingsActivity.getUiPrefs(getContext()).edit();
			editor.remove("battery_x");
			editor.remove("battery_y");
			editor.commit();
	        BatteryView batteryView = (BatteryView) anchor;
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) batteryView.getLayoutParams();
			layoutParams.leftMargin = 0;
			layoutParams.topMargin = 0;
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			batteryView.setLayoutParams(layoutParams);
		}
	}
}
