/*
 * Holds three int constants with consecutive values, shake being the highest.
 */
package cat.gesture.lock.screen;

public final class AnimIds
{
  public static final int promotion_push_up_in = 2130968576;
  public static final int promotion_push_up_out = 2130968577;
  public static final int shake = 2130968578;

}
