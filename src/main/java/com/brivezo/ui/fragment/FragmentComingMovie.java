/*
 * Lists upcoming movies of the selected city on the shared banner-and-list screen of
 * FragmentMovieBase, loading when the list is empty on resume or on pull-to-refresh, and opens a
 * movie's detail page on tap.
 */
package com.brivezo.ui.fragment;

import android.app.Activity;

import com.brivezo.adapter.AdapterMovie;
import com.brivezo.app.MovieApp;
import com.brivezo.huachen.R;
import com.brivezo.improver.prl.ListViewHelper;
import com.brivezo.improver.prl.PRListView;
import com.brivezo.model.movie.Movie;
import com.brivezo.net.core.NetworkManager;
import com.brivezo.net.query.Query$MovieQuery;
import com.brivezo.net.result.HttpResult;
import com.brivezo.net.wrapper.SimpleRespondListener;
import com.brivezo.ui.ActivityCtrl;

import java.util.List;

/**
 * 即将上映的影片
 */
public class FragmentComingMovie extends FragmentMovieBase {

	@Override
	protected AdapterMovie initMovieAdapter(Activity activity) {
		return new AdapterMovie(activity, false);
	}

	@Override
	protected void settingPRListView(PRListView prListView) {
		prListView.setLoadingTip("正在查询即将上映的影片，请稍候...");
		prListView.setNoDataTip("亲，目前还没获取的即将上映的影片列表\n请您下拉刷新试试吧～");
	}

	@Override
	public void onResume() {
		super.onResume();
		// 若未有数据
		if (mAdapter.isEmpty()) {
			lv.showLoadingProgress();
			loadComingMovies();
		}
	}

	/**
	 * Called by the base onRefresh right after it reloads the banner.
	 */
	@Override
	public void onRefreshListData() {
		loadComingMovies();
	}

	private void loadComingMovies() {
		Query$MovieQuery.queryComming(mContext, MovieApp.getSelectedCityId(),
				new SimpleRespondListener<List<Movie>>() {

					// Cached data is shown only while offline; when online the list waits for the
					// network answer.
					@Override
					public void onFetchCache(List<Movie> cacheData) {
						if (!NetworkManager.isNetworkAvailable(mContext)) {
							showMovies(cacheData);
						}
					}

					@Override
					public void onSuccess(List<Movie> moveis) {
						showMovies(moveis);
					}

					// Online failures clear the list through a null result; offline failures keep
					// the current rows and only show a toast.
					@Override
					public void onFailure(int eCode, String eMsg, HttpResult result) {
						// 若网络可用
						if (NetworkManager.isNetworkAvailable(mContext)) {
							showMovies(null);
						} else {
							toastShort(R.string.hintNetworkDisconnect);
						}
					}

					private void showMovies(List<Movie> moveis) {
						ListViewHelper.handleResult(mContext, lv, mAdapter,
								moveis);
					}
				});
	}

	@Override
	public void onClickMovie(Movie movie) {
		ActivityCtrl.gotoMovieDetail(mContext, movie);
	}
}
