package qlocker.common.passcode;

import android.widget.TextView;

/**
 * The entry being typed. The indicator shows one filled dot per digit typed and an empty dot for
 * each digit still missing, e.g. "●●○○".
 */
public final class PasscodeInput {

    private final TextView indicator;
    private final StringBuilder digits = new StringBuilder();
    private int length;

    PasscodeInput(TextView indicator) {
        this.indicator = indicator;
    }

    /**
     * Applies a new length to the live entry and clears what was typed.
     */
    public void setLength(int length) {
        this.length = length;
        clear();
    }

    void append(char digit) {
        digits.append(digit);
        show();
    }

    // Removes the last digit; an empty entry stays empty.
    void delete() {
        if (digits.length() > 0) {
            digits.setLength(digits.length() - 1);
            show();
        }
    }

    boolean isComplete() {
        return digits.length() == length;
    }

    String getText() {
        return digits.toString();
    }

    void clear() {
        digits.setLength(0);
        show();
    }

    private void show() {
        StringBuilder dots = new StringBuilder();
        for (int i = 0; i < length; i++) {
            dots.append(i < digits.length() ? '●' : '○');
        }
        indicator.setText(dots);
    }
}
