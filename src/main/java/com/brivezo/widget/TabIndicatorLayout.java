/*
 * Lays out a horizontal row of equal-width RadioButtons, one per tab label, with optional colored
 * divider views between them. The buttons are not in a RadioGroup, so this class keeps the choice
 * exclusive: check() and onCheckedChanged both uncheck the tab at checkedIndex before another is
 * checked. Each newly checked tab is reported to the IOnTabChangedListener. buildTabs rebuilds
 * every child from tabs and the styling fields, so those fields must be set before it runs.
 */
package com.brivezo.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.brivezo.lib.special.movie.R;
import com.brivezo.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

public class TabIndicatorLayout extends LinearLayout implements CompoundButton.OnCheckedChangeListener {

	/**
	 * -1 means no tab has been checked through this class yet. onFinishInflate uses it to decide
	 * whether to restore a selection or to check tab 0.
	 */
	private int checkedIndex = -1;

	private CharSequence[] tabs = new CharSequence[0];
	private List<RadioButton> tabButtons;

	private ColorStateList tabTextColor;
	private int tabTextSize;
	private int tabHeight;
	private int firstTabBackground, middleTabBackground, lastTabBackground;
	private int dividerColor;
	private int dividerWidth;

	private ViewPager viewPager;
	private TabIndicatorOnPageChangListener pageChangeListener;

	private IOnTabChangedListener tabChangedListener;

	public TabIndicatorLayout(Context context) {
		super(context);
		setup();
	}

	public TabIndicatorLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

		setOrientation(HORIZONTAL);
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.TabIndicatorLayout);
		// May be null when the attribute is absent; buildTabs then creates no buttons.
		tabs = a.getTextArray(R.styleable.TabIndicatorLayout_tilTabs);
		tabHeight = (int) (a.getDimension(R.styleable.TabIndicatorLayout_tilTabHeight, -3f));
		tabTextColor = a.getColorStateList(R.styleable.TabIndicatorLayout_tilTabTextColor);
		tabTextSize = a.getDimensionPixelOffset(R.styleable.TabIndicatorLayout_tilTabTextSize, -1);
		firstTabBackground = a.getResourceId(
				R.styleable.TabIndicatorLayout_tilFirstTabBackground, 0);
		middleTabBackground = a
				.getResourceId(
						R.styleable.TabIndicatorLayout_tilMiddleTabBackground,
						0);
		lastTabBackground = a.getResourceId(
				R.styleable.TabIndicatorLayout_tilLastTabBackground, 0);
		dividerColor = a.getColor(R.styleable.TabIndicatorLayout_tilDivider, Color.TRANSPARENT);
		dividerWidth = a.getDimensionPixelSize(R.styleable.TabIndicatorLayout_tilDividerWidth, 0);
		a.recycle();

		setup();
	}

	private void setup() {
		buildTabs();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		// A selection set by setTabs is reapplied. Otherwise check(0) records tab 0, which
		// buildTabs has already checked, as the current tab.
		if (checkedIndex != -1) {
			setTabChecked(checkedIndex, true);
		} else {
			check(0);
		}
	}

	/**
	 * Rebuilds every button, and tab 0 comes back checked. checkedIndex is reset to 0.
	 */
	public void setTabs(CharSequence[] tabs) {
		this.tabs = tabs;
		buildTabs();
		checkedIndex = 0;
	}

	private void buildTabs() {
		removeAllViews();
		// tabButtons holds only the buttons, so list positions are tab indexes even though divider
		// views sit between them among the children.
		tabButtons = new ArrayList<RadioButton>();

		final int N = tabs != null ? tabs.length : 0;
		for (int i = 0; i < N; i += 1) {
			RadioButton tab = new RadioButton(getContext());
			int resId;

			// A single tab takes the first background; with two tabs, no tab takes the middle
			// background.
			resId = i == 0 ? firstTabBackground : (i == N - 1 ? lastTabBackground
					: middleTabBackground);

			tab.setBackgroundResource(resId);
			tab.setButtonDrawable(R.color.transparent);
			tab.setGravity(Gravity.CENTER);
			tab.setText(tabs[i]);
			if (tabTextColor != null) {
				tab.setTextColor(tabTextColor);
			}
			if (tabTextSize > 0) {
				tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
			} else {
				tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, 14);
			}

			// The index tag is how onCheckedChanged maps a button back to its tab.
			tab.setTag(R.id.first, i);
			// This is set before the listener is attached, so the initial check of tab 0 fires no
			// callback.
			tab.setChecked(i == 0);

			// Non-positive heights, including the -3 default, fall back to MATCH_PARENT; dividers
			// use the same height.
			final int h = tabHeight > 0 ? tabHeight : LayoutParams.MATCH_PARENT;
			tab.setLayoutParams(new LayoutParams(0, h, 1.0f));
			tab.setOnCheckedChangeListener(this);
			addView(tab);
			tabButtons.add(tab);
			
			if(N > 1 && dividerWidth > 0 && i < N - 1){
				View divider = new View(getContext());
				divider.setBackgroundColor(dividerColor);
				LayoutParams params = new LayoutParams(dividerWidth, h);
				divider.setLayoutParams(params);
				addView(divider);
			}
		}
	}

	public void setIOnTabChangedListener(IOnTabChangedListener l) {
		tabChangedListener = l;
	}

	public void check(int id) {
		// Only a repeat of a positive index returns early; check(0) runs even when tab 0 is
		// already current.
		if (id > 0 && id == checkedIndex) {
			return;
		}
		if (checkedIndex != -1) {
			setTabChecked(checkedIndex, false);
		}

		// Checking the button triggers onCheckedChanged, which records the index and notifies the
		// listener. An index outside the button list changes no button, but it is still stored.
		setTabChecked(id, true);
		checkedIndex = id;
	}

	public int getCheckedIndex() {
		return checkedIndex;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// This also runs for the uncheck made just below. That nested call finds checkedIndex
		// unchanged and the button already unchecked, so it does nothing more.
		if (checkedIndex != -1) {
			setTabChecked(checkedIndex, false);
		}
		if (isChecked) {
			Object indexTag = buttonView.getTag(R.id.first);
			if (indexTag == null || !(indexTag instanceof Integer)) {
				return;
			}
			checkedIndex = (Integer) indexTag;
			setTabChecked(checkedIndex, true);

			if (tabChangedListener != null) {
				tabChangedListener.checked(checkedIndex);
			}
		}
	}

	private void setTabChecked(int tabIndex, boolean checked) {
		final int N = CollectionUtil.size(tabButtons);
		if (tabIndex >= 0 && tabIndex < N) {
			RadioButton tab = tabButtons.get(tabIndex);
			if (tab != null) {
				tab.setChecked(checked);
			}
		}
	}

	/**
	 * Sets up this layout with a ViewPager.
	 * 
	 * @param viewPager
	 *            the ViewPager to link to, or null to detach from the current one
	 */
	public void setupWithViewPager(ViewPager viewPager) {
		if (this.viewPager != null) {
			this.viewPager.removeOnPageChangeListener(pageChangeListener);
		}
		// Only a pager with an adapter is accepted; one listener instance is reused across pagers.
		if (viewPager != null) {
			final PagerAdapter adapter = viewPager.getAdapter();
			if (adapter == null) {
				throw new IllegalArgumentException(
						"ViewPager does not have a PagerAdapter set");
			}

			this.viewPager = viewPager;
			if (pageChangeListener == null) {
				pageChangeListener = new TabIndicatorOnPageChangListener(this);
			}
			this.viewPager.addOnPageChangeListener(pageChangeListener);
		}
	}

	static class TabIndicatorOnPageChangListener implements
			ViewPager.OnPageChangeListener {

		final TabIndicatorLayout layout;

		TabIndicatorOnPageChangListener(TabIndicatorLayout layout) {
			this.layout = layout;
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
		}

	}

	public static interface IOnTabChangedListener {
		/**
		 * 
		 * @param tabIndex
		 *            被选中项的索引
		 */
		void checked(int tabIndex);
	}
}
