/*
 * Inflates the shared title bar into this FrameLayout and exposes setters for the back button, the
 * title, an optional action button and an optional loading spinner. Optional drawables are looked
 * up by name in the app package, and the layout defaults stay in place when they are missing.
 * progressEnabled links enableTitleProgressBar, updatePadding and the show and dismiss methods:
 * once it is enabled, the spinner switches between VISIBLE and INVISIBLE and keeps its space;
 * before that, it stays GONE and showLoadingProgress does nothing. This class never sets
 * progressEnabled back to false.
 */
package com.brivezo.app;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brivezo.lib.special.movie.R;
import com.brivezo.log.Log;
import com.brivezo.util.ResourceUtil;

public class TitleLayout extends FrameLayout {
	
	private LinearLayout titleTextLayout;
	private LinearLayout backLayout;
	private ImageView backImage;
	private TextView titleView;
	private ProgressBar titleProgressBar;
	private Button actionButton;
	
	private boolean progressEnabled;
	
	public TitleLayout(Context context) {
		super(context);
		initView();
	}

	public TitleLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		// 获取XML自定义属性
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TitleLayout);
		
		
		ta.recycle();

		initView();
	}

	/**
	 * 初始化视图
	 */
	private void initView() {
		// 加载子布局
		View.inflate(getContext(), R.layout.lib_cias_layout_title_bar, this);


		titleTextLayout = (LinearLayout) findViewById(R.id.lay_title_text);
		titleProgressBar = (ProgressBar) findViewById(R.id.title_progress_bar);
		titleView = (TextView) findViewById(R.id.tv_title);
		backLayout = (LinearLayout) findViewById(R.id.lay_back);
		backImage = (ImageView) findViewById(R.id.iv_back);
		actionButton = (Button) findViewById(R.id.btn_action);

		// 设置统一数据
		// 标题栏背景
		int resId = getResources().getIdentifier("common_title_bar_background", "drawable", getContext().getPackageName());
		// getIdentifier returns 0 when no drawable has that name, so only a positive id is
		// applied; otherwise a hint is logged.
		if(resId > 0) {
			setBackgroundResource(resId);
		}else {
			Log.w("ui.TitleLayout", "You can add drawable resource which name is \"common_title_bar_background\" for the common title bar background.");
		}
		
		// 后退按钮图片
		resId = getResources().getIdentifier("common_title_bar_back_drawable", "drawable", getContext().getPackageName());
		if(resId > 0) {
			setBackImageResource(resId);
		}else {
			Log.w("ui.TitleLayout", "You can add drawable resource which name is \"common_title_bar_back_drawable\" for the common title bar back button image drawable.");
		}
		
		// 按钮背景
		resId = getResources().getIdentifier("common_title_bar_button_background", "drawable", getContext().getPackageName());
		if(resId > 0) {
			setButtonBackground(resId);
		}else {
			Log.w("ui.TitleLayout", "You can add drawable resource which name is \"common_title_bar_button_background\" for the common title bar button background drawable.");
		}

		updatePadding();
	}
	
	/**
	 * 设置左右按钮背景
	 * @param background 背景资源ID
	 */
	public void setButtonBackground(int background) {
		// Padding is set after the background, because setting a background can replace the view's
		// padding with the drawable's own padding.
		int padding = dpToPx(12);
		backLayout.setBackgroundResource(background);
		actionButton.setBackgroundResource(background);
		backLayout.setPadding(padding, 0, padding, 0);
		actionButton.setPadding(padding, 0, padding, 0);
	}
	
	/**
	 * 设置后退按钮图片
	 * @param resId
	 */
	public void setBackImageResource(int resId) {
		backImage.setImageResource(resId);
	}
	
	/**
	 * 设置标题左边后退的点击回调
	 * @param l
	 */
	public void setBackClickListener(OnClickListener l) {
		backLayout.setOnClickListener(l);
	}
	
	/**
	 * 设置标题名称
	 * @param text 标题名称
	 */
	public void setTitle(CharSequence text) {
		titleView.setText(text);
	}
	
	/**
	 * 设置标题名称
	 * @param resid 标题名称ID
	 */
	public void setTitle(int resid) {
		titleView.setText(resid);
	}
	
	/**
	 * 显示加载进度条
	 */
	public void showLoadingProgress() {
		// Does nothing unless enableTitleProgressBar has been called.
		if(progressEnabled) {
			titleProgressBar.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * 关闭加载进度条
	 */
	public void dismissLoadingProgress() {
		// The spinner becomes INVISIBLE when it is enabled and GONE when it is not.
		if(progressEnabled) {
			// 如果启用加载进度条，则设置为不可见，以占位
			titleProgressBar.setVisibility(View.INVISIBLE);
		}else {
			// 如果没有启用加载进度条，则设置为gone，以不占位
			titleProgressBar.setVisibility(View.GONE);
		}
	}

	/**
	 * 开启按钮
	 * @param text
	 * @param listener
	 */
	public void displayActionButton(String text, View.OnClickListener listener) {
		actionButton.setVisibility(View.VISIBLE);
		actionButton.setText(text);
		actionButton.setOnClickListener(listener);
		// updatePadding also resets the spinner to its initial visibility, so showing the action
		// button during loading hides a visible spinner.
		updatePadding();
	}
	
	/**
	 * 获得动作按钮
	 * @return
	 */
	public Button getActionButton() {
		return actionButton;
	}
	
	/***
	 * 显示后退按钮
	 */
	public void showBackButton() {
		backLayout.setVisibility(View.VISIBLE);
	}
	
	/**
	 * 关闭后退按钮
	 */
	public void hideBackButton() {
		backLayout.setVisibility(View.GONE);
	}
	
	/**
	 * 显示点击按钮
	 */
	public void showActionButton() {
		actionButton.setVisibility(View.VISIBLE);
	}
	
	/**
	 * 关闭点击按钮
	 */
	public void hideActionButton() {
		actionButton.setVisibility(View.GONE);
	}
	
	/**
	 * 设置标题文字颜色
	 * @param color
	 */
	public void setTitleColor(int color) {
		titleView.setTextColor(color);
	}

	/**
	 * 开启进度条
	 */
	public void enableTitleProgressBar() {
		// 开启进度条效果
		progressEnabled = true;
		updatePadding();
	}
	
	/**
	 * 更新内间距
	 */
	final void updatePadding() {
		// The same 72 dp is reserved on both sides so the title stays centred between the back and
		// action buttons. With the spinner enabled, the right side gets 18 + 8 extra dp, 98 dp in
		// total; at density 2 that is 144 px on the left and 196 px on the right.
		int paddingSize = dpToPx(72);
		
		// 左边（右边）要留出空间
		int rightPadding = paddingSize;
		if(progressEnabled) {
			rightPadding += dpToPx(18) + dpToPx(8) * 1; // 留出空间给进度条
		}
		titleTextLayout.setPadding(paddingSize, 0, rightPadding, 0);
		
		if(progressEnabled) {
			// 如果启用加载进度条，则设置为不可见，以占位，初始状态
			titleProgressBar.setVisibility(View.INVISIBLE);
		}else {
			// 如果没有启用加载进度条，则设置为gone，以不占位
			titleProgressBar.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 将dp转换成px
	 * @param dp
	 * @return
	 */
	private int dpToPx(int dp) {
		return ResourceUtil.dp2px(getContext(), dp);
	}

	
}
