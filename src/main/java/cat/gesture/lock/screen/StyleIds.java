/*
 * Holds two int constants, editor and main, whose values differ by one.
 */
package cat.gesture.lock.screen;

/**
 * Menu resource ids.
 */
public final class StyleIds {
	public static final int editor = 0x7f0f0000;
	public static final int main = 0x7f0f0001;

	public StyleIds() {
	}
}
