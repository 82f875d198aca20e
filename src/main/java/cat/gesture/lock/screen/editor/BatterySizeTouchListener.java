/*
 * Changes the battery indicator's size from the dialog's inc and dec buttons. On press it loads
 * the saved size, on each long-press step it moves the size by 8 within bounds 24 and 72 and
 * applies it to the dialog's anchor, and on release it saves the result as battery_size.
 */
package cat.gesture.lock.screen.editor;

import android.view.View;

import cat.gesture.lock.screen.ViewIds;

import com.util.MathUtils;

import qlocker.common.battery.BatteryView;

final class BatterySizeTouchListener extends LongPressTouchListener {

	BatterySizeTouchListener(BatteryEditDialog batteryDialog) {
		this.batteryDialog = batteryDialog;
	}

	private final BatteryEditDialog batteryDialog;
	/**
	 * Working size held from press to release; it is only written to preferences on release.
	 */
	private float batterySize;

	@Override
	protected final void onPress(View v) {
		batterySize = EditorPrefs.getBatterySize(batteryDialog.getContext());
	}

	@Override
	protected final void onLongPress(View v) {
		// Example: at 68, inc gives 76, clamped to 72; at 28, dec gives 20, clamped to 24.
		if (v.getId() == ViewIds.inc)
			batterySize = MathUtils.clamp(batterySize + 8.0F, 24.0F, 72.0F);
		else
			batterySize = MathUtils.clamp(batterySize - 8.0F, 24.0F, 72.0F);
		((BatteryView) batteryDialog.anchor).setBatterySize(batterySize);
	}

	@Override
	protected final void onRelease(View v) {
		EditorPrefs.saveFloat(batteryDialog.getContext(), "battery_size", batterySize);
	}
}
