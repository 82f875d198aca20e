package qlocker.common.passcode;

/**
 * Checks entries against a known password, whose length is the entry length. Prompts: entry,
 * wrong password. A wrong entry may be retried.
 */
public class PasscodeVerifyMode extends PasscodeFlow {

    private final String password;

    PasscodeVerifyMode(PasscodeController controller, String password, PasscodeListener listener, String[] prompts) {
        super(controller, password.length(), listener, prompts);
        this.password = password;
    }

    @Override
    final void onEntered(String entered) {
        if (password.equals(entered)) {
            onAccepted(entered);
        } else {
            controller.title.setText(prompts[1]);
            listener.onPasswordStateChanged(getState());
        }
    }

    void onAccepted(String entered) {
        listener.onPasswordEntered(entered, getState());
    }

    PasscodeMode getState() {
        return PasscodeMode.VERIFY;
    }
}
