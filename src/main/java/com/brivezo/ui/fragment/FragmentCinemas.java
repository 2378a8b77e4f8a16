/*
 * Shows the cinemas of the selected city as a pull-to-refresh list, sorted nearest first by
 * distance from the device location. A tapped cinema opens either its detail page or, when a movie
 * was passed in the arguments, that movie's show plans in that cinema. Arguments are read in
 * onCreate and the view is built in onCreateView through initView. onResume decides whether to
 * query, based on whether the list is empty and on a static refresh flag in MovieApp that it
 * clears. An optional host activity listener can intercept cinema taps and receives back-button
 * clicks.
 */
package com.brivezo.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivezo.adapter.AdapterCinema;
import com.brivezo.adapter.AdapterCinema.IAdapterCinemaListener;
import com.brivezo.app.FragmentBase;
import com.brivezo.app.MovieApp;
import com.brivezo.app.TitleLayout;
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
import com.brivezo.ui.ActivityChooseCity;
import com.brivezo.ui.ActivityCtrl;
import com.brivezo.util.CollectionUtil;

import java.util.Comparator;
import java.util.List;

/**
 * 影院列表Fragment
 */
public class FragmentCinemas extends FragmentBase implements IOnRefreshListener{

    /**
     * Argument keys read in onCreate: a serialized Movie, and two booleans that control the back
     * button and whether the title bar is shown at all.
     */
    public static final String KEY_MOVIE = "key_movie";
    public static final String KEY_SHOW_BACK_BUTTON = "key_show_back_button";
    public static final String KEY_SHOW_ACTION_BAR = "key_show_action_bar";

    /**
     * Set only from arguments; when null a tapped cinema opens its detail page, otherwise the
     * plans of this movie there, and onResume checks a different refresh flag.
     */
    Movie movie;
    /**
     * Stays true when the key is absent; when false the whole title bar is hidden and
     * showBackButton has no effect.
     */
    private boolean showActionBar = true;
    private boolean showBackButton;
    protected TitleLayout layTitleBar;

    PRListView listView;
    View footerView;

    AdapterCinema adapter;
    /**
     * The host activity, set in onAttach only when it implements the interface, so it may stay
     * null.
     */
    IFragmentCinemaListener listener;
    /**
     * Handed to the adapter in onCreate, so the adapter keeps this instance even if the field is
     * replaced afterwards.
     */
    private IAdapterCinemaListener adapterListener = new IAdapterCinemaListener() {
        @Override
        public void onClickCinema(Cinema cinema) {
            // Default navigation runs when there is no host listener or when it returns false for
            // this cinema.
            if (listener == null || !listener.onInterceptClickCinema(cinema)) {
                if (movie == null) {
                    ActivityCtrl.gotoCinemaDetail(mContext, cinema);
                } else {
                    // 去选择场次信息
                    ActivityCtrl.gotoPlans(mContext, movie, cinema);
                }
            }
        }
    };

    public static interface IFragmentCinemaListener {
        /**
         * 拦截点击影院操作
         *
         * @return 若true则拦截，否则默认进入下一级
         */
        boolean onInterceptClickCinema(Cinema cinema);
        /**
         * 返回按钮被点击
         */
        void onBackClicked();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof IFragmentCinemaListener) {
            listener = (IFragmentCinemaListener) activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();

        if (bundle != null) {
            if (bundle.containsKey(KEY_MOVIE)) {
                movie = (Movie) bundle.getSerializable(KEY_MOVIE);
            }

            if (bundle.containsKey(KEY_SHOW_BACK_BUTTON)) {
                showBackButton = bundle.getBoolean(KEY_SHOW_BACK_BUTTON);
            }

            showActionBar = bundle.getBoolean(KEY_SHOW_ACTION_BAR, true);
        }

        // Created before the view exists so that initView can bind it and onResume can test
        // isEmpty.
        adapter = new AdapterCinema(mContext);
        adapter.setIAdapterCinemaListener(adapterListener);
    }

    /**
     * Replaces the field only; the adapter receives the field in onCreate, so only a call made
     * before onCreate changes the listener the adapter uses.
     */
    public void setAdapterCinemaListener(IAdapterCinemaListener listener) {
        this.adapterListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_yingcheng, container, false);
        initView(rootView);
        return rootView;
    }

    /**
     * Expects layout_title and prlv in the inflated layout; layTitleBar assigned here is what
     * setTitle later writes to.
     */
    protected void initView(View rootView) {
        layTitleBar = (TitleLayout) rootView.findViewById(R.id.layout_title);
        if (showActionBar) {
            layTitleBar.setTitle("影城");
            if (showBackButton) {
                layTitleBar.showBackButton();
                layTitleBar.setBackClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onBackClicked();
                        }
                    }
                });
            } else {
                layTitleBar.hideBackButton();
            }
        } else {
            layTitleBar.setVisibility(View.GONE);
        }

        listView = (PRListView) rootView.findViewById(R.id.prlv);

        // Footer row that opens the city chooser; onResume hides it while loading, and each query
        // result shows it only when the list holds cinemas.
        View footer = View.inflate(mContext, R.layout.item_template_content, null);
        footerView = footer.findViewById(R.id.root_view);
        footerView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ActivityCtrl.gotoSimple(mContext, ActivityChooseCity.class);
            }
        });
        listView.addFooterView(footer);
        listView.setAdapter(adapter);
        listView.setLoadingTip("正在查询影院列表，请稍候...");
        listView.setNoDataTip("亲，目前还没获取到影院列表\n下拉刷新试试吧～");
        listView.setIOnRefreshListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 若未有数据，或者是需要刷新普通影院列表或需要刷新影片院线
        boolean needLoad = false;
        // An empty list always loads and leaves the static flags untouched; a filled list reloads
        // only when its matching flag is set, and the flag is cleared here so one request causes
        // one reload.
        if (adapter.isEmpty()) {
            needLoad = true;
        } else {
            if (movie == null) {
                if (MovieApp.sRefreshCinemaInCity) {
                    // 如果需要刷新普通影院列表
                    MovieApp.sRefreshCinemaInCity = false;
                    needLoad = true;
                }
            } else {
                if (MovieApp.sRefreshCinemaForMovie) {
                    // 如果需要刷新影片院线
                    MovieApp.sRefreshCinemaForMovie = false;
                    needLoad = true;
                }
            }
        }

        if (needLoad) {
            listView.showLoadingProgress();
            footerView.setVisibility(View.GONE);
            loadCinemas();
        }
    }

    /**
     * Queries the cinemas of the currently selected city; pull-to-refresh calls this directly,
     * without the loading progress or footer hiding that onResume does first.
     */
    private void loadCinemas() {
        Query$CinemaQuery.queryCinemas(mContext, MovieApp.getSelectedCityId(), new SimpleRespondListener<List<Cinema>>() {
            @Override
            public void onSuccess(List<Cinema> cinemas) {
                // 计算影院与当前定位点的距离
                GeoPoint center = MapLocationManager.getLocationPoint(mContext);
                // Without a location fix no distance is written, so the sort below orders by
                // whatever distance the cinemas already carry.
                if (center != null) {
                    int size = CollectionUtil.size(cinemas);

                    for (int i = 0; i < size; ++i) {
                        Cinema cinema = cinemas.get(i);

                        double distanceMeter = LocationUtils.getDistanceMeter(
                                center, cinema.getCinemaGeoPointGcj());

                        cinema.setDistanceMetres(distanceMeter);
                    }
                }
                // 以距离远近排序
                CollectionUtil.sort(cinemas, new Comparator<Cinema>() {

                    // Ascending by metres, so a cinema 1200 m away is listed before one 3500 m
                    // away.
                    @Override
                    public int compare(Cinema lhs, Cinema rhs) {
                        return Double.compare(lhs.getDistanceMetres(), rhs.getDistanceMetres());
                    }

                });

                // Footer visibility follows what the adapter holds after the result is applied.
                ListViewHelper.handleResult(mContext, listView, adapter, cinemas);
                if (adapter.isEmpty()) {
                    footerView.setVisibility(View.GONE);
                } else {
                    footerView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(int eCode, String eMsg, HttpResult result) {
                // On failure the helper gets null instead of a list, and the footer again follows
                // the adapter state afterwards.
                ListViewHelper.handleResult(mContext, listView, adapter, null);
                if (adapter.isEmpty()) {
                    footerView.setVisibility(View.GONE);
                } else {
                    footerView.setVisibility(View.VISIBLE);
                }
            }

        });
    }

    @Override
    public void onRefresh() {
        loadCinemas();
    }

    @Override
    public void loadMore() {
    }

    /**
     * Usable only after onCreateView, since layTitleBar is assigned in initView.
     */
    public void setTitle(String title) {
        layTitleBar.setTitle(title);
    }
}
