/*
 * Base activity that keeps itself and its support FragmentManager from onCreate, reports each
 * resume and pause to UMeng, and offers helpers for short toasts, closing with a result, screen
 * width and dp conversion.
 */
package com.brivezo.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.brivezo.core.Configurators;
import com.brivezo.core.UMeng;
import com.brivezo.util.ResourceUtil;
import com.brivezo.util.ToastUtil;

/**
 * Activity基类
 */
public class ActivityBase extends FragmentActivity {

	protected Activity mContext;
	protected FragmentManager mManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		mManager = getSupportFragmentManager();
	}

	@Override
	protected void onResume() {
		super.onResume();
		UMeng.resume(this);
		UMeng.pageStart(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Page end and pause are reported in the reverse order of resume and page start, so each
		// page's reports nest inside its resume and pause.
		UMeng.pageEnd(this);
		UMeng.pause(this);
	}

	protected void toastShort(String text) {
		ToastUtil.showShort(this, text);
	}

	protected void toastShort(int resId) {
		ToastUtil.showShort(this, resId);
	}

	/** 设置结果并关闭 */
	protected void performBack(int resultCode) {
		performBack(resultCode, null);
	}

	protected void performBack(int resultCode, Intent data) {
		// The result must be set before finish for the caller to receive it; data may be null, as
		// the one-argument overload passes.
		setResult(resultCode, data);
		finish();
	}

	protected int getScreenWidth() {
		return Configurators.getScreenWidth(this);
	}

	protected int dp2px(int dp) {
		return ResourceUtil.dp2px(this, dp);
	}
}
