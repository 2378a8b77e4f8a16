/*
 * Shows a web page whose title and URL come from the intent extras extra_title and extra_url.
 */
package com.brivezo.app;

import android.os.Bundle;

import com.brivezo.widget.webview.WebViewImprove;

/**
 * 网页：标题栏显示extra_title，下面的WebView加载extra_url
 */
public class ActivityWebView extends ActivityBaseCommonTitle {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebViewImprove webView = new WebViewImprove(this);
		setContentView(webView);
		// The title bar exists only after setContentView, so this order is required.
		setTitleText(getIntent().getStringExtra("extra_title"));
		webView.loadUrl(getIntent().getStringExtra("extra_url"));
	}
}
