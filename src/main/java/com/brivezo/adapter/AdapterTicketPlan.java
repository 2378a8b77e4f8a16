/*
 * Binds screening Plans to list rows that show the start time and a details line of hall, screen
 * type, language and price. Cached holders are reused for recycled rows.
 */
package com.brivezo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivezo.huachen.R;
import com.brivezo.model.movie.Plan;
import com.brivezo.util.TextUtil;
import com.brivezo.util.TimeUtil;
import com.brivezo.util.ViewUtil;
import com.brivezo.widget.adapter.AdapterBase;

public class AdapterTicketPlan extends AdapterBase<Plan> {

	public AdapterTicketPlan(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AdapterTicketPlan$ViewHolder holder;
		if (convertView == null) {
			convertView = ViewUtil.inflate(mContext, R.layout.activity_ticket_plan_item);

			holder = new AdapterTicketPlan$ViewHolder();
			holder.time = (TextView) convertView.findViewById(R.id.txt_activity_ticket_plan_item_time);
			holder.details = (TextView) convertView.findViewById(R.id.txt_activity_ticket_plan_item_details);
			convertView.setTag(holder);
		} else {
			holder = (AdapterTicketPlan$ViewHolder) convertView.getTag();
		}

		Plan plan = getItem(position);
		//start time
		long startTimeLong = plan.getStarttimeLong();
		String startTimeDateRelativeNow = TimeUtil.getDateRelativeNow(startTimeLong);
		// When no relative day word is returned for the start time, the month-and-day date takes
		// its place before the clock time.
		if(TextUtils.isEmpty(startTimeDateRelativeNow)){
			startTimeDateRelativeNow = TimeUtil.formatTime(startTimeLong, "M月d日");
		}
		String startTimeStr = TimeUtil.formatTime(startTimeLong, "HH:mm");
		holder.time.setText(startTimeDateRelativeNow + "  " + startTimeStr);
		//details
		String theatreName = plan.getHallName();
		String version = plan.getScreenType();
		String language = plan.getLanguage();
		// Each non-empty part is followed by two spaces, and the price always ends the line. For
		// example, hall "Hall 1", type "3D", an empty language and price 45 give "Hall 1  3D
		// 45元".
		StringBuilder builder = new StringBuilder();
		if(!TextUtil.isEmpty(theatreName)){
			builder.append(theatreName);
			builder.append("  ");
		}
		if(!TextUtil.isEmpty(version)){
			builder.append(version);
			builder.append("  ");
		}
		if(!TextUtil.isEmpty(language)){
			builder.append(language);
			builder.append("  ");
		}
		builder.append(plan.getPrice()).append("元");
		holder.details.setText(builder.toString());
		
		return convertView;
	}

}
