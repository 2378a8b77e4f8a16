/*
 * Lists the movies showing at one cinema with pull-to-refresh, and opens the plans for a tapped
 * movie. onResume reads the Cinema from the intent and starts a load only while the adapter is
 * empty, while onRefresh always reloads. Success and failure both go through
 * ListViewHelper.handleResult, failure with a null list. loadMore does nothing because the list is
 * not paged.
 */
package com.brivezo.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.brivezo.adapter.AdapterMovie;
import com.brivezo.adapter.AdapterMovie$IAdapterMovieListener;
import com.brivezo.app.ActivityBaseCommonTitle;
import com.brivezo.huachen.R;
import com.brivezo.improver.prl.IOnRefreshListener;
import com.brivezo.improver.prl.ListViewHelper;
import com.brivezo.improver.prl.PRListView;
import com.brivezo.model.Cinema;
import com.brivezo.model.movie.Movie;
import com.brivezo.net.query.Query$MovieQuery;
import com.brivezo.net.result.HttpResult;
import com.brivezo.net.wrapper.SimpleRespondListener;

import java.util.List;

public class ActivityCinemaMovie extends ActivityBaseCommonTitle implements AdapterMovie$IAdapterMovieListener, IOnRefreshListener {

    private TextView cinemaNameView;
    private TextView addressView;
	PRListView movieListView;

	AdapterMovie movieAdapter;

    private Cinema cinema;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cinema_movie);
		
		// The listener set next lets the adapter report taps back through onClickMovie.
		movieAdapter = new AdapterMovie(mContext, true);
		movieAdapter.setIAdapterMovieListener(this);
        cinemaNameView = (TextView) findViewById(R.id.view_info_cinema_name);
        addressView = (TextView) findViewById(R.id.textview_address);
		movieListView = (PRListView) findViewById(R.id.movie_list);
        movieListView.setAdapter(movieAdapter);
        // The list shows these tips while loading and when a load returns nothing.
        movieListView.setLoadingTip("正在查询上映的影片，请稍候...");
        movieListView.setNoDataTip("亲，还没获取到影院上映的影片列表\n下拉刷新试试吧～");
        movieListView.setIOnRefreshListener(this);
	}

    @Override
    protected void onResume() {
        super.onResume();

        // This must come before loadMovies, which reads the cinema id.
        cinema = (Cinema) getIntent().getSerializableExtra("extra_data");

        // Only the first resume, or one after an empty result, triggers a fetch; a filled list is
        // kept when the user returns.
        if(movieAdapter.isEmpty()){
            movieListView.showLoadingProgress();
            loadMovies();
        }

        setTitleText(cinema.getCinemaName());
        cinemaNameView.setText(cinema.getCinemaName());
        addressView.setText(cinema.getAddress());
    }

    private void loadMovies(){
        Query$MovieQuery.queryMovieInCinema(mContext, cinema.getCinemaId(), new SimpleRespondListener<List<Movie>>(){
            @Override
            public void onSuccess(List<Movie> movies) {
                showMovies(movies);
            }
            @Override
            public void onFailure(int errCode, String msg, HttpResult result) {
                // Failure follows the same path as success but with null, so handleResult decides
                // what to show; the error message itself is not displayed.
                showMovies(null);
            }

            private void showMovies(List<Movie> movies){
                ListViewHelper.handleResult(mContext, movieListView, movieAdapter, movies);
            }
        });
    }

	@Override
	public void onRefresh() {
		loadMovies();
	}

	@Override
	public void loadMore() {
		// 不需要加载更多
	}

	@Override
	public void onClickMovie(Movie movie) {
		ActivityCtrl.gotoPlans(mContext, movie, cinema);
	}
}
