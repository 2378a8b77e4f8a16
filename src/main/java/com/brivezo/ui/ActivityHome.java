/*
 * Main screen that hosts three fragment tabs (movie, cinema, account) in a FragmentTabHost and
 * routes to other screens. onCreate sets up the host, adds one indicator per entry of the parallel
 * tab arrays, selects the movie tab and starts two upgrade checks. On every resume it sends the
 * user to city choice until a city is selected. Otherwise onResume consumes the show-tab and
 * forward extras of the current intent, either switching tab or launching the named activity, and
 * handles each extra only once. createFinishIntent and onNewIntent let other screens bring this
 * activity to the top and optionally close it.
 */
package com.brivezo.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.brivezo.app.HomepagerActivity;
import com.brivezo.app.MovieApp;
import com.brivezo.core.BrivezoUpgradeManager;
import com.brivezo.huachen.R;
import com.brivezo.ui.fragment.FragmentCinemas;
import com.brivezo.ui.fragment.FragmentTabAccount;
import com.brivezo.ui.fragment.FragmentTabMovie;
import com.brivezo.util.ViewUtil;
import com.tencent.bugly.beta.Beta;

/**
 * <p>主界面</p>
 *
 */
@SuppressWarnings("deprecation")
public class ActivityHome extends HomepagerActivity implements TabHost.OnTabChangeListener {

	/**
	 * Extra keys read in onResume; EXTRA_DATA holds a Bundle whose entries are copied into the
	 * forwarded activity's intent.
	 */
	public static final String EXTRA_DATA = "extra_data";
	public static final String EXTRA_SHOW_TAB = "extra_show_tab";
	
	public static final String EXTRA_FORWARD_ACTIVITY = "extra_forward_activity";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		// The host must be set up with the fragment manager and the content container before any
		// tab is added.
		tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		tabHost.setOnTabChangedListener(this);
		tabHost.setup(
				this,//context
				getSupportFragmentManager(),//FragmentManager
				android.R.id.tabcontent);//containerId
		// 初始化TabsIndicators
		initTabIndicators();
		// currentTab is fixed to Tab.movie, so the screen opens on the movie tab unless
		// EXTRA_SHOW_TAB later picks another.
		tabHost.setCurrentTabByTag(currentTab.value);

		// 检测版本升级信息
		Beta.checkUpgrade(false, false);
		BrivezoUpgradeManager.newInstance(this, android.R.drawable.stat_sys_download).checkUpdate();

	}

	/**
	 * tabs, tabIcons, tabTitles and tabFragments are matched by index and must keep the same
	 * length and order; Tab.product has no entry here, so no tab is created for it.
	 */
	private static final Tab[] tabs = new Tab[] {
		Tab.movie,
		Tab.cinema,
		Tab.account,
	};

	public enum Tab {
		movie("movie"), cinema("cinema"), product("product"), account("account");

		/**
		 * The tag passed to newTabSpec and setCurrentTabByTag, so it must match between the two.
		 */
		String value;

		Tab(String value) {
			this.value = value;
		}
	}
	
	private final Tab currentTab = Tab.movie;

	private static final int[] tabIcons = new int[] {
		R.drawable.tab_movie_selector,
		R.drawable.tab_cinema_selector,
		R.drawable.tab_account_selector,
	};

	private static final int[] tabTitles = new int[] {
		R.string.title_movie,
		R.string.title_cinemas,
		R.string.title_account,
	};

	private static final Class<?>[] tabFragments = new Class<?>[] {
		FragmentTabMovie.class,
		FragmentCinemas.class,
		FragmentTabAccount.class,
	};

	/**
	 * 初始化TabsIndicators
	 */
	public void initTabIndicators(){
		// 共有多少个Titles
		for (int i = 0; i < tabs.length; i++) {
			// Each tab gets a freshly inflated indicator view holding its icon and title.
			View view = ViewUtil.inflate(mContext, R.layout.tab_indicators);
			ImageView imageView = (ImageView) view.findViewById(R.id.iv_tab_icon);
			TextView textView = (TextView) view.findViewById(R.id.tv_tab_title);
			imageView.setImageResource(tabIcons[i]);
			textView.setText(tabTitles[i]);
			tabHost.addTab(
				tabHost.newTabSpec(tabs[i].value).setIndicator(view), 
				tabFragments[i], null);
		}
	}
	/**
	 * Assigned in onCreate before initTabIndicators runs; initTabIndicators depends on it being
	 * set up.
	 */
	private FragmentTabHost tabHost;

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// onResume reads the show-tab / forward extras of the newest intent
		setIntent(intent);
		// 是否结束应用
		if(intent != null && intent.getBooleanExtra("finish_key", false))
			finish();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// The city check comes first, so any pending tab or forward extras stay on the intent and
		// are handled on a later resume, once a city has been chosen.
		if (!MovieApp.isSelectedCity()) {
			ActivityCtrl.gotoSimple(mContext, ActivityChooseCity.class);
		} else {
			final Intent intent = getIntent();
			
			if (intent.hasExtra(EXTRA_SHOW_TAB)) {
				// Tab is an enum, so it travels in the intent as a Serializable.
				Tab showTab = (Tab) intent.getSerializableExtra(EXTRA_SHOW_TAB);
				tabHost.setCurrentTabByTag(showTab.value);
				// Removing the extra makes the tab switch happen once, so returning to this screen
				// later does not force that tab again.
				intent.removeExtra(EXTRA_SHOW_TAB);
			}
			
			if (intent.hasExtra(EXTRA_FORWARD_ACTIVITY)) {
				Class<?> activityClass = (Class<?>) intent.getSerializableExtra(EXTRA_FORWARD_ACTIVITY);
				Bundle bundle = intent.getBundleExtra(EXTRA_DATA);
				
				// Removed before starting so the forward happens only once; the EXTRA_DATA bundle
				// stays on the intent but is ignored without the forward key.
				intent.removeExtra(EXTRA_FORWARD_ACTIVITY);
				
				Intent forwardIntent = new Intent(mContext, activityClass);
				if (null != bundle) {
					forwardIntent.putExtras(bundle);
				}
				startActivity(forwardIntent);
			}
		}
	}
	
	@Override
	public void onTabChanged(String tabId) {
	}

	/**
	 * 创建一个关闭的Intent对象
	 * @param context
	 * @param finishApp
	 * @return
	 */
	public static Intent createFinishIntent(Context context,boolean finishApp){
		Intent intent = new Intent();
		intent.setClass(context, ActivityHome.class);
		intent.putExtra("finish_key", finishApp);
		// CLEAR_TOP together with SINGLE_TOP reuses a running ActivityHome, closes the activities
		// above it and delivers this intent to onNewIntent instead of creating a new instance.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		return intent;
	}

}
