package qlocker.common.passcode;

/**
 * Receives what happens on the keypad: every key press, every accepted password and every
 * rejected one, each tagged with the state of the flow that judged it.
 */
public interface PasscodeListener {

    void onRecoveryRequested();

    void onPasswordEntered(String password, PasscodeMode state);

    void onPasswordStateChanged(PasscodeMode state);

}
