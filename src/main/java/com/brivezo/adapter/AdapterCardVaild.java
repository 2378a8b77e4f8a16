/*
 * List adapter for a single-choice list of card rules. Each row shows a pay amount and a period
 * beside a check box. The chosen row index lives in checkedPosition. A row click stores that
 * index, redraws the rows so only that row is ticked and passes the index to the optional
 * listener, and getCheckedCardListForRule and clearChecked read and reset the same index.
 */
package com.brivezo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brivezo.huachen.R;
import com.brivezo.huachen.model.CardListForRule;
import com.brivezo.huachen.model.CardListForRule.Properties;
import com.brivezo.util.ViewUtil;
import com.brivezo.widget.adapter.AdapterBase;

import java.util.Locale;

public class AdapterCardVaild extends AdapterBase<CardListForRule> implements
		View.OnClickListener {

	private ICheckedChangedListener checkedChangedListener;
	/**
	 * This holds -1 while no row is chosen, and that -1 is what getCheckedCardListForRule hands to
	 * getItem.
	 */
	private int checkedPosition = -1; // default no item selected

	public AdapterCardVaild(Context context) {
		super(context);
	}

	public CardListForRule getCheckedCardListForRule() {
		return getItem(checkedPosition);
	}

	public void clearChecked() {
		checkedPosition = -1;
		// Without this refresh, the previously ticked box would stay on screen.
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = ViewUtil.inflate(mContext, R.layout.item_card_valid);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		CardListForRule item = getItem(position);
		holder.bindView(item);
		holder.setChecked(position == checkedPosition);
		// The position is stored under its own tag key, apart from the holder tag, because
		// recycled views are rebound to new positions and onClick reads it back from here.
		convertView.setTag(R.id.first, position);
		convertView.setOnClickListener(this);
		return convertView;
	}

	@Override
	public void onClick(View v) {
		int position = (Integer) v.getTag(R.id.first);
		// Clicking the row that is already chosen does nothing, so the listener fires only on a
		// real change, and a click never unchecks a row.
		if (position != checkedPosition) {
			checkedPosition = position;
			notifyDataSetChanged();
			if (checkedChangedListener != null) {
				checkedChangedListener.onChecked(checkedPosition);
			}
		}
	}

	public void setCheckedChangedListener(ICheckedChangedListener listener) {
		this.checkedChangedListener = listener;
	}

	/****************************** ADAPTER VIEWHOLDER ***********************************/
	public static final class ViewHolder {
		private final TextView priceView;
		private final TextView periodView;
		private final CheckBox checkBox;

		public ViewHolder(View convertView) {
			priceView = (TextView) convertView.findViewById(R.id.tv_card_valid_price);
			periodView = (TextView) convertView.findViewById(R.id.tv_card_valid_period);
			checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);
		}

		public final void bindView(CardListForRule data) {
			Properties prop = data.getProperties();
			// The %.0f pattern rounds the amount to a whole number half-up, so 29.5 is shown as
			// 30.
			String price = String.format(Locale.getDefault(), "\uffe5%.0f",
					prop.getPayAmount());
			priceView.setText(price);
			String period = String.format(Locale.getDefault(), " \uff08%s\uff09",
					prop.getPeriodText());
			periodView.setText(period);
		}

		public final void setChecked(boolean checked) {
			checkBox.setChecked(checked);
		}

	}

	/****************************** ADAPTER LISTENER ***********************************/
	public static interface ICheckedChangedListener {
		public void onChecked(int position);
	}

}
