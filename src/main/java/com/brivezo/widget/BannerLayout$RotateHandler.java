/*
 * Drives the banner's auto-rotation. Each message advances the ViewPager by one page, wrapping at
 * the end, then posts the next message 3000 ms later, so one queued message keeps the loop going.
 * The banner is held only weakly, and once it is gone no further message is posted.
 */
package com.brivezo.widget;

import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;

import java.lang.ref.WeakReference;

class BannerLayout$RotateHandler extends Handler{
	private WeakReference<BannerLayout> bannerLayout;

	public BannerLayout$RotateHandler(BannerLayout bannerLayout) {
		super();
		this.bannerLayout = new WeakReference<>(bannerLayout);
	}

	@Override
	public void handleMessage(Message msg) {
		if(bannerLayout == null || bannerLayout.get() == null){
			return;
		}
		ViewPager viewPager = bannerLayout.get().viewPager;
		if ((viewPager != null) && (viewPager.getAdapter() != null)) {
			// While interceptScroll is true the page stays put, but the next tick is still
			// scheduled below.
			if (!bannerLayout.get().interceptScroll) {
				int currentItem = viewPager.getCurrentItem();
				int count = viewPager.getAdapter().getCount();
				// an empty adapter has no page to rotate to
				if (count > 0) {
					// Example: with 3 pages and page 2 shown, nextItem is (2+3+1)%3 = 0 and the
					// smooth flag is false, so wrapping back to page 0 jumps instead of scrolling
					// back across every page.
					int nextItem = (currentItem + count + 1) % count;
					if (nextItem < count) {
						viewPager.setCurrentItem(nextItem, (nextItem != 0 || currentItem != --count));
					}
				}
			}
		}

		sendMessageDelayed(obtainMessage(0), 3000L);
	}
}
