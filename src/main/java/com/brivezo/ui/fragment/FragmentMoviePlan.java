/*
 * Shows the show times of one movie in one cinema on one date, keeping only those that start more
 * than five minutes from now, in start order. A tapped show opens seat selection once the user is
 * logged in. Movie, cinema and date come from the arguments in onCreate. The adapter is made in
 * onAttach and bound in onCreateView, and onResume or pull-to-refresh triggers the query.
 */
package com.brivezo.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.brivezo.adapter.AdapterTicketPlan;
import com.brivezo.app.FragmentBase;
import com.brivezo.core.UserManager;
import com.brivezo.huachen.R;
import com.brivezo.improver.prl.IOnRefreshListener;
import com.brivezo.improver.prl.ListViewHelper;
import com.brivezo.improver.prl.PRListView;
import com.brivezo.model.Cinema;
import com.brivezo.model.data.ChooseSeatExtra;
import com.brivezo.model.data.ExtraDataHelper;
import com.brivezo.model.movie.Movie;
import com.brivezo.model.movie.MoviePlan;
import com.brivezo.model.movie.Plan;
import com.brivezo.net.query.Query$MovieQuery;
import com.brivezo.net.result.HttpResult;
import com.brivezo.net.wrapper.SimpleRespondListener;
import com.brivezo.ui.ActivityCtrl;
import com.brivezo.util.CollectionUtil;
import com.brivezo.util.TextUtil;
import com.brivezo.util.TimeUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class FragmentMoviePlan extends FragmentBase implements AdapterView.OnItemClickListener, IOnRefreshListener{

    /**
     * Argument keys; loadPlans needs both the movie and the cinema, and the date string defaults
     * to today.
     */
    public static final String KEY_MOVIE = "key_movie";
    public static final String KEY_CINEMA = "key_cinema";
    public static final String KEY_PLAN_DATE = "key_plan_date";

    private Movie movie;
    private Cinema cinema;
    private String planDate;

    PRListView listView;

    AdapterTicketPlan adapter;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A new, empty adapter on each attach, so onResume reloads after every attach.
        adapter = new AdapterTicketPlan(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();

        if (bundle != null) {
            movie = (Movie) bundle.getSerializable(KEY_MOVIE);
            cinema = (Cinema) bundle.getSerializable(KEY_CINEMA);
            planDate = bundle.getString(KEY_PLAN_DATE);
            // A missing or empty date falls back to today formatted as yyyy-MM-dd; with no
            // arguments at all, planDate stays null.
            if (TextUtil.isEmpty(planDate)) {
                planDate = TimeUtil.formatTime(System.currentTimeMillis(), "yyyy-MM-dd");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_movie, container, false);
        listView = (PRListView) rootView.findViewById(R.id.prlv);
        listView.setAdapter(adapter);
        listView.setLoadingTip("正在查询影片的场次，请稍候...");
        listView.setNoDataTip("亲，还没获取到影片上映的场次\n请您下拉刷新试试吧～");
        listView.setOnItemClickListener(this);
        listView.setIOnRefreshListener(this);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter.isEmpty()) {
            listView.showLoadingProgress();
            loadPlans();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // Seat selection opens only when checkLogin returns true.
        if (UserManager.checkLogin(mContext)) {
            // List positions count header views, so these are subtracted to get the adapter index.
            Plan plan = adapter.getItem(position - listView.getHeaderViewsCount());
            ChooseSeatExtra extra = ExtraDataHelper.createChooseSeatExtra(plan, movie, cinema);
            ActivityCtrl.gotoChooseSeat(mContext, extra);
        }
    }

    private void loadPlans() {
        // Dereferences movie and cinema, so both arguments must be present before onResume runs.
        Query$MovieQuery.queryPlans(mContext, movie.getMovieId(), cinema.getCinemaId(), planDate, new SimpleRespondListener<MoviePlan>() {

            @Override
            public void onSuccess(MoviePlan moviePlan) {
                List<Plan> planList = new ArrayList<Plan>();
                // A null plan object still gives the helper an empty list.
                if (moviePlan != null) {
                    List<Plan> plans = moviePlan.getPlanInfo();
                    int size = CollectionUtil.size(plans);
                    for (int i = 0; i < size; i++) {
                        // A show must start more than 300000 ms after now: one starting 4 minutes
                        // ahead (240000 ms) is dropped, as is any show already started, since its
                        // difference is negative.
                        Plan plan = plans.get(i);
                        // 去除开场时间与当前时间间隔在5分钟之内的场次
                        if (plan.getStarttimeLong() - System.currentTimeMillis() > 5 * 60 * 1000L) {
                            planList.add(plan);
                        }
                    }

                    // 以开场时间升序排列
                    CollectionUtil.sort(planList, new Comparator<Plan>() {

                        @Override
                        public int compare(Plan lhs, Plan rhs) {
                            long startTimeLong1 = lhs.getStarttimeLong();
                            long startTimeLong2 = rhs.getStarttimeLong();

                            // Three-way comparison of the longs, so earlier start times come first
                            // and equal times tie.
                            return startTimeLong1 < startTimeLong2 ? -1 : startTimeLong1 > startTimeLong2 ? 1 : 0;
                        }
                    });
                }

                ListViewHelper.handleResult(mContext, listView, adapter, planList);
            }

            @Override
            public void onFailure(int eCode, String eMsg, HttpResult result) {
                // Failures pass an empty list, the same as a result with no upcoming shows.
                List<Plan> planList = new ArrayList<Plan>();
                ListViewHelper.handleResult(mContext, listView, adapter, planList);
            }
        });
    }

    @Override
    public void onRefresh() {
        loadPlans();
    }

    @Override
    public void loadMore() {
    }
}
