/*
 * Base dialog that uses the alert style and applies the alert window animation when it is created.
 * Subclasses size the window with the protected setLayout helpers, either in pixels or as a
 * fraction of the screen width with the height wrapping its content.
 */
package com.brivezo.app;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import com.brivezo.lib.special.movie.R;

/**
 * [电影通]基本自定义AlertDialog<br>
 * 该窗体使用的样式如： {@link R.style#Style_AlertDialog}
 *
 */
public class MovieDialog extends Dialog {

	public MovieDialog(Context context) {
		super(context, R.style.Style_AlertDialog);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// 设置出现时的动画
		setAnimStyle(R.style.Animation_AlertDialog);
	}

	/**
	 * 设置窗体的宽和高
	 * @param width 宽
	 * @param height 高
	 */
	protected void setLayout(double width, double height) {
		getWindow().setLayout((int) width, (int)height);
	}
	
	/**
	 * 设置窗体的宽，高自适应
	 * @param widthRatio 宽所占屏幕的比例
	 */
	protected void setLayout(double widthRatio) {
		// For example, a ratio of 0.8 on a 1080 px wide display gives 864 px; WRAP_CONTENT (-2)
		// passes through the double parameter unchanged.
		setLayout(getWindow().getWindowManager().getDefaultDisplay().getWidth() * widthRatio, ViewGroup.LayoutParams.WRAP_CONTENT);
	}
	
	/**
	 * 设置窗体动画
	 * @param anim
	 */
	protected void setAnimStyle(int anim) {
		// The window is checked for null before the animation is set.
		if(getWindow() != null) {
			getWindow().setWindowAnimations(anim);
		}
	}
	
}
