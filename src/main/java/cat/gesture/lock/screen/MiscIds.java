/*
 * Holds two int constants whose values differ by one.
 */
package cat.gesture.lock.screen;

/**
 * Raw resource ids.
 */
public final class MiscIds {

	public static final int gtm_analytics = 0x7f060000;
	public static final int sl = 0x7f060001;

	public MiscIds() {
	}
}
