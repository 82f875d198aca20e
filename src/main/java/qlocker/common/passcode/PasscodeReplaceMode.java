package qlocker.common.passcode;

import java.util.Arrays;

import cat.gesture.lock.screen.SettingsActivity;

/**
 * Checks the current password, then switches the controller to creating a new one of the saved
 * length, read at the switch so that a length picked meanwhile applies. Prompts: current password,
 * its mismatch, then the three creation prompts. Reports CHANGE.
 */
public final class PasscodeReplaceMode extends PasscodeVerifyMode {

    public PasscodeReplaceMode(PasscodeController controller, String current, PasscodeListener listener, String[] prompts) {
        super(controller, current, listener, prompts);
    }

    @Override
    final void onAccepted(String entered) {
        super.onAccepted(entered);
        // Switches only after CHANGE was reported; the next key goes to the new flow.
        new PasscodeCreateMode(controller, SettingsActivity.getPasswordLength(controller.title.getContext()), listener, Arrays.copyOfRange(prompts, 2, 5));
    }

    @Override
    final PasscodeMode getState() {
        return PasscodeMode.CHANGE;
    }
}
