/*
 * Shares the Locker reference and makes each subclass show or hide its own views.
 */
package cat.gesture.lock.screen;

abstract class LockerViewBase
{
	final Locker locker;

	LockerViewBase(Locker locker)
	{
		this.locker = locker;
	}

	abstract void setContainerVisible(boolean visible);
}
