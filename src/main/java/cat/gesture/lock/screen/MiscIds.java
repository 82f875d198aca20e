package cat.gesture.lock.screen;

/**
 * Ids for the remaining resource types; sl is gtm_analytics + 1.
 */
public final class MiscIds {

	public static final int gtm_analytics = 0x7f060000;
	public static final int sl = 0x7f060000 + 1;

	public MiscIds() {
	}
}
