/*
 * Shows the member card passed under "member_card" and lets the user top it up by one of the fixed
 * amounts, paying through Alipay. Each amount is a ChargeView row, and the rows share one
 * selection through the activity's checkedView field. Checking a row unchecks the one checked
 * before, so after onCreate exactly one row is checked. On submit, HuaChenQuery.imprest returns
 * payment parameters for the chosen amount, which KokoPay uses to pay, reporting back through
 * onPayFinished. After an Alipay success the balance is fetched again, and a non-cancelable dialog
 * returns RESULT_OK whether or not that fetch succeeds.
 */
package com.brivezo.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.brivezo.app.ActivityBaseCommonTitle;
import com.brivezo.cias.pay.alipayer.AliPayer;
import com.brivezo.core.UMeng;
import com.brivezo.core.UserManager;
import com.brivezo.dialog.DialogUtil;
import com.brivezo.huachen.R;
import com.brivezo.huachen.model.MemberCardDetail;
import com.brivezo.model.MemberCard;
import com.brivezo.net.query.Query$MemberQuery;
import com.brivezo.net.result.HttpResult;
import com.brivezo.net.wrapper.SimpleRespondListener;
import com.brivezo.payer.IOnPayListener;
import com.brivezo.payer.KokoPay;
import com.brivezo.payer.PayResult;
import com.brivezo.payer.PayState;
import com.brivezo.payer.Payer;
import com.brivezo.payer.payment.EmptyPayment;
import com.brivezo.payer.payment.IPayment;
import com.brivezo.util.Progress;
import com.brivezo.widget.PaymentLayout;
import com.brivezo.widget.PaymentLayout.DefaultPayViewInfo;
import com.brivezo.widget.PaymentLayout.PaymentLayoutConfig;

import query.HuaChenQuery;

public class ActivityMemberCardCharge extends ActivityBaseCommonTitle implements View.OnClickListener, IOnPayListener {

    /**
     * 充值金额
     */
    private static final int[] chargeValues = new int[]{200, 300, 500, 1000, 2000};

    /** 卡号 */
    private TextView cardNoView;
    /** 会员卡名称 */
    private TextView cardNameView;
    /** 会员余额 */
    TextView balanceView;
    /** 支付布局 */
    private PaymentLayout paymentLayout;

    /**
     * Row selected now; only ChargeView.setChecked writes it. onClick reads it for the amount, and
     * it is non-null once onCreate has checked the first row.
     */
    ChargeView checkedView = null;
    /**
     * Replaced from the intent on every onResume. Balance queries update it in place, and it
     * supplies the cinema id, card number and password for imprest.
     */
    MemberCardDetail cardDetail;

    /**
     * The Alipay payer, registered with the KokoPay singleton and the only payment offered in
     * paymentLayout.
     */
    private Payer payer;

    private Button chargeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_card_charge);
        // index lets the first row be checked and puts a divider between rows but not after the
        // last one, so five amounts give four dividers.
        int index = 0;
        LinearLayout chargeLayout = (LinearLayout) findViewById(R.id.lay_charge);
        for (int value : chargeValues) {
            // Inflated against chargeLayout without attaching, so the parent's layout params apply
            // while addView below does the attaching.
            View chargeItemView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_member_card_charge_item, chargeLayout, false);
            ChargeView chargeView = new ChargeView(this, chargeItemView, value);
            // Preselecting the first row (200) makes sure an amount is chosen before the submit
            // button can be pressed.
            if (index == 0) {
                chargeView.setChecked();
            }
            chargeLayout.addView(chargeView.getLayCharge());
            if (index < chargeValues.length - 1) {
                // 有下一个元素，则添加分割线
                View dividerView = new View(chargeLayout.getContext());
                // Each divider spans the full width, with its height taken from a dimension
                // resource.
                int dividerHeight = getResources().getDimensionPixelOffset(R.dimen.wo_divider_height);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dividerHeight);
                dividerView.setLayoutParams(params);
                dividerView.setBackgroundResource(R.color.divider_line);
                chargeLayout.addView(dividerView);
            }
            index++;
        }

        cardNoView = (TextView) findViewById(R.id.tv_card_id);
        cardNameView = (TextView) findViewById(R.id.tv_card_name);
        balanceView = (TextView) findViewById(R.id.tv_member_value);

        paymentLayout = (PaymentLayout) findViewById(R.id.lay_payment);

        chargeButton = (Button) findViewById(R.id.btn_submit);
        chargeButton.setOnClickListener(this);

        // The payer must be added to KokoPay before any pay call. check(0) selects the first and
        // only entry, so Alipay is chosen by default.
        payer = new AliPayer(mContext);
        KokoPay.getKokoPay().addPayer(payer);
        PaymentLayoutConfig paymentLayoutConfig = new PaymentLayoutConfig();
        paymentLayoutConfig.addPayment(payer, DefaultPayViewInfo.ALI_PAY);
        paymentLayout.configPayment(paymentLayoutConfig);
        paymentLayout.check(0);
        UMeng.event(mContext, "event_charge");
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The card is read again on every resume, so cardDetail is replaced by the object carried
        // in the intent.
        Intent intent = getIntent();
        cardDetail = (MemberCardDetail) intent.getParcelableExtra("member_card");

        cardNoView.setText(cardDetail.getCardNo());
        cardNameView.setText(cardDetail.getCardName());
        // With no balance in the passed detail, the label is cleared and the balance fetched. Only
        // onSuccess is overridden here, and it writes the fetched balance into both cardDetail and
        // the label.
        if (TextUtils.isEmpty(cardDetail.getBalance())) {
            balanceView.setText("");
            Query$MemberQuery.queryDetail(mContext, cardDetail.getCardNo(), new SimpleRespondListener<MemberCard>() {
                @Override
                public void onSuccess(MemberCard data) {
                    cardDetail.setBalance(data.getBalance());
                    balanceView.setText(data.getBalance() + "元");
                }
            });
        } else {
            // A balance of "350" is shown as "350元".
            balanceView.setText(cardDetail.getBalance() + "元");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                final IPayment checkedPayment = paymentLayout.getCheckedPayment();
                if (checkedPayment == null || checkedPayment.getPaymentCode() == EmptyPayment.PAYMENT_CODE) {
                    toastShort("请选择支付方式");
                    return;
                }
                // This progress stays up through imprest and the payment itself. It is dismissed
                // on request failure or in onPayFinished.
                Progress.showProgress(mContext);
                // The arguments are cinema id, user name, card number, card password, amount
                // string and payment code. The PayResult goes to KokoPay together with the same
                // payment object, with this activity as the listener.
                HuaChenQuery.imprest(mContext, cardDetail.getCinemaId(), UserManager.getUserName(), cardDetail.getCardNo(),
                        cardDetail.getCardPass(), String.valueOf(checkedView.getChargeValue()),
                        checkedPayment.getPaymentCode(), new SimpleRespondListener<PayResult>() {
                            @Override
                            public void onSuccess(PayResult data) {
                                KokoPay.getKokoPay().pay(checkedPayment, data, ActivityMemberCardCharge.this);
                            }

                            @Override
                            public void onFailure(int code, String msg, HttpResult originalResult) {
                                Progress.dismissProgress(mContext);
                                toastShort(msg);
                            }
                        });
                break;
            default:
                break;
        }
    }

    @Override
    public void onPayFinished(IPayment payment, PayState state, String message) {
        Progress.dismissProgress(mContext);
        // Any state other than Success shows the failure dialog, which has no action.
        if (PayState.Success == state) {
            // 支付成功
            switch (payment.getPaymentCode()) {
                case AliPayer.PAYMENT_CODE:
                    // Refetches the balance after paying. Both outcomes show the same success
                    // dialog, and its button calls performBack(RESULT_OK).
                    Query$MemberQuery.queryDetail(mContext, cardDetail.getCardNo(), new SimpleRespondListener<MemberCard>() {
                        @Override
                        public void onSuccess(MemberCard card) {
                            Progress.dismissProgress(mContext);
                            cardDetail.setBalance(card.getBalance());
                            balanceView.setText(card.getBalance() + "元");

                            DialogUtil.showDialog(mContext, "支付成功。", "确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            performBack(RESULT_OK);
                                        }
                                    }
                            ).setCancelable(false);
                        }

                        @Override
                        public void onFailure(int code, String msg, HttpResult originalResult) {
                            // The label keeps the old balance here, but the payment is still
                            // reported as successful.
                            Progress.dismissProgress(mContext);
                            DialogUtil.showDialog(mContext, "支付成功。", "确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            performBack(RESULT_OK);
                                        }
                                    }
                            ).setCancelable(false);
                        }
                    });
                    break;
                default:
                    break;
            }
        } else {
            DialogUtil.showDialog(mContext, "支付失败。", "确定", null);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // KokoPay is reset only when the activity is really leaving, not when another screen
        // merely covers it.
        if (isFinishing()) {
            KokoPay.getKokoPay().reset(getApplicationContext());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Wraps one inflated amount row: the amount text, its radio button and a click listener on the
     * whole row. Selection is coordinated through owner.checkedView.
     */
    static final class ChargeView {
        final ActivityMemberCardCharge owner;
        private final TextView valueText;
        private final RadioButton radioButton;

        private final View view;
        private final int value;

        public ChargeView(ActivityMemberCardCharge owner, View chargeItemView, int value) {
            this.owner = owner;
            this.view = chargeItemView;
            this.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setChecked();
                }
            });
            valueText = (TextView) view.findViewById(R.id.tv_charge_value);
            valueText.setText(String.valueOf(value));
            radioButton = (RadioButton) view.findViewById(R.id.rb_member_value);

            this.value = value;
        }

        public final View getLayCharge() {
            return view;
        }

        public final int getChargeValue() {
            return value;
        }

        public final void setUnchecked() {
            applyState(false);
        }

        /**
         * Unchecks the previous row first, then records this one. Checking the current row again
         * unchecks it and rechecks it, so it ends up checked.
         */
        public final void setChecked() {
            if (owner.checkedView != null) {
                owner.checkedView.setUnchecked();
            }
            owner.checkedView = this;
            applyState(true);
        }

        /**
         * Checked and unchecked rows differ in text color and in the state of the radio button.
         */
        private void applyState(boolean checked) {
            if (checked) {
                valueText.setTextColor(Color.argb(0xFF, 0x55, 0xB5, 0x00));
            } else {
                valueText.setTextColor(Color.argb(0xFF, 0x70, 0x70, 0x70));
            }
            radioButton.setChecked(checked);
        }

    }

}
