package qlocker.common.passcode;

/**
 * States the flows report: CONFIRM for the second entry of a new password, VERIFY for checking
 * a password, CHANGE for checking the current password before a new one is created.
 */
public enum PasscodeMode {
    CONFIRM,
    VERIFY,
    CHANGE
}
