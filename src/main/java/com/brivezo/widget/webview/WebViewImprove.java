/*
 * Extends WebView with a thin progress bar, fixed page settings and a listener that hears about
 * one watched callback address, page completion and load errors. The constructor inflates the bar,
 * applies settings through the overridable initWebViewPreferences, then installs the two nested
 * clients, which read the view's package-private fields directly. Each loadUrl call hides the bar
 * and resets callbackReceived, so the listener hears the callback address at most once per load.
 */
package com.brivezo.widget.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.brivezo.lib.special.movie.R;
import com.brivezo.log.Log;

import java.util.Map;

/**
 * 优化的 WebView：
 * 
 * <ul>
 * <li>重写了一些方法，改进该控件的外观</li>
 * <li>当 URL 以设置的回调地址开头时，会触发 {@link IWebViewListener#onReceivedCallbackUrl(String)} 方法</li>
 * <li>默认以 WebViewClient 和 WebChromeClient 方式来设置 WebView 的 Client，</li>
 * </ul>
 */
public class WebViewImprove extends WebView {

	/**
	 * Sends navigation, page start and page finish through handleCallbackUrl, so the callback
	 * address is caught whichever of these events reports it first.
	 */
	static class WebViewClientImprove extends WebViewClient {
		final WebViewImprove webViewImprove;

		private WebViewClientImprove(WebViewImprove webViewImprove) {
			this.webViewImprove = webViewImprove;
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Log.i(TAG,"shouldOverrideUrlLoading: "+url);

			return handleCallbackUrl(view, url);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			Log.i(TAG,"onPageStarted: "+url);

			boolean isConsumed = handleCallbackUrl(view, url);

			if (!isConsumed) {
				super.onPageStarted(view, url, favicon);
			}
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			Log.i(TAG,"onPageFinished: "+url);

			boolean isConsumed = handleCallbackUrl(view, url);

			if (!isConsumed) {
				super.onPageFinished(view, url);
			}
		}

		/**
		 * Returns true when url starts with callbackUrl, stopping the load and notifying the
		 * listener only the first time since the last loadUrl; an empty callbackUrl or a null url
		 * returns false, so normal loading goes on.
		 */
		private boolean handleCallbackUrl(WebView view, String url) {
			if (TextUtils.isEmpty(webViewImprove.callbackUrl)) {
				return false;
			}

			if (url == null || !url.startsWith(webViewImprove.callbackUrl)) {
				return false;
			}

			if (webViewImprove.webViewListener != null) {
				if(!webViewImprove.callbackReceived){
					webViewImprove.callbackReceived = true;
					webViewImprove.webViewListener.onReceivedCallbackUrl(url);
				}
			}

			// Stops the load even when no listener is set, so the callback page does not keep
			// loading.
			view.stopLoading();
			return true;
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			// Passes the failure to the listener after the default handling; loading is not
			// stopped here.
			super.onReceivedError(view, errorCode, description, failingUrl);
			Log.w(TAG,"receiver error, code:" + errorCode + ", description: " + description);

			if (webViewImprove.webViewListener != null) {
				webViewImprove.webViewListener.onReceivedError(errorCode, description, failingUrl);
			}
		}
	}

	static class WebChromeClientImprove extends WebChromeClient {
		final WebViewImprove webViewImprove;

		private WebChromeClientImprove(WebViewImprove webViewImprove) {
			super();
			this.webViewImprove = webViewImprove;
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			Log.i(TAG,"onProgressChanged: " + newProgress);

			// Shows the bar while progress is under 100, and at exactly 100 hides it and calls
			// onUrlLoadComplete on the listener.
			webViewImprove.progressBar.setProgress(newProgress);
			if (newProgress < 100) {
				if (webViewImprove.progressBar.getVisibility() != View.VISIBLE) {
					webViewImprove.progressBar.setVisibility(View.VISIBLE);
				}
			} else if (newProgress == 100) {
				if (webViewImprove.progressBar.getVisibility() == View.VISIBLE) {
					webViewImprove.progressBar.setVisibility(View.GONE);
				}
				if (webViewImprove.webViewListener != null) {
					webViewImprove.webViewListener.onUrlLoadComplete();
				}
			}
		}
	}

	private static final String TAG = "widget.WebViewImprove";

	public static interface IWebViewListener {
		public void onReceivedCallbackUrl(String url); // 接受到回调地址

		public void onUrlLoadComplete(); // URL 的网页加载完成

		public void onReceivedError(int errorCode, String description, String failingUrl); // 接收到异常
	}

	private Context context;
	ProgressBar progressBar;
	String callbackUrl; // 跟踪到该地址后，会调用 IWebViewListener
	WebViewImprove.IWebViewListener webViewListener;
	/**
	 * Set when the callback address is first seen and cleared by both loadUrl overloads; it stops
	 * repeat onReceivedCallbackUrl calls from the several client events.
	 */
	boolean callbackReceived;

	public WebViewImprove(Context context) {
		this(context, null);
	}

	public WebViewImprove(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

		// Inflated with no parent, so the layout params are set by hand: full width and 5 pixels
		// tall, with a 0 to 100 range that matches the progress values the chrome client passes.
		progressBar = (ProgressBar) LayoutInflater.from(this.context).inflate(R.layout.lib_cias_horizontal_progress_bar, null);
		progressBar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 5));
		progressBar.setProgress(0);
		progressBar.setMax(100);
		addView(progressBar);

		// Runs from the constructor, so a subclass override executes before that subclass's own
		// constructor body.
		initWebViewPreferences();

		setWebViewClient(new WebViewClientImprove(this));
		setWebChromeClient(new WebChromeClientImprove(this));
	}

	@SuppressLint("SetJavaScriptEnabled")
	protected void initWebViewPreferences() {
		// 清空缓存、表单数据和历史记录
		clearCache(true);
		clearFormData();
		clearHistory();

		// 设置 cacheMode
		getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

		getSettings().setJavaScriptEnabled(true);
		getSettings().setDefaultTextEncodingName("utf-8");

		enableZoom(); // 启用 Zoom

		invalidate();
	}

	/** 允许 WebView 的页面 Zoom */
	public void enableZoom() {
		getSettings().setBuiltInZoomControls(true);
		getSettings().setSupportZoom(true);
		getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
	}

	/** 不允许 WebView 的页面 Zoom */
	public void disableZoom() {
		getSettings().setBuiltInZoomControls(false);
		getSettings().setSupportZoom(false);
		getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
	}

	/**
	 * 设置回调地址，当地址栏中出现该地址后，会触发回调
	 * 
	 * @see IWebViewListener
	 */
	public void setCallbackUrl(String callbackUrl) {
		this.callbackUrl = callbackUrl;
	}

	@Override
	public void loadUrl(String url) {
		// Hides the bar until the chrome client reports progress below 100, and resets the
		// one-time callback notice for the new load.
		progressBar.setVisibility(View.GONE);
		callbackReceived = false;
		super.loadUrl(url);
	}

	@SuppressLint("NewApi")
	@Override
	public void loadUrl(String url, Map<String, String> extraHeaders) {
		progressBar.setVisibility(View.GONE);
		callbackReceived = false;
		super.loadUrl(url, extraHeaders);
	}

	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		// Exceptions from the base focus handling are caught and printed, so they do not reach the
		// caller.
		try {
			super.onWindowFocusChanged(hasWindowFocus);
		} catch (Exception e) {
			
			e.printStackTrace();
		}
	}
	
	public void setIWebViewListener(WebViewImprove.IWebViewListener listener) {
		this.webViewListener = listener;
	}

}
