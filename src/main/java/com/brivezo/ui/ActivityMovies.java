/*
 * Lists the movies now showing in the selected city in a pull-to-refresh list. onResume starts
 * loadMoviesInCity only while the adapter is empty, and pull-to-refresh runs it again. Both
 * outcomes go through showMovies to ListViewHelper.handleResult, with failure passing null. A row
 * click and the adapter's own movie listener both open that movie's cinema list.
 */
package com.brivezo.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.brivezo.adapter.AdapterMovie;
import com.brivezo.adapter.AdapterMovie$IAdapterMovieListener;
import com.brivezo.app.ActivityBaseCommonTitle;
import com.brivezo.app.MovieApp;
import com.brivezo.huachen.R;
import com.brivezo.improver.prl.IOnRefreshListener;
import com.brivezo.improver.prl.ListViewHelper;
import com.brivezo.improver.prl.PRListView;
import com.brivezo.model.movie.Movie;
import com.brivezo.net.query.Query$MovieQuery;
import com.brivezo.net.result.HttpResult;
import com.brivezo.net.wrapper.SimpleRespondListener;

import java.util.List;

/**
 * 显示本地区上映电影列表
 * 
 */
public class ActivityMovies extends ActivityBaseCommonTitle implements OnItemClickListener, IOnRefreshListener {

	AdapterMovie adapter;
	PRListView listView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_movies);
		
		adapter = new AdapterMovie(this, true);
		// 行和按钮的点击由adapter接收，与列表项点击一样进入该影片的影院列表
		adapter.setIAdapterMovieListener(new AdapterMovie$IAdapterMovieListener() {
			@Override
			public void onClickMovie(Movie movie) {
				ActivityCtrl.gotoMovieCinemas(mContext, movie);
			}
		});
		
		listView = (PRListView)findViewById(R.id.list_movie);
		listView.setAdapter(adapter);
		listView.setLoadingTip("正在查询上映的影片，请稍候...");
		listView.setNoDataTip("亲，目前还没获取到上映的影片\n请您下拉刷新试试吧～");
		
		listView.setOnItemClickListener(this);
		listView.setIOnRefreshListener(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// The list loads only while nothing is shown, so returning to the screen keeps the current
		// list.
		if(adapter.isEmpty()){
			listView.showLoadingProgress();
			loadMoviesInCity();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position includes header views, so subtracting their count gives the adapter index.
		Movie movie = adapter.getItem(position - listView.getHeaderViewsCount());
		ActivityCtrl.gotoMovieCinemas(mContext, movie);
	}
	
	private void loadMoviesInCity(){
		Query$MovieQuery.queryMovieInCity(mContext, MovieApp.getSelectedCityId(), new SimpleRespondListener<List<Movie>>(){
			@Override
			public void onSuccess(List<Movie> data) {
				showMovies(data);
			}
			@Override
			public void onFailure(int errCode, String errMsg, HttpResult result) {
				// Failure hands null to the same display path that success uses.
				showMovies(null);
			}
			
			private void showMovies(List<Movie> movies){
				ListViewHelper.handleResult(mContext, listView, adapter, movies);
			}
		});
	}

	@Override
	public void onRefresh() {
		loadMoviesInCity();
	}
	/**
	 * This list has no paging, so loading more does nothing.
	 */
	@Override
	public void loadMore() {
	}

}
