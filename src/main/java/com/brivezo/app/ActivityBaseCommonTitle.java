/*
 * Wraps whatever a subclass sets as content in a shared frame with a title bar on top, placing the
 * content below the bar to fill the rest of the root. The title defaults to the activity label.
 * Both the bar's back button and the system back key go through onBackButtonPressed, which a
 * subclass overrides to return true and keep the page open.
 */
package com.brivezo.app;

import android.view.View;
import android.widget.RelativeLayout;

import com.brivezo.lib.special.movie.R;

/**
 * 带通用标题栏的Activity基类：标题栏在上，子类的内容在其下
 */
public class ActivityBaseCommonTitle extends ActivityBase {

	protected TitleLayout layTitleBar;
	private RelativeLayout layRoot;

	@Override
	public void setContentView(int layoutResID) {
		// Layout IDs are inflated with no parent and routed to the View overload, so both paths
		// build the same frame.
		setContentView(getLayoutInflater().inflate(layoutResID, null));
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(R.layout.lib_cias_activity_common_title);
		layRoot = (RelativeLayout) findViewById(R.id.lay_root);
		layTitleBar = (TitleLayout) findViewById(R.id.lay_title_bar);
		// 默认标题为Activity的label
		layTitleBar.setTitle(getTitle());
		layTitleBar.setBackClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		lp.addRule(RelativeLayout.BELOW, R.id.lay_title_bar);
		layRoot.addView(view, lp);
	}

	protected RelativeLayout getRootView() {
		return layRoot;
	}

	protected void setTitleText(CharSequence title) {
		// layTitleBar exists only after setContentView, so this must not be called before it.
		layTitleBar.setTitle(title);
	}

	/**
	 * 标题栏后退按钮或返回键按下时调用
	 * @return true 已处理，不关闭页面
	 */
	protected boolean onBackButtonPressed() {
		return false;
	}

	@Override
	public void onBackPressed() {
		if (!onBackButtonPressed()) {
			super.onBackPressed();
		}
	}
}
