package qlocker.common.passcode;

/**
 * Base of the keypad flows. Building a flow makes it the controller's current one, sets the entry
 * length and shows prompts[0]; the flow then judges each finished entry and reports to the
 * listener.
 */
public abstract class PasscodeFlow {

    protected final PasscodeListener listener;
    final PasscodeController controller;
    final String[] prompts;

    PasscodeFlow(PasscodeController controller, int length, PasscodeListener listener, String[] prompts) {
        this.controller = controller;
        this.listener = listener;
        this.prompts = prompts;
        controller.mode = this;
        controller.input.setLength(length);
        controller.title.setText(prompts[0]);
    }

    abstract void onEntered(String password);

}
