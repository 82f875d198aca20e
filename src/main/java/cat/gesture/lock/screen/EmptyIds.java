/*
 * A final class with no members beyond a public no-argument constructor.
 */
package cat.gesture.lock.screen;

public final class EmptyIds
{

	public EmptyIds()
	{
	}
}
