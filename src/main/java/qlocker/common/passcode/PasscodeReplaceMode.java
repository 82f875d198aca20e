package qlocker.common.passcode;

import java.util.Arrays;

/**
 * Checks the current password, then switches the controller to creating a new one of the given
 * length. Prompts: current password, its mismatch, then the three creation prompts. Reports
 * CHANGE.
 */
public final class PasscodeReplaceMode extends PasscodeVerifyMode {

    private final int length;

    public PasscodeReplaceMode(PasscodeController controller, String current, int length, PasscodeListener listener, String[] prompts) {
        super(controller, current, listener, prompts);
        this.length = length;
    }

    @Override
    final void onAccepted(String entered) {
        super.onAccepted(entered);
        // Switches only after CHANGE was reported; the next key goes to the new flow.
        new PasscodeCreateMode(controller, length, listener, Arrays.copyOfRange(prompts, 2, 5));
    }

    @Override
    final PasscodeMode getState() {
        return PasscodeMode.CHANGE;
    }
}
