/*
 * Shows a pick list of cities fetched from the server: a first group holding the located city,
 * then groups keyed by the first pinyin letter, with a pinned header that names the group at the
 * top while scrolling. onCreate wires the list and a title-bar locate button, then loadCities
 * fetches, groups, sorts, hands the groups to the list and expands them all. Locating runs
 * requestLocationPermission, then startGpsLocating, which shows an "id -1" placeholder. The
 * broadcast received while resumed calls onReceivedLocation, which swaps the first group's entry.
 * Tapping a city cell in AdapterCity saves it as the selected area and finishes with an OK result.
 */
package com.brivezo.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brivezo.app.ActivityBaseCommonTitle;
import com.brivezo.app.ActivityController;
import com.brivezo.app.MovieApp;
import com.brivezo.core.PermissionManager;
import com.brivezo.core.Preferences;
import com.brivezo.dialog.BrivezoAlertDialog;
import com.brivezo.huachen.R;
import com.brivezo.improver.prl.IOnRefreshListener;
import com.brivezo.improver.prl.ListViewHelper;
import com.brivezo.improver.prl.PRExpandableListView;
import com.brivezo.lib.map.MapLocationManager;
import com.brivezo.model.Area;
import com.brivezo.model.City;
import com.brivezo.model.helper.LocationHelper;
import com.brivezo.net.query.Query$CityQuery;
import com.brivezo.net.result.HttpResult;
import com.brivezo.net.wrapper.SimpleRespondListener;
import com.brivezo.receivers.LocationReceiver;
import com.brivezo.receivers.LocationReceiver.IOnReceivedLocationListener;
import com.brivezo.util.CollectionUtil;
import com.brivezo.util.ViewUtil;
import com.brivezo.widget.adapter.ExpandableAdapterBase;
import com.brivezo.widget.material.ProgressBarCircularIndeterminate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;

/**
 * The activity itself is the click, scroll, group-click, pull-to-refresh and location-broadcast
 * listener, so every callback shares the adapter and the header and locate fields below.
 */
public class ActivityChooseCity extends ActivityBaseCommonTitle implements View.OnClickListener,
		AbsListView.OnScrollListener,
		ExpandableListView.OnGroupClickListener,
		IOnRefreshListener,
		IOnReceivedLocationListener {
	/**
	 * One section of the list, a header name and the cities under it; the located-city group's
	 * cities list is replaced wholesale by setGpsGroupCity.
	 */
	private static class CityGroup {
		String groupName;
		List<City> cities;

		@Override
		public String toString() {
			return "CityGroup [group=" + groupName + ", citys=" + cities + "]";
		}
	}

	PRExpandableListView cityList;
	AdapterCity adapter;
	/**
	 * Pinned header above the list; onScroll keeps its text in step with the group at the top
	 * edge.
	 */
	private View groupHeader;
	private TextView groupHeaderText;

	/**
	 * Non-null only between onResume and onPause; it is the path by which location results reach
	 * onReceivedLocation.
	 */
	private LocationReceiver locationReceiver;
	private Button locateButton;
	private ProgressBarCircularIndeterminate locateProgress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_choose_city);

		adapter = new AdapterCity(this, mContext);

		groupHeader = findViewById(R.id.lay_persis);
		groupHeader.setVisibility(View.VISIBLE);
		groupHeaderText = (TextView) groupHeader.findViewById(R.id.chooseCity_item_group);

		cityList = findViewById(R.id.chooseCity_list);
		cityList.setAdapter(adapter);
		cityList.setLoadingTip("正在查询城市列表，请稍候...");
		cityList.setNoDataTip("亲，目前还没获取到城市列表\n请您下拉刷新试试吧～");
		cityList.setIOnRefreshListener(this);
		cityList.setOnScrollListener(this);
		cityList.setOnGroupClickListener(this);

		// The locate button and its progress spinner live in a separate view added to the root
		// view, aligned to the parent's right.
		View titleView = View.inflate(mContext, R.layout.title_choosecity,null);
		locateButton = titleView.findViewById(R.id.locate_retry_bt);
		locateButton.setOnClickListener(this);
		locateProgress = titleView.findViewById(R.id.locate_progress_bar);
		locateProgress.setVisibility(View.GONE);

		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
		getRootView().addView(titleView,lp);

		// Loading starts only while the adapter reports empty; the list shows its loading tip
		// until loadCities hands over a result.
		if (adapter.isEmpty()) {
			cityList.showLoadingProgress();
			loadCities();
		}
	}

	@Override
	protected boolean onBackButtonPressed() {
		boolean ret = false;
		if (!MovieApp.isSelectedCity()) {
			BrivezoAlertDialog.Builder builder = new BrivezoAlertDialog.Builder(mContext);
			builder.setMessage("你还未选择城市，你确定要退出么?");
			builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Intent intent = ActivityHome.createFinishIntent(mContext, true);
					startActivity(intent);
					finish();
				}
			});
			builder.setPositiveButton("取消", null);
			builder.create().show();
			ret = true;
		}
		return ret;
	}

	/**
	 * With coarse location already granted, locating starts at once. Otherwise the permission is
	 * requested, behind a non-cancelable rationale dialog when shouldRationale says so, and the
	 * answer arrives in onRequestPermissionsResult.
	 */
	final void requestLocationPermission() {
		if (!PermissionManager.hasSelfPermission(mContext, "android.permission.ACCESS_COARSE_LOCATION")) {
			if (PermissionManager.shouldRationale(this,"android.permission.ACCESS_COARSE_LOCATION")) {
				BrivezoAlertDialog.Builder builder = new BrivezoAlertDialog.Builder(mContext);
				builder.setTitle("位置权限");
				builder.setMessage("我们将获取您的位置权限，以帮你快速定位");
				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(final DialogInterface dialog, final int which) {
						PermissionManager.requestPermission(ActivityChooseCity.this,
								"android.permission.ACCESS_COARSE_LOCATION",
								PermissionManager.LOCATION_CODE);
					}
				});
				builder.setCancelable(false);
				builder.create().show();
			} else {
				PermissionManager.requestPermission(this,"android.permission.ACCESS_COARSE_LOCATION",
						PermissionManager.LOCATION_CODE);
			}
		} else {
			startGpsLocating();
		}
	}

	@Override
	public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
		switch (requestCode) {
			case PermissionManager.LOCATION_CODE:
				// 请求被中断时结果数组为空，按未授权处理
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					startGpsLocating();
				} else {
					// On denial the locate button comes back and the located-city group is
					// refreshed, so the placeholder stays visible instead of a spinner.
					onReceivedLocation();
					Toast.makeText(mContext,"你拒绝了应用获取位置的权限",Toast.LENGTH_SHORT).show();
				}
				break;

			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
				break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The null check stops a second registration; onPause unregisters, so location broadcasts
		// sent while paused are not received here.
		if (locationReceiver == null) {
			locationReceiver = new LocationReceiver(this);
			registerReceiver(locationReceiver, new IntentFilter("com.brivezo.android.action.GPS_LOCATED"));
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		if (locationReceiver != null) {
			unregisterReceiver(locationReceiver);
			locationReceiver = null;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Hidden at the top, and shown again only if the row at the list's top-left corner maps to
		// a real group, whose name it then shows.
		if (firstVisibleItem == 0) {
			groupHeader.setVisibility(View.GONE);
		}

		int hvPosition = view.pointToPosition(0, 0);
		if (hvPosition != AdapterView.INVALID_POSITION) {
			long packedPosition = cityList.getExpandableListPosition(hvPosition);
			int groupPos = ExpandableListView.getPackedPositionGroup(packedPosition);

			if (groupPos >= 0 && groupPos < adapter.getGroupCount()) {
				CityGroup cg = (CityGroup) adapter.getGroup(groupPos);
				if (cg != null) {
					groupHeader.setVisibility(View.VISIBLE);
					groupHeaderText.setText(cg.groupName);
				}
			}
		}
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		// Returning true consumes group clicks, so the groups opened by expandAllGroups cannot be
		// collapsed.
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.locate_retry_bt:
			// The spinner replaces the button while locating; onReceivedLocation swaps them back.
			locateProgress.setVisibility(View.VISIBLE);
			locateButton.setVisibility(View.GONE);
			requestLocationPermission();
			break;
		}
	}

	@Override
	public void onRefresh() {
		loadCities();
	}

	@Override
	public void loadMore() {
	}

	@Override
	public void onReceivedLocation() {
		locateProgress.setVisibility(View.GONE);
		locateButton.setVisibility(View.VISIBLE);
		if (!adapter.isEmpty()) {
			List<CityGroup> cityGroups = adapter.getData();
			if (!CollectionUtil.isEmpty(cityGroups)) {
				// GPS城市定位
				CityGroup firstCityGroup = cityGroups.get(0);
				String gpsCityFlag = "GPS定位城市";
				if (gpsCityFlag.equals(firstCityGroup.groupName)) {
					City city = new City();
					City gpsCity = LocationHelper.getGPSCity(mContext, adapter.getCityData());

					if (MapLocationManager.isGPSLocated() && gpsCity != null) {
						city = gpsCity;
					} else {
						city.setId("-1");
						city.setCityName("正在定位");
					}

					setGpsGroupCity(city);
				}
			}
		}
	}

	/**
	 * Assumes the first group is the located-city group, which the group sort in loadCities puts
	 * first; nothing happens while the list has no groups.
	 */
	private void setGpsGroupCity(City city) {
		List<CityGroup> cityGroups = adapter.getData();
		if (!CollectionUtil.isEmpty(cityGroups)) {
			// GPS城市定位
			CityGroup firstCityGroup = cityGroups.get(0);
			List<City> gpsCitys = new ArrayList<>();
			gpsCitys.add(city);
			firstCityGroup.cities = gpsCitys;
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Success and failure both end in ListViewHelper.handleResult followed by expandAllGroups.
	 * Failure passes an empty list, the same as a success that returns no cities.
	 */
	private void loadCities() {
		Query$CityQuery.queryCitys(mContext, new SimpleRespondListener<List<City>>() {
			@Override
			public void onSuccess(List<City> data) {
				List<CityGroup> cityGroups = new ArrayList<ActivityChooseCity.CityGroup>();

				if (!CollectionUtil.isEmpty(data)) {
					CityGroup cg;
					Map<String, List<City>> groups = new HashMap<String, List<City>>();

					String pinyi;
					String group;
					City c;

					for (int i = 0, size = CollectionUtil.size(data); i < size; i++) {
						c = data.get(i);
						pinyi = c.getPinyi();

						// Cities without pinyin fall under "#"; others use the first letter
						// upper-cased in the default locale, e.g. "beijing" gives "B".
						if (TextUtils.isEmpty(pinyi)) {
							group = "#";
						} else {
							group = pinyi.substring(0, 1).toUpperCase(Locale.getDefault());
						}

						// HashMap order is arbitrary, so the group sort below is what fixes the
						// display order.
						if (groups.containsKey(group)) {
							groups.get(group).add(c);
						} else {
							List<City> groupCities = new ArrayList<City>();
							groupCities.add(c);
							groups.put(group, groupCities);
						}
					}

					// 定位城市组
					cg = new CityGroup();
					cg.groupName = "GPS定位城市";

					City city;
					City gpsCity = LocationHelper.getGPSCity(mContext, data);
					List<City> cities = new ArrayList<City>();

					if (MapLocationManager.isGPSLocated() && gpsCity != null) {
						city = gpsCity;

						cities.add(city);
					} else {
						city = new City();
						city.setId("-1");
						city.setCityName("正在定位");
						cities.add(city);

						if (!MapLocationManager.isGPSLocating()) {
							requestLocationPermission();
						}
					}

					cg.cities = cities;
					cityGroups.add(cg);

					// 根据首字母分组的城市组
					for (Entry<String, List<City>> entry : groups.entrySet()) {
						cg = new CityGroup();
						cg.groupName = entry.getKey();
						cg.cities = entry.getValue();
						cityGroups.add(cg);

						// 同一组中按照拼音排序
						Collections.sort(cg.cities, new Comparator<City>() {
							@Override
							public int compare(City lhs, City rhs) {
								// The "#" group holds the cities without pinyin: they keep their order.
								String l = lhs.getPinyi(), r = rhs.getPinyi();
								return (l == null || r == null) ? 0 : l.compareTo(r);
							}
						});
					}

					// Final order is the located-city group, then "#", then letters ascending;
					// e.g. {C, #, A, located} sorts to located, #, A, C.
					Collections.sort(cityGroups, new Comparator<CityGroup>() {
						@Override
						public int compare(CityGroup lhs, CityGroup rhs) {
							// GPS地址排在最前面
							String gpsGroupName = "GPS定位城市";
							String left = lhs.groupName;
							String right = rhs.groupName;

							if (gpsGroupName.equals(left)) {
								return -1;
							} else if (gpsGroupName.equals(right)) {
								return 1;
							} else if ("#".equals(left)) { // #组排在字母组前面
								return -1;
							} else if ("#".equals(right)) {
								return 1;
							} else {
								return left.compareTo(right);
							}
						}
					});
				}

				ListViewHelper.handleResult(mContext, cityList, adapter, cityGroups);
				expandAllGroups();
			}

			@Override
			public void onFailure(int code, String msg, HttpResult result) {
					List<CityGroup> cityGroups = new ArrayList<ActivityChooseCity.CityGroup>();

					ListViewHelper.handleResult(mContext, cityList, adapter, cityGroups);
					expandAllGroups();
			}
		});
	}

	/**
	 * Starts locating and immediately shows the placeholder; the result arrives later through the
	 * registered broadcast receiver.
	 */
	private void startGpsLocating() {
		MapLocationManager.getInstance(ActivityChooseCity.this).startGPSLocate(ActivityChooseCity.this,
				MovieApp.sInstance);
		City city = new City();
		city.setId("-1");
		city.setCityName("正在定位");
		setGpsGroupCity(city);
	}

	/** 展开所有分组 */
	void expandAllGroups() {
		// The group count is read once, after handleResult has set the new data.
		for (int i = 0, groupCount = adapter.getGroupCount(); i < groupCount; i++) {
			cityList.expandGroup(i);
		}
	}

	/**
	 * Each group's children are rows of three cities. getChildrenCount counts rows, while getChild
	 * takes a flat city index that getChildView derives from the row.
	 */
	class AdapterCity extends ExpandableAdapterBase<CityGroup, City> implements
			View.OnClickListener {
		private class ViewHolderChild {
			View separator;
			/**
			 * Left, middle and right cells of one row, in that index order.
			 */
			TextView[] cityViews = new TextView[3];
		}

		private class ViewHolderGroup {
            TextView titleView;
        }

		final ActivityChooseCity activity;

		public AdapterCity(ActivityChooseCity activity, Context context) {
			super(context);
			this.activity = activity;
		}

		/**
		 * Flattens every group, the located-city group included, into a new list; onClick uses it
		 * to check that a tapped city is still in the data.
		 */
		public List<City> getCityData() {
            List<City> cityList = new ArrayList<City>();
            if (data != null) {
                for (CityGroup group : data) {
                    CollectionUtil.addAll(cityList, group.cities);
                }
            }
			return cityList;
		}

		/**
		 * Rounds up to whole rows: 7 cities give (7+2)/3 = 3 rows and 0 cities give 0 rows.
		 */
		@Override
		protected int getChildrenCount(CityGroup item) {
			// 每行3个城市，加2后再除以3即向上取整得到行数
			return (CollectionUtil.size(item.cities) + 2) / 3;
		}

		/**
		 * position here is a city index, not a row index.
		 */
		@Override
		protected City getChild(CityGroup item, int position) {
			return CollectionUtil.get(item.cities, position);
		}

		@Override
		public View getGroupView(int position, boolean isExpanded,
				View convertView, ViewGroup parent) {

            // convertView为空时才创建ViewHolder
			ViewHolderGroup holder;
			// The holder is stored under the same tag id that the row cells later use for their
			// City.
			if (convertView == null) {
				convertView = ViewUtil.inflate(mContext, R.layout.lvitem_choose_city_groups);
				holder = new ViewHolderGroup();
				holder.titleView = convertView.findViewById(R.id.chooseCity_item_group);
				convertView.setTag(R.id.adapter_holder_tag, holder);
			}
            else {
				holder = (ViewHolderGroup) convertView.getTag(R.id.adapter_holder_tag);
			}

			CityGroup group = getGroup(position);
            if (holder != null) {
                holder.titleView.setText(group.groupName);
            }

			return convertView;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {

			ViewHolderChild holder;
			if (convertView == null) {
				convertView = ViewUtil.inflate(mContext, R.layout.lvitem_choose_city_child);
				holder = new ViewHolderChild();
				holder.separator = convertView.findViewById(R.id.sep);
				holder.cityViews[0] = (TextView) convertView.findViewById(R.id.chooseCity_item_city_left);
				holder.cityViews[1] = (TextView) convertView.findViewById(R.id.chooseCity_item_city_middle);
				holder.cityViews[2] = (TextView) convertView.findViewById(R.id.choiceCity_item_city_right);
				convertView.setTag(R.id.adapter_holder_tag, holder);
			} else {
				holder = (ViewHolderChild) convertView.getTag(R.id.adapter_holder_tag);
			}

			CityGroup cg = getGroup(groupPosition);
			if (holder != null) {
				int count = CollectionUtil.size(cg.cities), index;
				// Row r shows cities 3r to 3r+2; cells past the end become INVISIBLE so they keep
				// their width. E.g. 7 cities, row 2 shows index 6 only.
				for (int i = 0; i < 3; i++) {
					index = childPosition * 3 + i;
					if (index >= 0 && index < count) {
						holder.cityViews[i].setVisibility(View.VISIBLE);
						City city = getChild(cg, index);
						holder.cityViews[i].setText(city.getCityName());
						// The City is kept on the cell for onClick to read back.
						holder.cityViews[i].setTag(R.id.adapter_holder_tag, city);
						holder.cityViews[i].setOnClickListener(this);
					} else {
						holder.cityViews[i].setVisibility(View.INVISIBLE);
					}
				}

				// The separator appears only under a group's last row.
				holder.separator.setVisibility(isLastChild ? View.VISIBLE : View.GONE);
			}

			return convertView;
		}

		@Override
		public void onClick(View v) {
			// Placeholder cities are ignored. A city still in the data with a non-empty id is
			// saved and a change notice is sent only when it differs from the current selection;
			// either way the screen then finishes with an OK result.
			City city = (City) v.getTag(R.id.adapter_holder_tag);
			if (!"-1".equals(city.getId())) { // 不能选择状态为“-1”定位的城市
				adapter.notifyDataSetChanged();

				List<City> cityList = adapter.getCityData();
				if (cityList != null && cityList.contains(city) && !TextUtils.isEmpty(city.getId())) {
					if (!MovieApp.getSelectedCityId().equals(city.getId())) {

						Area area = new Area();
						area.setCityId(city.getId()).setCityName(city.getCityName());
						Preferences.saveSelectedArea(area);

						// 通知选择的城市已改变
						MovieApp.notifySelectedCityChanged();
					}
					ActivityController.finishWithOkResult(activity);
				} else {
					// 不支持所选的城市
					activity.toastShort("亲，当前暂不支持您选择的城市");
				}
			}
		}
	}
}
