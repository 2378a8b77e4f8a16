/*
 * Shows the membership-card rules of one cinema and lets the user pick one to activate a card. The
 * cinema comes in as the "cinema" intent extra, and its id is used to fetch rules into a
 * CardRuleAdapter. Tapping a row opens ActivityActiveCard with request code 1, passing the cinema
 * and rule fields in a Bundle. When that screen returns RESULT_OK, this screen passes RESULT_OK
 * back to its own caller and finishes. The adapter keeps its own copy of the list, and a
 * ViewHolder caches the two text views of each row.
 */
package com.brivezo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brivezo.app.ActivityBaseCommonTitle;
import com.brivezo.huachen.R;
import com.brivezo.huachen.model.CardRule;
import com.brivezo.model.Cinema;
import com.brivezo.net.result.HttpResult;
import com.brivezo.net.wrapper.SimpleRespondListener;
import com.brivezo.util.Progress;

import query.HuaChenQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ActivityInvativeCardList extends ActivityBaseCommonTitle {

	Cinema cinema;
	CardRuleAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_cardrule_list);

		adapter = new CardRuleAdapter(getLayoutInflater());
		// Precondition: the launching intent must carry a Cinema under "cinema". It is
		// dereferenced without a null check both in the click handler and in the rule request
		// below.
		cinema = (Cinema) getIntent().getSerializableExtra("cinema");

		ListView listView = (ListView) findViewById(R.id.lvContent);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position comes from the ListView backed by this adapter, so it indexes the
				// adapter's list directly.
				CardRule rule = adapter.getItem(position);
				Bundle param = new Bundle();
				param.putString("cinemaId", cinema.getCinemaId());
				param.putString("cinemaName", cinema.getCinemaName());
				param.putString("ruleId", rule.getId());
				param.putInt("cardType", rule.getCardType());
				param.putString("ruleName", rule.getRuleName());
				// 跳转到开卡页面
				
				ActivityCtrl.gotoSimpleForReulst(ActivityInvativeCardList.this,
						ActivityActiveCard.class, param, 1);
			}
		});
		listView.setAdapter(adapter);
		// 获取会员卡规则列表
		Progress.showProgress(this);
		// The progress shown above is dismissed in both callbacks, so every completed request
		// closes it.
		HuaChenQuery.cardRules(getApplicationContext(), cinema.getCinemaId(),
				new SimpleRespondListener<List<CardRule>>() {

					@Override
					public void onSuccess(List<CardRule> result) {
						Progress.dismissProgress(mContext);
						// A null or empty result leaves the list as it was (empty on first load)
						// and shows no message.
						if (result != null && !result.isEmpty()) {
							adapter.setData(result);
						}
					}

					@Override
					public void onFailure(int errorCode, String errorMessage, HttpResult<List<CardRule>> originalResult) {
						Progress.dismissProgress(mContext);
						toastShort(errorMessage);
					}
				});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1:
			// Request code 1 matches the one used when opening card activation. Any other result
			// code leaves this screen open.
			if (RESULT_OK == resultCode) {
				setResult(RESULT_OK);
				finish();
			}
			break;

		default:
			break;
		}
	}

	/**
	 * The adapter owns a private list that is replaced only through setData, so the caller's list
	 * is never held directly.
	 */
	static final class CardRuleAdapter extends BaseAdapter {
		private final List<CardRule> items = new ArrayList<CardRule>();
		private final LayoutInflater inflater;

		public CardRuleAdapter(LayoutInflater inflater) {
			this.inflater = inflater;
		}

		@Override
		public final int getCount() {
			return items.size();
		}

		@Override
		public final CardRule getItem(int position) {
			return items.get(position);
		}

		@Override
		public final long getItemId(int position) {
			// The row id is just the position, not the rule's id.
			return position;
		}

		@Override
		public final View getView(int position, View convertView, final ViewGroup parent) {
			ViewHolder holder;

			// A recycled view already carries its ViewHolder as its tag, so the layout is inflated
			// and looked up only for new rows.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_cardrule_list, parent, false);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.bindView(getItem(position));
			return convertView;
		}

		public final void setData(List<CardRule> data){
			// setData replaces the contents rather than appending, and it sends a change
			// notification only when data is non-null.
			items.clear();
			if(data != null){
				items.addAll(data);
				notifyDataSetChanged();
			}
		}
		
		static final class ViewHolder {

			private final TextView titleView;
			private final TextView detailView;

			public ViewHolder(View v){
				titleView = (TextView) v.findViewById(R.id.tvTitle);
				detailView = (TextView) v.findViewById(R.id.tvContent);
			}

			public final void bindView(CardRule item) {
				titleView.setText(item.getRuleName());
				// The two %.0f values print rounded with no decimals and %% prints a literal
				// percent sign. For example, name "A", 2 tickets, recharge 99.6 and rate 85.0 give
				// "A…2张…100元，折扣率85%".
				String text = String.format(Locale.getDefault(),"%s每天每部影片享受影片折扣数为%d张，每次最低充值%.0f元，折扣率%.0f%%",
						item.getRuleName(), item.getEachdayEachmovieDiscountamount(),
						item.getMinimumRecharge(), item.getDiscountRate());
				detailView.setText(text);
			}
		}
	}
}
