/*
 * Shows a pull-to-refresh list of cinemas in the selected city, sorted by distance from the device
 * location. When a movie is passed in, its id is added to the query. onCreate reads the intent
 * extras and wires up the list, the adapter and a footer that opens city choice. onResume and
 * onRefresh call loadCinemas, and cinemasListener fills in distances, sorts the result and hands
 * it to ListViewHelper. A tap on a cinema either returns it to the caller or opens a further
 * screen.
 */
package com.brivezo.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brivezo.adapter.AdapterCinema;
import com.brivezo.adapter.AdapterCinema.IAdapterCinemaListener;
import com.brivezo.app.ActivityBaseCommonTitle;
import com.brivezo.app.MovieApp;
import com.brivezo.huachen.R;
import com.brivezo.improver.prl.IOnRefreshListener;
import com.brivezo.improver.prl.ListViewHelper;
import com.brivezo.improver.prl.PRListView;
import com.brivezo.lib.map.GeoPoint;
import com.brivezo.lib.map.LocationUtils;
import com.brivezo.lib.map.MapLocationManager;
import com.brivezo.model.Cinema;
import com.brivezo.model.movie.Movie;
import com.brivezo.net.query.Query$CinemaQuery;
import com.brivezo.net.result.HttpResult;
import com.brivezo.net.wrapper.SimpleRespondListener;
import com.brivezo.util.CollectionUtil;
import com.brivezo.util.ViewUtil;

import java.util.Comparator;
import java.util.List;

public class ActivityCinemas extends ActivityBaseCommonTitle implements IAdapterCinemaListener, IOnRefreshListener {

	/**
	 * Intent extra keys; EXTRA_CHOOSE_CINEMA also names the extra that carries the picked Cinema
	 * back in the result intent built by onClickCinema.
	 */
	public static final String  EXTRA_MOVIE			= "extra_movie";
	public static final String  EXTRA_CHOOSE_CINEMA	= "extra_choose_cinema";
	
	/**
	 * Stays null when the intent has no EXTRA_MOVIE; cinemas are then queried by city alone, and a
	 * tap opens the cinema detail instead of the movie's plans.
	 */
	private Movie movie;
	/**
	 * True when the caller wants a cinema picked and returned; defaults to false when the extra is
	 * absent.
	 */
	private boolean chooseCinemaMode;
	
	PRListView cinemaList;
	AdapterCinema adapter;
	View footerView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cinemas);
		
		adapter = new AdapterCinema(this);
		adapter.setIAdapterCinemaListener(this);
		
		final Intent intent = getIntent();
		
		if (intent.hasExtra(EXTRA_MOVIE)) {
			movie = (Movie) intent.getSerializableExtra(EXTRA_MOVIE);
		}
		chooseCinemaMode = intent.getBooleanExtra(EXTRA_CHOOSE_CINEMA, false);
		
		cinemaList = (PRListView) findViewById(R.id.cinemaList);
		// The footer is kept in a field so showCinemas can hide or show it after each result.
		cinemaList.addFooterView(footerView = ViewUtil.inflate(mContext, R.layout.listview_footer_cinema));
		cinemaList.setAdapter(adapter);
		cinemaList.setLoadingTip("正在查询影院列表，请稍候...");
		cinemaList.setNoDataTip("亲，目前还没获取到影院列表\n下拉刷新试试吧～");
		cinemaList.setIOnRefreshListener(this);
		footerView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ActivityCtrl.gotoSimple(mContext, ActivityChooseCity.class);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// Reloads on every resume while nothing is shown yet, or whenever
		// MovieApp.sRefreshCinemaInCity is set; that flag is only read here, not cleared.
		if (adapter.isEmpty() || MovieApp.sRefreshCinemaInCity) {
			cinemaList.showLoadingProgress();
			loadCinemas();
		}
	}
	
	private void loadCinemas() {
		// Both queries read the selected city id at call time, so a city chosen in between is used
		// by the next load.
		if (movie != null) {
			Query$CinemaQuery.queryCinemas(mContext, MovieApp.getSelectedCityId(), movie.getMovieId(), cinemasListener);
		} else {
			Query$CinemaQuery.queryCinemas(mContext, MovieApp.getSelectedCityId(), cinemasListener);
		}
	}
	
	private SimpleRespondListener<List<Cinema>> cinemasListener = new SimpleRespondListener<List<Cinema>>() {
		@Override
		public void onSuccess(List<Cinema> data) {
			// 更新影院距离
			GeoPoint locationPoint = MapLocationManager.getLocationPoint(mContext);
			// Distances are computed only when a location is known; otherwise each cinema keeps
			// the distance it already had, and the sort below still runs on those values.
			if (locationPoint != null) {
				for (int i = 0, size = CollectionUtil.size(data); i < size; i++) {
					Cinema cinema = data.get(i);
					// Metres from the device to the cinema's GCJ coordinates, stored on the Cinema
					// so the comparator can sort by it.
					double distance = LocationUtils.getDistanceMeter(locationPoint, cinema.getCinemaGeoPointGcj());
					cinema.setDistanceMetres(distance);
				}
			}
			showCinemas(data);
		};
		
		@Override
		public void onFailure(int errorCode, String errorDesc, HttpResult errorBean) {
			// A failure goes through showCinemas with null data; the error description is not
			// shown to the user here.
			showCinemas(null);
		};
		
		private void showCinemas(List<Cinema> data) {
			// Ascending by distance, so a cinema 850.0 m away comes before one 1200.0 m away.
			CollectionUtil.sort(data, new Comparator<Cinema>() {
				@Override
				public int compare(Cinema lhs, Cinema rhs) {
					return Double.compare(lhs.getDistanceMetres(), rhs.getDistanceMetres());
				}
			});
			
			ListViewHelper.handleResult(mContext, cinemaList, adapter, data);
			// The footer follows the adapter's state after the result is applied, so it is hidden
			// whenever the list ends up empty.
			if (adapter.isEmpty()) {
				footerView.setVisibility(View.GONE);
			} else {
				footerView.setVisibility(View.VISIBLE);
			}
		}
	};
	
	@Override
	public void onRefresh() {
		loadCinemas();
	}

	@Override
	public void loadMore() {
	}

	@Override
	public void onClickCinema(Cinema cinema) {
		// In choose mode the tapped cinema goes back with RESULT_OK; otherwise the next screen
		// depends on whether a movie was given.
		if (chooseCinemaMode) {
			Intent intent = new Intent();
			intent.putExtra(EXTRA_CHOOSE_CINEMA, cinema);
			performBack(Activity.RESULT_OK, intent);
		} else {
			if (movie == null) {
				ActivityCtrl.gotoCinemaDetail(mContext, cinema);
			} else {
				ActivityCtrl.gotoPlans(mContext, movie, cinema);
			}
		}
	}
}
