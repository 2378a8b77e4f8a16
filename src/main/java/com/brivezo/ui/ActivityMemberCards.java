/*
 * Lists the member cards bound to the user in a pull-to-refresh list. Loading happens on resume
 * when the list is empty or when MovieApp.sRefreshMembercardList was set elsewhere, and a pull to
 * refresh runs the same load. After each result the empty view and the title-bar bind button are
 * toggled from the adapter's contents. Tapping a row opens that card.
 */
package com.brivezo.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.brivezo.adapter.AdapterMemberCard;
import com.brivezo.app.ActivityBaseCommonTitle;
import com.brivezo.app.MovieApp;
import com.brivezo.huachen.R;
import com.brivezo.huachen.model.MemberCard;
import com.brivezo.improver.prl.IOnRefreshListener;
import com.brivezo.improver.prl.ListViewHelper;
import com.brivezo.improver.prl.PRListView;
import com.brivezo.net.result.HttpResult;
import com.brivezo.net.wrapper.SimpleRespondListener;

import java.util.List;

import query.HuaChenQuery;

public class ActivityMemberCards extends ActivityBaseCommonTitle
		implements View.OnClickListener, AdapterView.OnItemClickListener, IOnRefreshListener {
	
	PRListView listView;
	AdapterMemberCard adapter;
	LinearLayout emptyView;
	private LinearLayout bindCardButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_membercards);

		adapter = new AdapterMemberCard(mContext);
		listView = (PRListView) findViewById(R.id.lv_activity_membercards);
		listView.setAdapter(adapter);
		listView.setLoadingTip("正在查询绑定的会员卡，请稍候...");
		listView.setNoDataTip("亲，还没查询到绑定的会员卡\n请您下拉刷新试试吧～");
		listView.setOnItemClickListener(this);
		listView.setIOnRefreshListener(this);
		
		emptyView = (LinearLayout) findViewById(R.id.ll_activity_membercards_empty);
		emptyView.setVisibility(View.GONE);
		bindCardButton = (LinearLayout) findViewById(R.id.ll_activity_membercards_bindbutton);
		bindCardButton.setOnClickListener(this);
		// 显示TitleBar的绑定卡按钮
		layTitleBar.displayActionButton("绑定会员卡", new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				ActivityCtrl.gotoSimple(mContext, ActivityMemberCardBind.class);
			}
		});
		layTitleBar.hideActionButton();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// The flag is cleared before loading, so later resumes do not reload again unless the flag
		// is set again or the list is still empty.
		if(adapter.isEmpty() || MovieApp.sRefreshMembercardList){
			MovieApp.sRefreshMembercardList = false;
			emptyView.setVisibility(View.GONE);
			listView.showLoadingProgress();
			loadBindedCards();
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_activity_membercards_bindbutton:
			ActivityCtrl.gotoSimple(mContext, ActivityMemberCardBind.class);
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// List positions include header rows, so they are subtracted; with one header, tapping
		// position 1 gives adapter item 0.
		MemberCard card = adapter.getItem(position - listView.getHeaderViewsCount());
		ActivityCtrl.gotoMemberCard(mContext, card);
	}

	@Override
	public void loadMore() {
	}

	@Override
	public void onRefresh() {
		loadBindedCards();
	}

	/**加载绑定的会员卡*/
	private void loadBindedCards(){
		HuaChenQuery.queryBindedCards(mContext, new SimpleRespondListener<List<MemberCard>>(){
			@Override
			public void onSuccess(List<MemberCard> data) {
				showResult(data);
			}
			@Override
			public void onFailure(int errorCode, String desc, HttpResult result) {
				// A failure is passed on as a null result, so ListViewHelper handles it the same
				// way as "no data".
				showResult(null);
			}
			private void showResult(List<MemberCard> result){
				ListViewHelper.handleResult(mContext, listView, adapter, result);
				// Visibility is decided from the adapter after handleResult has applied the
				// result, not from the raw response.
				if(adapter.isEmpty()){
					emptyView.setVisibility(View.VISIBLE);
					layTitleBar.hideActionButton();
				} else {
					emptyView.setVisibility(View.GONE);
					layTitleBar.showActionButton();
				}
			}
		});
	}
}
