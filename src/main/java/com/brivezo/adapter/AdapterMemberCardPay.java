/*
 * Single-choice list adapter for picking a member card. The chosen index lives in checkedPosition.
 * Tapping a row stores its position, redraws the list so only that row is ticked and notifies the
 * optional listener. The listener receives no index and reads the choice back through
 * getCheckedMemberCard.
 */
package com.brivezo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brivezo.huachen.R;
import com.brivezo.huachen.model.MemberCard;
import com.brivezo.util.ViewUtil;
import com.brivezo.widget.adapter.AdapterBase;

public class AdapterMemberCardPay extends AdapterBase<MemberCard> implements
		View.OnClickListener {

	/**
	 * This holds -1 while no card is chosen, and that -1 is what getCheckedMemberCard passes to
	 * getItem; clearChecked restores it.
	 */
	private int checkedPosition = -1;
	private IOnMemberCardCheckedListener listener;

	public AdapterMemberCardPay(Context context) {
		super(context);
	}

	public MemberCard getCheckedMemberCard() {
		return getItem(checkedPosition);
	}

	public void clearChecked() {
		checkedPosition = -1;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if (convertView == null) {
			convertView = ViewUtil.inflate(mContext,
					R.layout.adapter_member_card_pay_item);
			holder = new ViewHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_adapter_member_card_name);
			holder.cardNoView = (TextView) convertView.findViewById(R.id.tv_adapter_member_card_no);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.chk_adapter_member_card);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}

		MemberCard item = getItem(position);
		holder.nameView.setText(item.getCinemaName() + item.getCardName());
		holder.cardNoView.setText("\u5361\u53f7\uff1a" + item.getCardNo());
		holder.checkBox.setChecked(position == checkedPosition);
		// The check box is made non-clickable so a tap on it cannot toggle it by itself, and its
		// state always comes from checkedPosition through the row click.
		holder.checkBox.setClickable(false);

		// The position goes under its own tag key because recycled rows change position, and
		// onClick reads it back from here.
		convertView.setTag(R.id.first, position);
		convertView.setOnClickListener(this);
		return convertView;
	}

	@Override
	public void onClick(View v) {
		int position = (Integer) v.getTag(R.id.first);
		// Tapping the card that is already chosen changes nothing and fires no callback.
		if (position != checkedPosition) {
			checkedPosition = position;
			notifyDataSetChanged();
			if (listener != null) {
				listener.onMemberCardChecked();
			}
		}
	}

	public void setIOnMemberCardCheckedListener(IOnMemberCardCheckedListener listener) {
		this.listener = listener;
	}

	/************************************* ADAPTER VIEWHOLDER ******************************/
	private static class ViewHolder {
		TextView nameView;
		TextView cardNoView;
		CheckBox checkBox;
	}

	/************************************* ADAPTER LISTENER *******************************/
	public interface IOnMemberCardCheckedListener {
		public void onMemberCardChecked();
	}
}
