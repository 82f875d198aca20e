package cat.gesture.lock.screen;

/**
 * Style ids; main is editor + 1, so both values must track the resource table together.
 */
public final class StyleIds {
	public static final int editor = 0x7f0f0000;
	public static final int main = 0x7f0f0000 + 1;

	public StyleIds() {
	}
}
