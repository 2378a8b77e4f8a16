/*
 * Builds the movie tab: a city selector, a two-title tab indicator and a ViewPager that holds the
 * now-showing and coming-soon list fragments through the child fragment manager. The indicator and
 * the pager are kept on the same index in both directions: a tab check moves the pager, and a page
 * selection checks the tab. The inner adapter caches both child fragments in fields, so
 * showShowingPage, showComingPage and refreshShowingMovieIfNecessary can reach them. The city
 * label is refreshed on every resume, so a city chosen in ActivityChooseCity shows on return.
 */
package com.brivezo.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivezo.app.FragmentBase;
import com.brivezo.app.MovieApp;
import com.brivezo.huachen.R;
import com.brivezo.ui.ActivityChooseCity;
import com.brivezo.ui.ActivityCtrl;
import com.brivezo.widget.TabIndicatorLayout;

/**
 * “电影”Tab
 * 
 */
public class FragmentTabMovie extends FragmentBase implements ViewPager.OnPageChangeListener, View.OnClickListener,
		TabIndicatorLayout.IOnTabChangedListener {

	/**
	 * The order fixes the page indices, 0 for showing and 1 for coming. getCount uses this length,
	 * so another title also needs a matching branch in getItem.
	 */
	private static final String[] tabTitles = { "正在上映", "即将上映" };

	private LinearLayout cityLayout;
	private TextView cityView;

	private ViewPager viewPager;
	private MovieFragmentAdapter pagerAdapter;
	private TabIndicatorLayout tabIndicator;

	/**
	 * Filled in by the adapter and null until the pager first creates the page.
	 */
	FragmentShowingMovie showingFragment;
	FragmentComingMovie comingFragment;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.tab_movie, container, false);
		
		cityLayout = (LinearLayout) v.findViewById(R.id.movie_city_layout);
		cityLayout.setOnClickListener(this);
		cityView = (TextView) v.findViewById(R.id.movie_city);
		
		
		tabIndicator = (TabIndicatorLayout) v.findViewById(R.id.tab_indicator_layout);
		tabIndicator.setTabs(tabTitles);
		tabIndicator.setIOnTabChangedListener(this);
		
		// Uses the child manager because the pages live inside this fragment, not directly in the
		// activity.
		pagerAdapter = new MovieFragmentAdapter(getChildFragmentManager());
		viewPager = (ViewPager) v.findViewById(R.id.movie_view_pager);
		viewPager.addOnPageChangeListener(this);
		viewPager.setAdapter(pagerAdapter);

		return v;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		if(!MovieApp.isSelectedCity()){
			// 尚未选择城市
			cityView.setText("未选择城市");
		}else{
			cityView.setText(MovieApp.getSelectedCityName());
		}
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.movie_city_layout: // 选择城市
			// 选择城市
			ActivityCtrl.gotoSimple(mContext, ActivityChooseCity.class);
			break;
		}
	}

	@Override
	public void checked(int which) {
		// Smoothly scrolls to the checked tab's page. onPageSelected then mirrors the page index
		// back to the indicator.
		viewPager.setCurrentItem(which, true);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		tabIndicator.check(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	/**
	 * PagerAdapter
	 * 
	 */
	class MovieFragmentAdapter extends FragmentStatePagerAdapter {

		public MovieFragmentAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int index) {
			// Any index other than 0 or 1 returns null. getCount keeps the pager's positions to 0
			// and 1.
			Fragment fragment = null;
			if (index == 0) {
				// Reuses the cached instance, so the fields and the pager refer to the same
				// fragment.
				if (showingFragment == null) {
					showingFragment = new FragmentShowingMovie();
				}
				fragment = showingFragment;
			} else if (index == 1) {
				if (comingFragment == null) {
					comingFragment = new FragmentComingMovie();
				}
				fragment = comingFragment;
			}

			return fragment;
		}

		@Override
		public int getCount() {
			return tabTitles.length;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// super.instantiateItem can return a fragment the adapter already holds, such as one
			// restored from saved state, without calling getItem. Capturing it here keeps the
			// fields on the fragment actually shown, and the null check keeps the first one seen.
			Object object = super.instantiateItem(container, position);
			if (position == 0) {
				if (showingFragment == null && object != null && object instanceof FragmentShowingMovie) {
					showingFragment = (FragmentShowingMovie) object;
				}
			} else if (position == 1) {
				if (comingFragment == null && object != null && object instanceof FragmentComingMovie) {
					comingFragment = (FragmentComingMovie) object;
				}
			}
			return object;
		}

	}

	/**
	 * 切换到第一页（正在上映）
	 */
	public void showShowingPage() {
		viewPager.setCurrentItem(0, true);
	}
	
	/**
	 * 切换到第二页（即将上映）
	 */
	public void showComingPage() {
		viewPager.setCurrentItem(1, true);
	}
	
	/**
	 * 刷新正在上映列表，如果当前在正在上映页面的话
	 */
	protected void refreshShowingMovieIfNecessary() {
		// Refreshes only when page 0 is showing and its fragment exists. Otherwise the call does
		// nothing.
		if(viewPager.getCurrentItem() == 0 && showingFragment != null){
			// 在正在上映的页面，且创建了showingFragment
			showingFragment.refreshShowingMovie();
		}
	}

}
