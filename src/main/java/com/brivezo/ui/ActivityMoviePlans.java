/*
 * Shows the show dates of one movie at one cinema as swipeable tabs, one page per date. onResume
 * reads the Movie and Cinema from the launching Intent, fills the poster and cinema name, and
 * calls loadPlanDates if no pages exist yet. The query callback hands the date list, or null on
 * failure, to showPlans, which builds one FragmentMoviePlan per date and attaches the adapter to
 * the pager and tab strip. The empty layout covers the pager until dates arrive, and its retry
 * link reruns the query. movie and cinema must be set before any load, since the query and the
 * fragment arguments both read them.
 */
package com.brivezo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.brivezo.adapter.AdapterFragmentPlan;
import com.brivezo.app.ActivityBaseCommonTitle;
import com.brivezo.huachen.R;
import com.brivezo.improver.view.EmptyLayout;
import com.brivezo.lib.vpi.PagerSlidingTabStrip;
import com.brivezo.model.Cinema;
import com.brivezo.model.movie.Movie;
import com.brivezo.net.query.Query$MovieQuery;
import com.brivezo.net.result.HttpResult;
import com.brivezo.net.wrapper.SimpleRespondListener;
import com.brivezo.ui.fragment.FragmentMoviePlan;
import com.brivezo.universalimageloader.core.ImageLoader;
import com.brivezo.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 影片场次日期列表
 * 
 */
public class ActivityMoviePlans extends ActivityBaseCommonTitle {

	/**
	 * Intent key for the Cinema; the Movie arrives under "extra_data" in onResume.
	 */
	public static final String EXTRA_CINEMA = "extra_cinema";
	
	PagerSlidingTabStrip tabStrip;
	ViewPager viewPager;
	AdapterFragmentPlan planAdapter;
	EmptyLayout emptyLayout;
	
	private ImageView posterView;
	private TextView cinemaNameText;
	Movie movie;
	Cinema cinema;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_movie_plans);	
		
		posterView = (ImageView)findViewById(R.id.image_movie_poster);
		// The poster height keeps a 240:640 ratio to the screen width, so a 1080 px wide screen
		// gives 1080 * 240 / 640 = 405 px.
		RelativeLayout.LayoutParams p = new LayoutParams(
				LayoutParams.MATCH_PARENT, getScreenWidth() * 240 / 640);
		posterView.setLayoutParams(p);
		
		cinemaNameText = (TextView)findViewById(R.id.text_cinema_name);
		tabStrip = (PagerSlidingTabStrip)findViewById(R.id.tab_plans);
		viewPager = (ViewPager)findViewById(R.id.pager_plan);
		
		emptyLayout = (EmptyLayout)findViewById(R.id.empty_layout);
		// The retry link shows the progress state again and repeats the same query.
		emptyLayout.setLinkClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				emptyLayout.showLoadingProgress();
				loadPlanDates();
			}
		});
		
		layTitleBar.displayActionButton("电影详情", new OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityCtrl.gotoMovieDetail(mContext, movie);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		Intent data = getIntent();
		movie = (Movie)data.getSerializableExtra("extra_data");
		cinema = (Cinema)data.getSerializableExtra(EXTRA_CINEMA);
		
		setTitleText(movie.getMovieName());
		cinemaNameText.setText(cinema.getCinemaName());
		ImageLoader.getInstance().displayImage(movie.getMoviePoster(), posterView);
		
		// The screen reloads only when no adapter exists or the last result built no pages, so
		// coming back to the screen keeps the tabs already shown.
		if(planAdapter == null || planAdapter.getCount() == 0){
			emptyLayout.showLoadingProgress();
			loadPlanDates();
		}
	}
	
	/** 加载排期列表 */
	final void loadPlanDates(){
		Query$MovieQuery.queryPlanDate(mContext, cinema.getCinemaId(), movie.getMovieId(), new SimpleRespondListener<List<String>>(){
			@Override
			public void onSuccess(List<String> data) {
				showPlans(data);
			}
			@Override
			public void onFailure(int errCode, String errMsg, HttpResult result) {
				// A failure is handed on as null, so it ends in the same no-data tip as an empty
				// result.
				showPlans(null);
			}
		});
	}

	/** 显示日期的Tab及每一日期的Fragment列表 */
	private void showPlans(List<String> data) {
		// For a null or empty list only the no-data tip is shown, and the pager is left as it was.
		if(CollectionUtil.isEmpty(data)){
			emptyLayout.showNoDataTip();
		}else{
			final List<String> planDates = new ArrayList<String>();
			for(String date : data){
				// Each entry may hold comma-separated fields, and only the first is kept as the
				// date and tab title, so "X,Y" keeps "X". An entry made only of commas splits to
				// an empty array and is skipped.
				String[] split = date.split(",");
				if(split.length > 0){
					planDates.add(split[0]);
				}
			}
			
			final int size = CollectionUtil.size(planDates);
			List<Fragment> fragments = new ArrayList<Fragment>();
			for (int i = 0; i < size; ++i) {
				FragmentMoviePlan fragment = new FragmentMoviePlan();
				
				Bundle args = new Bundle();
				// Each page gets its own date plus the shared movie and cinema, which it needs to
				// load that day's shows.
				args.putString("key_plan_date", planDates.get(i));
				args.putSerializable("key_movie", movie);
				args.putSerializable("key_cinema", cinema);
				fragment.setArguments(args);
				fragments.add(fragment);
			}
			
			// planDates is passed in the same index order as fragments, so entry i serves page i.
			planAdapter = new AdapterFragmentPlan(mManager, fragments.toArray(new Fragment[0]), planDates);
			viewPager.setAdapter(planAdapter);
			tabStrip.setViewPager(viewPager);
			// The empty layout is hidden only once pages are attached.
			emptyLayout.setVisibility(View.GONE);
		}
	}
}
