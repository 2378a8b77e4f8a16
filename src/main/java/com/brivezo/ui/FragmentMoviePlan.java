/*
 * Lists the screenings of one movie at one cinema on one date and opens seat selection for a
 * tapped screening. The movie, cinema and date come from the fragment arguments, and the date
 * defaults to today. Plans are requested on resume while the adapter is empty, and again on every
 * pull-to-refresh. The result keeps only screenings starting more than an hour from now, sorts
 * them by start time and hands them to ListViewHelper for display. The adapter is built in
 * onAttach because onCreateView binds it and onResume checks whether it is empty.
 */
package com.brivezo.ui;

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
import com.brivezo.util.CollectionUtil;
import com.brivezo.util.TextUtil;
import com.brivezo.util.TimeUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class FragmentMoviePlan extends FragmentBase implements
        IOnRefreshListener, AdapterView.OnItemClickListener{

    public static final String KEY_MOVIE = "key_movie";
    public static final String KEY_CINEMA = "key_cinema";
    public static final String KEY_PLAN_DATE = "key_plan_date";

    private PRListView lv;
    private AdapterTicketPlan mAdapter;

    private Movie mMovie;
    private Cinema mCinema;
    private String planDate;

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);

        mAdapter = new AdapterTicketPlan(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, mMovie, mCinema and planDate all stay null.
        Bundle args =  getArguments();
        if(args != null) {
            mMovie = (Movie) args.getSerializable(KEY_MOVIE);
            mCinema = (Cinema) args.getSerializable(KEY_CINEMA);

            planDate = args.getString(KEY_PLAN_DATE);
            if(TextUtil.isEmpty(planDate)) {
                // An empty or missing date falls back to today's date, formatted like
                // "2015-06-01".
                planDate = TimeUtil.formatTime(System.currentTimeMillis(), "yyyy-MM-dd");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_simple_pr_list, container, false);

        initView(view);

        return view;
    }

    /**
     * 初始化页面控件
     */
    private void initView(View view){
        lv = (PRListView) view.findViewById(R.id.lv);
        lv.setAdapter(mAdapter);
        lv.setLoadingTip("正在查询影片的场次，请稍候...");
        lv.setNoDataTip("亲，还没获取到影片上映的场次\n请您下拉刷新试试吧～");
        lv.setOnItemClickListener(this);
        lv.setIOnRefreshListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // 发送请求获取数据
        if(mAdapter.isEmpty()) {
            // Querying only when the adapter is empty avoids a reload when returning from seat
            // selection; pull-to-refresh covers reloading.
            lv.showLoadingProgress();
            sendQueryPlans();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(UserManager.checkLogin(mContext)) {
            // List positions count header views, so the headers are subtracted; with one header,
            // position 1 maps to adapter item 0.
            Plan plan = mAdapter.getItem(position - lv.getHeaderViewsCount());

            // 进入座位选择页面
            ChooseSeatExtra data = ExtraDataHelper.createChooseSeatExtra(plan, mMovie, mCinema);
            ActivityCtrl.gotoChooseSeat(mContext, data);
        }
    }

    /**
     * 发送查询场次的请求
     */
    private void sendQueryPlans(){
        // Success and failure both go to handlePlanResult, so the list leaves its loading state
        // either way.
        Query$MovieQuery.queryPlans(mContext, mMovie.getMovieId(), mCinema.getCinemaId(), planDate, new SimpleRespondListener<MoviePlan>() {

            @Override
            public void onSuccess(MoviePlan data) {
                handlePlanResult(data);
            }

            @Override
            public void onFailure(int status, String error, HttpResult result) {
                // A failure passes null, which gives an empty result list.
                handlePlanResult(null);
            }

        });
    }

    /**
     * 处理查询是的影片结果
     *
     * @param data 查询到的结果
     */
    private void handlePlanResult(MoviePlan data){
        // The result list is never null and is still handed to ListViewHelper when data is null or
        // every plan is filtered out.
        List<Plan> result = new ArrayList<Plan>();

        if(data != null) {
            List<Plan> plans = data.getPlanInfo();

            // 过滤出当前还可以购票的场次
            int size = CollectionUtil.size(plans);
            for (int i = 0; i < size; i++) {
                Plan plan = plans.get(i);
                if (isPlanBuyable(plan.getStarttimeLong())) {
                    result.add(plan);
                }
            }

            // 从小到大排列
            CollectionUtil.sort(result, new Comparator<Plan>() {
                @Override
                public int compare(Plan lPlan, Plan rPlan) {
                    long lPlanTimeLong = lPlan.getStarttimeLong();
                    long rPlanTimeLong = rPlan.getStarttimeLong();

                    // Compares the two longs directly rather than returning their difference,
                    // which cannot be narrowed to an int without risk of overflow.
                    return lPlanTimeLong < rPlanTimeLong ? -1 : (lPlanTimeLong > rPlanTimeLong ? 1 : 0);
                }
            });
        }

        ListViewHelper.handleResult(mContext, lv, mAdapter, result);
    }

    /**
     * 判断场次是否可以购票
     *
     * @param planTimeLong 场次的开始时间（毫秒数）
     */
    private boolean isPlanBuyable(long planTimeLong){
        long nowl = System.currentTimeMillis();
        long one_hour = 60 * 60 * 1000L;

        // The condition is strictly greater than one hour: a screening exactly 60 minutes away is
        // dropped, and one 61 minutes away is kept. The current time is read again for each plan.
        return (planTimeLong - nowl) > one_hour;
    }

    @Override
    public void onRefresh() {
        // A refresh reuses the same movie, cinema and date and does not show the loading progress
        // first.
        sendQueryPlans();
    }

    @Override
    public void loadMore() {
    }

}
