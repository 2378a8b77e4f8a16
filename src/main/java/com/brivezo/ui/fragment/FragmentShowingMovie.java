/*
 * Shows the movies now playing in the city picked in MovieApp, fetching them with
 * Query$MovieQuery.queryMovieInCity and handing the result, the base class's adapter and list view
 * to ListViewHelper.handleResult. A first resume, a resume after a city change, pull-to-refresh
 * and refreshShowingMovie all load through loadShowingMovies. A failed request goes through the
 * same showResult path with a null list. The static MovieApp.sRefreshMovieInCity flag is state
 * shared with other code, and onResume clears it.
 */
package com.brivezo.ui.fragment;

import android.app.Activity;

import com.brivezo.adapter.AdapterMovie;
import com.brivezo.app.MovieApp;
import com.brivezo.improver.prl.ListViewHelper;
import com.brivezo.improver.prl.PRListView;
import com.brivezo.model.movie.Movie;
import com.brivezo.net.query.Query$MovieQuery;
import com.brivezo.net.result.HttpResult;
import com.brivezo.net.wrapper.SimpleRespondListener;
import com.brivezo.ui.ActivityCtrl;

import java.util.List;

/**
 * 在映影片的Fragment
 * 
 */
public class FragmentShowingMovie extends FragmentMovieBase {

	@Override
	protected AdapterMovie initMovieAdapter(Activity ctx) {
		return new AdapterMovie(ctx, true);
	}
	
	@Override
	protected void settingPRListView(PRListView lv) {
		lv.setLoadingTip("正在查询上映的影片，请稍候...");
		lv.setNoDataTip("亲，目前还没获取到正在上映的影片\n请您下拉刷新试试吧～");
	}

	@Override
	public void onResume() {
		super.onResume();
		
		// Reloads when nothing is loaded yet or when a city change has set the shared flag. The
		// flag is cleared before loading, so the next resume does not reload again unless it is
		// set once more.
		if(mAdapter.isEmpty() || MovieApp.sRefreshMovieInCity){
			// 城市切换时，刷新影片列表了
			MovieApp.sRefreshMovieInCity = false;
			mAdapter.clearData();
			lv.showLoadingProgress();
			loadShowingMovies();
		}
	}
	
	@Override
	public void onRefreshListData() {
		loadShowingMovies();
	}
	
	/**
	 * 刷新正在上映影片列表
	 */
	public void refreshShowingMovie() {
		mAdapter.clearData();
		lv.showLoadingProgress();
		loadShowingMovies();
	}
	
	/**
	 * 加载当前城市的影片
	 */
	private void loadShowingMovies() {
		String cityCode = MovieApp.getSelectedCityId();
		
		// The city id is read at call time, so each load uses whichever city is selected at that
		// moment.
		Query$MovieQuery.queryMovieInCity(mContext, cityCode, new SimpleRespondListener<List<Movie>>(){

			@Override
			public void onSuccess(List<Movie> data) {
				showResult(data);
			}
			
			@Override
			public void onFailure(int code, String message, HttpResult result) {
				// A failure is passed on as a null list, so the helper handles both outcomes
				// through a single call.
				showResult(null);
			}
			
			private void showResult(List<Movie> data) {
				ListViewHelper.handleResult(mContext, lv, mAdapter, data);
			}
		});
	}

	@Override
	public void onClickMovie(Movie movie) {
		ActivityCtrl.gotoMovieCinemas(mContext, movie);
	}
	
}
