/*
 * Shows the purchasable cards for one rule at one cinema, taking the cinema, rule and card type
 * from the launching intent's extras. On creation it loads the card list for the rule, builds one
 * selectable row per card through the adapter, and writes a numbered summary of each card's terms.
 * Submit buys the checked card and opens the member card pay screen with the purchase details.
 * When that screen returns RESULT_OK, the result is passed on to this screen's own caller and the
 * screen closes.
 */
package com.brivezo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivezo.adapter.AdapterCardVaild;
import com.brivezo.app.ActivityBaseCommonTitle;
import com.brivezo.huachen.R;
import com.brivezo.huachen.model.BuyResult;
import com.brivezo.huachen.model.CardListForRule;
import com.brivezo.huachen.model.CardPlayParams;
import com.brivezo.net.result.HttpResult;
import com.brivezo.net.wrapper.SimpleRespondListener;
import com.brivezo.util.Progress;

import query.HuaChenQuery;

import java.util.List;

public class ActivityActiveCard extends ActivityBaseCommonTitle {

	private int cardType;
	String cinemaId;
	String cinemaName;
	String ruleId;
	String ruleName;
	AdapterCardVaild adapter;
	LinearLayout cardContainer;
	TextView resultView;
	
	/**
	 * With no extras, every field keeps its default, so cardType stays 0 and the ids and names
	 * stay null.
	 */
	public void initData(Bundle bundle){
		if (null != bundle) {
			cinemaId = bundle.getString("cinemaId");
			cinemaName = bundle.getString("cinemaName");
			ruleId = bundle.getString("ruleId");
			ruleName = bundle.getString("ruleName");
			cardType = bundle.getInt("cardType");
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_active_card);
		initData(getIntent().getExtras());
		resultView = (TextView) findViewById(R.id.tvCardRuleList);
		adapter = new AdapterCardVaild(getApplicationContext());
		adapter.setCheckedChangedListener(new AdapterCardVaild.ICheckedChangedListener() {
			@Override
			public void onChecked(int index) {
				// Keeps only one row checked: every child's tag must be the adapter's ViewHolder,
				// and only the child at the chosen index is set checked. The listener reads
				// cardContainer, which is assigned below before any row exists.
				int childCount = cardContainer.getChildCount();
				for (int i = 0; i < childCount; i++) {
					AdapterCardVaild.ViewHolder viewHolder = (AdapterCardVaild.ViewHolder) cardContainer.getChildAt(i).getTag();
					viewHolder.setChecked(i == index);
				}
			}
		});
		cardContainer = (LinearLayout) findViewById(R.id.llCardContainer);
		// 设置卡名称
		TextView tvCardType = (TextView) findViewById(R.id.tvCardType);
		String cardName = "";
		// Only card types 1 and 2 have a name; any other value, including the 0 that getInt
		// returns for a missing extra, leaves the label empty.
		switch (cardType) {
		case 1:
			cardName = "华臣电子会员卡身份卡";
			break;
		case 2:
			cardName = "华臣电子会员卡储值卡";
			break;
		}
		tvCardType.setText(cardName);
		
		// 提交事件
		findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Nothing is sent until a card is checked; otherwise a toast asks the user to pick
				// a validity period.
				CardListForRule card = adapter.getCheckedCardListForRule();
				if (null == card) {
					toastShort("请选择有效期");
					return;
				}
				Progress.showProgress(ActivityActiveCard.this);
				// The selected card's numeric id is sent as a string together with the cinema and
				// rule ids.
				HuaChenQuery.buyCard(getApplicationContext(), cinemaId, String.valueOf(card.getId()), ruleId, new SimpleRespondListener<BuyResult>() {
					@Override
					public void onSuccess(BuyResult result) {
						Log.e("ActivityActiveCard", "HuaChenQuery.buyCard success " + result);
						Progress.dismissProgress(mContext);
						// The pay parameters combine the names from the extras with the period
						// text, pay amount and membership period id from the purchase result.
						ActivityMemberCardPay.openCardPay(ActivityActiveCard.this, new CardPlayParams(cinemaName, ruleName, result.getPeriodText(), result.getPayAmount(), cinemaId, String.valueOf(result.getMembershipPeriodId()), ruleId));
					}
					
					@Override
					public void onFailure(int errCode, String errMsg, HttpResult reHttpResult) {
						Log.e("ActivityActiveCard", "HuaChenQuery.buyCard onFailure " + errMsg);
						Progress.dismissProgress(mContext);
						toastShort(errMsg);
					}
				});
			}
		});
		
		// The progress dialog is dismissed in each callback branch: success with data, success
		// with an empty list, and failure.
		Progress.showProgress(this);
		HuaChenQuery.cardListRules(getApplicationContext(),
				ruleId,
				new SimpleRespondListener<List<CardListForRule>>() {
					@Override
					public void onSuccess(List<CardListForRule> result) {
						if (null != result && !result.isEmpty()) {
							StringBuilder sb = new StringBuilder();
							LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
							// Old rows are removed and the adapter gets the new list before any
							// rows are built, so each getView(index, ...) matches that index in
							// the list.
							cardContainer.removeAllViews();
							adapter.setData(result);
							int index = 0;
							for (CardListForRule card : result) {
									// Numbering starts at 1, and each line lists the validity
									// period, price, face value and extra bonus, followed by a
									// newline.
									sb.append(index + 1).append("、有效期为").append(card.getProperties().getPeriodText())
										.append("，售价").append(card.getProperties().getPayAmount()).append("元")
										.append("，面值").append(card.getFaceValue()).append("元")
										.append("，额外赠送").append(card.getAddSend()).append("元")
										.append("\n");
									cardContainer.addView(adapter.getView(index, null, null));
								index++;
							}
							// Drops the final newline; two cards give "1、...\n2、..." with nothing
							// after the second line. The list is known to be non-empty here, so
							// there is always a character to remove.
							sb.delete(sb.length() - 1, sb.length());
							resultView.setText(sb.toString());
							Progress.dismissProgress(mContext);
						}else{
							// A null or empty list leaves the existing rows and summary text as
							// they were.
							Log.e("ActivityActiveCard", "HuaChenQuery.cardListRules data is empty");
							Progress.dismissProgress(mContext);
						}
					}
					
					@Override
					public void onFailure(int errCode, String errMsg, HttpResult reHttpResult) {
						Log.e("ActivityActiveCard", "HuaChenQuery.cardListRules onFailure " + errMsg);
						Progress.dismissProgress(mContext);
						toastShort(errMsg);
					}
				});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Only a RESULT_OK from the pay screen is passed on; any other result leaves this screen
		// open.
		case ActivityMemberCardPay.REQUEST_CODE_CARD_PAY:
			if (RESULT_OK == resultCode) {
				setResult(RESULT_OK);
				finish();
			}
			break;
		}
	}
	
	
	

}
