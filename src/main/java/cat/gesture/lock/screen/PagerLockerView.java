/*
 * Hosts the locking view as the middle page of a ViewPager, and swiping to either neighbour page
 * unlocks through the adapter. Hiding keeps the pager attached but makes it swallow touches;
 * showing removes that block and jumps back to the middle page without animation.
 */
package cat.gesture.lock.screen;

import android.annotation.SuppressLint;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

final class PagerLockerView extends LockerViewBase implements View.OnTouchListener
{
	private ViewPager pager;

	PagerLockerView(Locker locker, ViewGroup root, View lockingView)
	{
		super(locker);
		pager = new ViewPager(locker.mContext);
		LockerPagerAdapter adapter = new LockerPagerAdapter(this, lockingView);
		pager.setAdapter(adapter);
		// Starting on the middle page gives both swipe directions a page to move to.
		pager.setCurrentItem(1, false);
		pager.setOnPageChangeListener(adapter);
		root.addView(pager);
	}

	@Override
	final void setContainerVisible(boolean visible)
	{
		if (visible) {
			pager.setOnTouchListener(null);
			pager.setCurrentItem(1, false);
		}
		else {
			// swallow all touches while hidden
			pager.setOnTouchListener(this);
		}
	}

	@Override
	@SuppressLint("ClickableViewAccessibility")
	public final boolean onTouch(View v, MotionEvent event)
	{
		return true;
	}
}
