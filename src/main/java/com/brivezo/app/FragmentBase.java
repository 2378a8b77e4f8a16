/*
 * Base fragment that keeps its host activity from onAttach for screen width and toast helpers, and
 * reports page start and end to UMeng on resume and pause.
 */
package com.brivezo.app;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.brivezo.core.Configurators;
import com.brivezo.core.UMeng;
import com.brivezo.util.ToastUtil;

/**
 * Fragment基类
 */
public class FragmentBase extends Fragment {

	protected Activity mContext;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// mContext stays null until attach, so the helpers need an attached fragment.
		mContext = activity;
	}

	@Override
	public void onResume() {
		super.onResume();
		UMeng.pageStart(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		UMeng.pageEnd(this);
	}

	protected int getScreenWidth() {
		return Configurators.getScreenWidth(mContext);
	}

	protected void toastShort(int resId) {
		ToastUtil.showShort(mContext, resId);
	}
}
