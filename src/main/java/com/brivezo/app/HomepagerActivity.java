/*
 * Home activity base that exits the app only when back is pressed twice within 2000 ms.
 */
package com.brivezo.app;

import android.os.SystemClock;

import com.brivezo.core.AppManager;
import com.brivezo.lib.special.movie.R;

/**
 * 首页Activity基类：2秒内再按一次返回键退出应用
 */
public class HomepagerActivity extends ActivityBase {

	private long lastBackTime;

	@Override
	public void onBackPressed() {
		long now = SystemClock.uptimeMillis();
		// lastBackTime starts at 0, so the first press always only shows the hint and arms the
		// timer.
		if (lastBackTime > 0 && now - lastBackTime < 2000) {
			AppManager.performExitApp(this);
			super.onBackPressed();
		} else {
			lastBackTime = now;
			toastShort(R.string.msg_exit_app_notification);
		}
	}
}
