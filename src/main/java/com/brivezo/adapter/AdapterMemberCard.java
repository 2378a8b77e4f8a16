/*
 * Read-only list adapter for member cards. Each row joins the cinema and card names and shows the
 * card number after a fixed label. It also formats the expiry timestamp from
 * getInvalidationDateLong with a year, month and day pattern. Rows are recycled through a
 * ViewHolder stored as the view tag, and no click handling is attached.
 */
package com.brivezo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivezo.huachen.R;
import com.brivezo.huachen.model.MemberCard;
import com.brivezo.util.TimeUtil;
import com.brivezo.util.ViewUtil;
import com.brivezo.widget.adapter.AdapterBase;

public class AdapterMemberCard extends AdapterBase<MemberCard> {

	public AdapterMemberCard(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if (convertView == null) {
			convertView = ViewUtil.inflate(mContext,
					R.layout.adapter_member_card_item);
			holder = new ViewHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_adapter_member_card_name);
			holder.cardNoView = (TextView) convertView.findViewById(R.id.tv_adapter_member_card_no);
			holder.validityView = (TextView) convertView.findViewById(R.id.tv_adapter_member_card_validity);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Every text view is overwritten on each bind, so a recycled row never keeps the values of
		// a previous card.
		MemberCard item = getItem(position);
		// The two names are concatenated with no separator.
		holder.nameView.setText(item.getCinemaName() + item.getCardName());
		holder.cardNoView.setText("\u5361\u53f7\uff1a" + item.getCardNo());
		String format = "yyyy\u5e74MM\u6708dd\u65e5";
		String time = TimeUtil.formatTime(item.getInvalidationDateLong(), format);
		holder.validityView.setText("\u6709\u6548\u671f\u81f3\uff1a" + time);

		return convertView;
	}

	/*********************************** ADAPTER VIEWHOLDER ****************************/
	private static class ViewHolder {
		TextView nameView;
		TextView cardNoView;
		TextView validityView;
	}
}
