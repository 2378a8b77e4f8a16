/*
 * Fragment pager adapter whose tab titles come from a parallel list of yyyy-MM-dd date strings.
 * Each date is rendered with a month and day pattern, and a relative-day label is put in front for
 * dates zero to two days from today.
 */
package com.brivezo.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.brivezo.util.CollectionUtil;
import com.brivezo.util.TimeUtil;
import com.brivezo.widget.adapter.VpContentFragmentAdapter;

import java.util.List;

public class AdapterFragmentPlan extends VpContentFragmentAdapter {

	private List<String> dates;
	private static final String[] dayLabels = {"\u4eca\u5929 ", "\u660e\u5929 ", "\u540e\u5929 "};

	public AdapterFragmentPlan(FragmentManager fm, Fragment[] fragments,
			List<String> dates) {
		super(fm, fragments);
		this.dates = dates;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		int count = CollectionUtil.size(dates);
		// Any position outside the dates list, including every position when the list is empty,
		// gets an empty title.
		if (position >= 0 && position < count) {
			long curDate = System.currentTimeMillis();
			long longDate = TimeUtil.formatTime(dates.get(position),
					"yyyy-MM-dd");
			String format = "M\u6708d\u65e5";
			String dateString = TimeUtil.formatTime(longDate, format);
			int daysPass = TimeUtil.getDateInterval(curDate, longDate);

			String label = "";
			// The day offset indexes dayLabels directly, so a date two days ahead uses
			// dayLabels[2]. Past dates, and dates three or more days out, get no label.
			if (daysPass >= 0 && daysPass <= 2) {
				label = dayLabels[daysPass];
			}

			StringBuilder builder = new StringBuilder();
			if (!TextUtils.isEmpty(label))
				builder.append(label);
			builder.append(dateString);
			return builder.toString();
		}

		return "";
	}

}
