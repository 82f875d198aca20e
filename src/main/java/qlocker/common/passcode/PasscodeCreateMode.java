package qlocker.common.passcode;

/**
 * Creates a new password: an entry, then the same entry again. Prompts: first entry,
 * confirmation, mismatch. A mismatch reports CONFIRM and starts over.
 */
final class PasscodeCreateMode extends PasscodeFlow {

    private String first;

    PasscodeCreateMode(PasscodeController controller, int length, PasscodeListener listener, String[] prompts) {
        super(controller, length, listener, prompts);
    }

    @Override
    final void onEntered(String password) {
        if (first == null) {
            first = password;
            controller.title.setText(prompts[1]);
        } else if (first.equals(password)) {
            listener.onPasswordEntered(password, PasscodeMode.CONFIRM);
        } else {
            // The next entry is a first entry again.
            first = null;
            controller.title.setText(prompts[2]);
            listener.onPasswordStateChanged(PasscodeMode.CONFIRM);
        }
    }
}
