/*
 * Shared base for movie list screens: it builds a list with a banner header of privileges above
 * the movie rows and loads those privileges from HuaChenQuery. The movie adapter, the list tips
 * and the movie loading are left to subclasses through initMovieAdapter, settingPRListView and
 * onRefreshListData. The movie adapter is created in onAttach, before onCreateView binds it. The
 * banner stays hidden until privileges arrive. Pull-to-refresh reloads both the banner and the
 * subclass list.
 */
package com.brivezo.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.brivezo.adapter.AdapterMovie;
import com.brivezo.adapter.AdapterMovie$IAdapterMovieListener;
import com.brivezo.adapter.AdapterPrivilege;
import com.brivezo.adapter.AdapterPrivilege$IOnClickPrivilegeListener;
import com.brivezo.app.FragmentBase;
import com.brivezo.app.MovieApp;
import com.brivezo.huachen.R;
import com.brivezo.huachen.model.Privilege;
import com.brivezo.improver.prl.IOnRefreshListener;
import com.brivezo.improver.prl.PRListView;
import com.brivezo.net.wrapper.SimpleRespondListener;
import com.brivezo.ui.ActivityCtrl;
import com.brivezo.util.CollectionUtil;
import com.brivezo.util.ViewUtil;
import com.brivezo.widget.BannerLayout;

import java.util.List;

import query.HuaChenQuery;

public abstract class FragmentMovieBase extends FragmentBase implements
		AdapterMovie$IAdapterMovieListener, AdapterPrivilege$IOnClickPrivilegeListener, IOnRefreshListener {
	protected PRListView lv;

	AdapterPrivilege privilegeAdapter;
	BannerLayout bannerLayout;
	protected AdapterMovie mAdapter;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// Created only once, so reattaching keeps the existing adapter and its rows.
		if (mAdapter == null) {
			mAdapter = initMovieAdapter(activity);
			mAdapter.setIAdapterMovieListener(this);
		}
	}

	/**
	 * 初始化AdapterMovie
	 * 
	 * @param activity
	 *            Activity
	 * @return Not null
	 */
	protected abstract AdapterMovie initMovieAdapter(Activity activity);

	/**
	 * 配置PRListView
	 * 
	 * @param prListView
	 *            PRListView
	 */
	protected abstract void settingPRListView(PRListView prListView);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.layout_movie, container, false);
		lv = (PRListView) view.findViewById(R.id.prlv);

		View headerView = ViewUtil.inflate(mContext, R.layout.layout_banner);

		bannerLayout = (BannerLayout) headerView.findViewById(R.id.cyclicView);
		bannerLayout.setVisibility(View.GONE);

		// Banner height scales as 215 px per 1080 px of screen width with integer division, e.g. a
		// width of 1080 gives 215 and a width of 720 gives 143.
		int screenWidth = getScreenWidth();
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, 215 * screenWidth / 1080);
		bannerLayout.setLayoutParams(params);
		// When the view is recreated after privileges were loaded, the adapter is reattached here,
		// while onResume makes the banner visible again.
		if (privilegeAdapter != null && !privilegeAdapter.isEmpty()) {
			bannerLayout.setAdapter(privilegeAdapter);
		}

		lv.addHeaderView(headerView);
		lv.setAdapter(mAdapter);
		lv.setLoadingTip("正在查询影片，请稍候...");
		lv.setIOnRefreshListener(this);
		// Subclass settings run last and can override the generic loading tip set above.
		settingPRListView(lv);

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// 若未有数据
		if (privilegeAdapter == null || privilegeAdapter.isEmpty()) {
			loadPrivileges();
		} else {
			bannerLayout.setVisibility(View.VISIBLE);
			bannerLayout.setAdapter(privilegeAdapter);
		}
	}

	private void loadPrivileges() {
		HuaChenQuery.searchActivity(mContext,
				new SimpleRespondListener<List<Privilege>>() {

					// Only success is handled; an empty answer keeps the banner hidden and leaves
					// privilegeAdapter unset, so the next onResume asks again.
					@Override
					public void onSuccess(List<Privilege> activities) {
						if (CollectionUtil.isEmpty(activities)) {
							bannerLayout.setVisibility(View.GONE);
							return;
						}

						bannerLayout.setVisibility(View.VISIBLE);
						privilegeAdapter = new AdapterPrivilege(mContext,
								activities);
						privilegeAdapter.setIOnClickPrivilegeListener(FragmentMovieBase.this);
						bannerLayout.setAdapter(privilegeAdapter);
					}
				});
	}

	@Override
	public void onRefresh() {
		loadPrivileges();
		onRefreshListData();
	}

	protected abstract void onRefreshListData();

	@Override
	public void onClickPrivilege(Privilege privilege) {
		// Opens the privilege page by id on the banner server, titled with the privilege title.
		ActivityCtrl.gotoWebView(
				mContext,
				privilege.getTitle(),
				MovieApp.sServerBanner + "/movie/activie.jsp?activity_id="
						+ privilege.getId());
	}

	@Override
	public void loadMore() {
	}
}
