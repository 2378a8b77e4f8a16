/*
 * Builds a ViewPager and a bottom-centred white label in code, and pages through the MaskAdapter's
 * image URLs, creating one ImageView per page and loading it through the shared ImageLoader. The
 * MaskAdapter holds this view's PagerAdapter as its observer, so its setData refreshes the pages,
 * and setMaskAdapter moves that link. showImage opens the viewer at a position; page changes and
 * hiding go to the change listener.
 */
package com.brivezo.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivezo.universalimageloader.core.ImageLoader;

/**
 * Full-screen image viewer: swipes page through the adapter's images, an "n/N" label shows the
 * position and a tap on an image hides the viewer.
 */
public class MaskImageLayout extends FrameLayout {
	private final ViewPager pager;
	private final TextView indicator;
	private MaskImageLayout$MaskAdapter<?> adapter;
	private MaskImageLayout$IOnImageChangeListener listener;
	/**
	 * Index of the page shown, set by onPageSelected and showImage; the label and the
	 * from-position of each move report come from it.
	 */
	private int current;

	private final View.OnClickListener dismissClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Goes through the overridden setVisibility, so a tap also reports onDismiss.
			setVisibility(View.GONE);
		}
	};

	private final PagerAdapter pagerAdapter = new PagerAdapter() {
		@Override
		public int getCount() {
			return adapter == null ? 0 : adapter.getCount();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView image = new ImageView(getContext());
			image.setScaleType(ImageView.ScaleType.FIT_CENTER);
			image.setOnClickListener(dismissClick);
			container.addView(image);
			// The adapter is non-null here, because with no adapter the count is 0 and no page is
			// made; the library's no-options overload is used.
			ImageLoader.getInstance().displayImage(adapter.getItemUrl(position), image);
			return image;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public int getItemPosition(Object object) {
			// New data rebuilds every page.
			return POSITION_NONE;
		}
	};

	public MaskImageLayout(Context context) {
		super(context);
		pager = new ViewPager(context);
		pager.setAdapter(pagerAdapter);
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Example with 5 pages: from 1 to 0 reports movePrevious(1, 0) then onMovedFirst;
				// from 3 to 4 reports moveNext(3, 4) then onMovedLast.
				int from = current;
				current = position;
				updateIndicator();
				// The label updates even with no listener, while selecting the page already
				// current reports nothing.
				if (listener == null || position == from) {
					return;
				}
				if (position < from) {
					listener.movePrevious(from, position);
				} else {
					listener.moveNext(from, position);
				}
				if (position == 0) {
					listener.onMovedFirst();
				}
				if (position == pagerAdapter.getCount() - 1) {
					listener.onMovedLast();
				}
			}
		});
		addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		indicator = new TextView(context);
		indicator.setTextColor(0xffffffff);
		indicator.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		// 24 dp converted to pixels by density, truncated.
		lp.bottomMargin = (int) (24 * getResources().getDisplayMetrics().density);
		addView(indicator, lp);
	}

	public void setMaskAdapter(MaskImageLayout$MaskAdapter<?> adapter) {
		if (this.adapter != null) {
			// Detaches the old adapter so that its later setData no longer refreshes this viewer.
			this.adapter.observer = null;
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.observer = pagerAdapter;
		}
		pagerAdapter.notifyDataSetChanged();
	}

	public void setIOnImageChangeListener(MaskImageLayout$IOnImageChangeListener listener) {
		this.listener = listener;
	}

	/** Shows the viewer at the given image. */
	public void showImage(int position) {
		// Refreshes the pages first, so the pager's count covers the adapter's current data before
		// it jumps to position.
		pagerAdapter.notifyDataSetChanged();
		// Set before setCurrentItem so that, if the pager reports the selection, onPageSelected
		// sees from equal to position and sends no move report.
		current = position;
		pager.setCurrentItem(position, false);
		updateIndicator();
		setVisibility(View.VISIBLE);
	}

	@Override
	public void setVisibility(int visibility) {
		// Compares with the old state, so onDismiss fires only on a change from visible to hidden
		// or gone, not on repeated hides.
		boolean wasVisible = getVisibility() == View.VISIBLE;
		super.setVisibility(visibility);
		if (wasVisible && visibility != View.VISIBLE && listener != null) {
			listener.onDismiss();
		}
	}

	private void updateIndicator() {
		// Example: current 0 with 5 pages shows "1/5".
		indicator.setText((current + 1) + "/" + pagerAdapter.getCount());
	}
}
