/*
 * Lists the upcoming movies for the selected city in a pull-to-refresh list, ordered by show date
 * and then by name. onResume starts loadComingMovies only while the adapter is empty, and
 * pull-to-refresh runs it again. Success and failure both go through showMovies, which sorts the
 * list and hands it, or null, to ListViewHelper.handleResult to fill the adapter. Tapping a row
 * opens that movie's detail screen.
 */
package com.brivezo.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.brivezo.adapter.AdapterMoviePrepare;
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
import com.brivezo.util.CollectionUtil;

import java.util.Comparator;
import java.util.List;

/**
 * 即将上映的电影列表界面
 * 
 */
public class ActivityMoviePrepares extends ActivityBaseCommonTitle implements OnItemClickListener, IOnRefreshListener {

	AdapterMoviePrepare adapter;
	PRListView listView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_movies);
		
		adapter = new AdapterMoviePrepare(this);
		
		listView = (PRListView)findViewById(R.id.list_movie);
		listView.setAdapter(adapter);
		listView.setLoadingTip("正在查询即将上映的影片，请稍候...");
		listView.setNoDataTip("亲，目前还没获取到即将上映的影片\n请您下拉刷新试试吧～");
		
		listView.setOnItemClickListener(this);
		listView.setIOnRefreshListener(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// The list loads only while nothing is shown, so resuming does not query the server again.
		if(adapter.isEmpty()){
			listView.showLoadingProgress();
			loadComingMovies();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The list position counts header views, so their number is subtracted to get the adapter
		// index.
		Movie movie = adapter.getItem(position - listView.getHeaderViewsCount());
		ActivityCtrl.gotoMovieDetail(mContext, movie);
	}
	
	private void loadComingMovies(){
		Query$MovieQuery.queryComming(mContext, MovieApp.getSelectedCityId(), new SimpleRespondListener<List<Movie>>(){
			@Override
			public void onSuccess(List<Movie> data) {
				showMovies(data);
			}
			@Override
			public void onFailure(int errCode, String errMsg, HttpResult result) {
				showMovies(null);
			}
			
			private void showMovies(List<Movie> movies){
				// 排序
				CollectionUtil.sort(movies, new Comparator<Movie>(){
					@Override
					public int compare(Movie o1, Movie o2) {
						int ret = 0;
						
						long show1 = o1.getShowdateLong();
						long show2 = o2.getShowdateLong();
						
						if(show1 < show2){
							ret = -1;
						}else if(show1 > show2){
							ret = 1;
						}else{
							String name1 = o1.getMovieName();
							String name2 = o2.getMovieName();
							
							// TextUtils.isEmpty also covers null names, so compareTo is never
							// called on a null.
							if(!TextUtils.isEmpty(name1) && !TextUtils.isEmpty(name2)){
								ret = name1.compareTo(name2);
							}
						}
						
						return ret;
					}
				});
				ListViewHelper.handleResult(mContext, listView, adapter, movies);
			}
		});
	}

	@Override
	public void onRefresh() {
		loadComingMovies();
	}
	/**
	 * This list has no paging, so loading more does nothing.
	 */
	@Override
	public void loadMore() {
	}

}
