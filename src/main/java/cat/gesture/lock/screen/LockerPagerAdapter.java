/*
 * Supplies a three-page ViewPager whose middle page is the locking view and whose outer pages are
 * empty views, and unlocks once scrolling leaves the middle. The same three views are added and
 * removed as the pager asks, not rebuilt.
 */
package cat.gesture.lock.screen;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

final class LockerPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener
{
	final PagerLockerView owner;
	private View[] pages = new View[3];

	public LockerPagerAdapter(PagerLockerView owner, View lockingView)
	{
		this.owner = owner;
		pages[0] = new View(owner.locker.mContext);
		pages[1] = lockingView;
		pages[2] = new View(owner.locker.mContext);
	}

	@Override
	public final Object instantiateItem(View container, int position)
	{
		View page = pages[position];
		((ViewPager) container).addView(page, 0);
		return page;
	}

	@Override
	public final void destroyItem(ViewGroup container, int position, Object view)
	{
		container.removeView((View) view);
	}

	@Override
	public final int getCount()
	{
		return pages.length;
	}

	@Override
	public final boolean isViewFromObject(View view, Object object)
	{
		return view == object;
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
		// unlock once the locking page is swiped away to either side
		if (position == 0 && positionOffset <= 0.0F || position == 2) {
			owner.locker.unlock();
		}
	}

	@Override
	public final void onPageSelected(int position)
	{
	}

	@Override
	public final void onPageScrollStateChanged(int state)
	{
	}
}
