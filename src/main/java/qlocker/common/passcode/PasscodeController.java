package qlocker.common.passcode;

import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.TextView;

import cat.gesture.lock.screen.ViewIds;

/**
 * Fills the keypad with keys 1-9, 0 and "Del" and hands each key to the entry. Every key press is
 * reported to the current flow's listener; a finished entry is cleared and handed to the flow,
 * which may replace itself through mode.
 */
public final class PasscodeController implements View.OnClickListener {

    /**
     * Must be set by startCreating, startVerifying or a new PasscodeReplaceMode before the first
     * key press.
     */
    public PasscodeFlow mode;

    public final PasscodeInput input;

    final TextView title;
    private final Button deleteKey;

    public PasscodeController(View root) {
        title = (TextView) root.findViewById(ViewIds.title);
        input = new PasscodeInput((TextView) root.findViewById(ViewIds.indicator));
        GridLayout keypad = (GridLayout) root.findViewById(ViewIds.keypad);
        for (int digit = 1; digit <= 9; digit++) {
            addKey(keypad, String.valueOf(digit));
        }
        // 0 goes to the middle column of the last row, with the delete key beside it.
        Button zero = addKey(keypad, "0");
        zero.setLayoutParams(new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(1)));
        deleteKey = addKey(keypad, "Del");
    }

    private Button addKey(GridLayout keypad, String text) {
        Button key = new Button(keypad.getContext());
        key.setText(text);
        key.setOnClickListener(this);
        keypad.addView(key);
        return key;
    }

    @Override
    public final void onClick(View key) {
        mode.listener.onRecoveryRequested();
        if (key == deleteKey) {
            input.delete();
            return;
        }
        input.append(((Button) key).getText().charAt(0));
        if (input.isComplete()) {
            String password = input.getText();
            input.clear();
            mode.onEntered(password);
        }
    }

    public final void startCreating(int length, PasscodeListener listener, String[] prompts) {
        mode = new PasscodeCreateMode(this, length, listener, prompts);
    }

    public final void startVerifying(String password, PasscodeListener listener, String[] prompts) {
        mode = new PasscodeVerifyMode(this, password, listener, prompts);
    }
}
