/*
 * A WebViewImprove whose settings step also clears the view's background color, so whatever lies
 * behind the page shows through.
 */
package com.brivezo.widget.webview;

import android.content.Context;
import android.util.AttributeSet;

public class WebViewTranslucent extends WebViewImprove {

	public WebViewTranslucent(Context context) {
		super(context);
	}

	public WebViewTranslucent(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected void initWebViewPreferences() {
		super.initWebViewPreferences();
		
		setBackgroundColor(0); // 去掉 WebView 的背景色
	}
}
