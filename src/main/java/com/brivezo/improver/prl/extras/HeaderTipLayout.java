/*
 * Tip area placed in a list for loading, no-data and network-off messages, built from an inflated
 * row with a spinner and a text line. Each show method makes the row visible and sets the spinner
 * and text. showingNetworkDisabled records which of the two tappable tips is up. Taps go through
 * OnTouchClickListener, which reads these package fields to pick the network or no-data click
 * listener. The network tip defaults to opening system settings with a tap-to-set text; with the
 * tip disabled, showNetworkDisabledTip shows the no-data tip instead.
 */
package com.brivezo.improver.prl.extras;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brivezo.lib.special.movie.R;
import com.brivezo.util.TextUtil;
import com.brivezo.util.Utility;

/**
 * 
 * <p>
 * 位于ListView作为头部视图显示 或 作为底部视图显示的提示布局。
 * 
 * <p>
 * 可显示加载中、无数据及无网络提示。
 */
public class HeaderTipLayout extends FrameLayout {

	LinearLayout tipView;
	Context context;
	private ProgressBar progressBar;
	private TextView tipText;
	
	private String loadingTip;
	private String noDataTip;
	private String networkDisabledTip;
	private String networkDisabledPressTip;
	View.OnClickListener noDataClickListener;
	View.OnClickListener networkDisabledClickListener;
	/**
	 * Default network-tip action; it uses the Context stored in the constructor.
	 */
	private View.OnClickListener settingsClickListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Utility.startSystemSettings(context);
		}
	};
	/**
	 * Chooses which click listener a tap reaches. Set by showNetworkDisabledTip and cleared by
	 * showNoDataTip; showLoadingProgress leaves it unchanged.
	 */
	boolean showingNetworkDisabled;
	
	/**
	 * 设置是否可以显示无网络提示信息，默认为true
	 */
	private boolean networkDisabledTipEnabled;
	/**
	 * 是否可以点击	设置网络
	 */
	boolean networkDisabledTipClickable;

	public HeaderTipLayout(Context context) {
		super(context);
		
		this.context = context;
		
		tipView = (LinearLayout) View.inflate(context, R.layout.lib_prl_header_tip, null);
		// touchListener is declared further down, but Java runs every field initializer before the
		// constructor body, so it is already non-null here.
		tipView.setOnTouchListener(touchListener);
		progressBar = (ProgressBar) tipView.findViewById(R.id.progress_bar);
		tipText = (TextView) tipView.findViewById(R.id.tip);
		
		addView(tipView);
		
		loadingTip = TextUtil.getString(context, R.string.lib_prl_loading_label);
		noDataTip = TextUtil.getString(context, R.string.lib_prl_no_data_label_default);
		networkDisabledTip = TextUtil.getString(context, R.string.msg_network_disabled);
		networkDisabledPressTip = TextUtil.getString(context, R.string.msg_network_disabled_press_to_setting);
		noDataClickListener = null;
		networkDisabledClickListener = settingsClickListener;
		showingNetworkDisabled = false;
		networkDisabledTipEnabled = true;
		networkDisabledTipClickable = true;
	}
	
	/**显示无网络视图*/
	public void showNetworkDisabledTip() {
		if(networkDisabledTipEnabled) {
		
			tipView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			
			// The tap-to-settings text appears whenever any listener is set;
			// networkDisabledTipClickable is not checked here.
			if(networkDisabledClickListener != null) {
				tipText.setText(networkDisabledPressTip);
			} else {
				tipText.setText(networkDisabledTip);
			}
			
			showingNetworkDisabled = true;
		} else {
			showNoDataTip();
		}
	}

	/**设置无网络提示时的点击事件*/
	public void setOnClickNetworkDisabledTip(View.OnClickListener listener) {
		this.networkDisabledClickListener = listener;
	}

	/**显示无数据视图*/
	public void showNoDataTip() {
		tipView.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
		tipText.setText(noDataTip);
		
		showingNetworkDisabled = false;
	}

	public void setHeight(int height) {
		// addView in the constructor already gave tipView params, so the null branch is only a
		// fallback.
		FrameLayout.LayoutParams params = (LayoutParams) tipView.getLayoutParams();
		if(params == null) {
			params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		}
		
		params.height = height;
		
		tipView.setLayoutParams(params);
	}

	/**
	 * 隐藏进度条
	 */
	public void hideLoadingProgress() {
		// Hides only while the spinner is visible, so a shown no-data or network tip stays up.
		if(isShowingLoadingProgress()) {
			tipView.setVisibility(View.GONE);
		}
	}

	/**
	 * 直接隐藏显示内容
	 */
	public void hide() {
		tipView.setVisibility(View.GONE);
	}

	/**
	 * 隐藏显示内容
	 * @see #hide()
	 */
	public void hideTip() {
		hide();
	}

	/**
	 * 设置文字颜色
	 * 
	 * @param color
	 */
	public void setTipTextColor(int color) {
		tipText.setTextColor(color);
	}

	/**
	 * 显示加载中
	 */
	public void showLoadingProgress() {
		tipView.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.VISIBLE);
		tipText.setText(loadingTip);
	}

	/**
	 * 判断是否正在显示加载进度
	 * @return
	 */
	public boolean isShowingLoadingProgress() {
		// The no-data and network tips set the spinner GONE, so this is true only after
		// showLoadingProgress.
		return progressBar.getVisibility() == View.VISIBLE;
	}

	/**
	 * 设置自定义无数据信息
	 * @param stringResId
	 */
	public void setNoDataTip(int stringResId) {
		setNoDataTip(TextUtil.getString(context, stringResId));
	}

	/**
	 * 设置自定义无数据信息
	 * @param noDataTip
	 */
	public void setNoDataTip(String noDataTip) {
		this.noDataTip = noDataTip;
		
		// While loading, the loading text is kept and the new tip appears at the next
		// showNoDataTip.
		if(!isShowingLoadingProgress()) {
			// 恢复显示无数据提示
			tipText.setText(noDataTip);
		}
	}

	/**
	 * 设置loading文字
	 * @param loadingText
	 */
	public void setLoadingText(String loadingText) {
		this.loadingTip = loadingText;
		// The text is replaced at once, even while another tip is showing.
		tipText.setText(loadingText);
	}
	
	private OnTouchClickListener touchListener = new OnTouchClickListener(this);
	
	/**
	 * 设置无数据提示时的点击事件
	 * @param listener
	 */
	public void setNoDataTipOnClickListener(View.OnClickListener listener) {
		this.noDataClickListener = listener;
	}
	
	/**
	 * 设置显示文字颜色
	 * @param color argb
	 */
	public void setTextColor(int color) {
		tipText.setTextColor(color);
	}
	
	/**
	 * 设置显示文字大小
	 * @param unit
	 * @param size
	 */
	public void setTextSize(int unit, float size) {
		tipText.setTextSize(unit, size);
	}

	/**设置是否显示无网络提示信息*/
	public void setShowNetworkDisabledTipEnable(boolean enable) {
		this.networkDisabledTipEnabled = enable;
	}

	/**设置无网络提示信息*/
	public void setNetworkDisabledTip(String tip) {
		this.networkDisabledTip = tip;
		// The text is replaced at once, even while another tip is showing; the tap-to-settings
		// text still wins while a network listener is set.
		tipText.setText(tip);
	}

	/**设置无网络提示信息是否可以点击*/
	public void setNetworkDisabledTipClickable(boolean clickable) {
		this.networkDisabledTipClickable = clickable;
	}
	
}
