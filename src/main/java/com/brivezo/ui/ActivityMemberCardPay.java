/*
 * Buys a membership card. It reads CardPlayParams under "data" (started by openCardPay with
 * REQUEST_CODE_CARD_PAY), shows the cinema, card type, period and amount, and offers Alipay as the
 * one payment. Submit asks HuaChenQuery.cardPay for signed payment parameters and hands them to
 * KokoPay, which reports through onPayFinished. An Alipay success sets
 * MovieApp.sRefreshMembercardList and returns RESULT_OK to the caller.
 */
package com.brivezo.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brivezo.app.ActivityBaseCommonTitle;
import com.brivezo.app.MovieApp;
import com.brivezo.cias.pay.alipayer.AliPayer;
import com.brivezo.dialog.DialogUtil;
import com.brivezo.huachen.R;
import com.brivezo.huachen.model.CardPlayParams;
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

import java.util.Locale;

import query.HuaChenQuery;

public class ActivityMemberCardPay extends ActivityBaseCommonTitle implements View.OnClickListener, IOnPayListener {

    public static final String EXTRA_FROM_ACCOUNT = "extra_from_account";

    // 支付请求
    public static final int REQUEST_CODE_CARD_PAY = 1;
    /** 支付布局 */
    private PaymentLayout paymentLayout;

    private CardPlayParams playParams;
    private Payer payer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_card_pay);

        // The key "data" matches the bundle that openCardPay builds.
        playParams = (CardPlayParams) getIntent().getExtras().getParcelable("data");

        ((TextView) findViewById(R.id.tv_order_cinema_name)).setText(playParams.cinemaName);
        ((TextView) findViewById(R.id.tv_coupon_activity_name)).setText(playParams.cardType);
        ((TextView) findViewById(R.id.tv_coupon_content)).setText(playParams.period);

        TextView payValueView = (TextView) findViewById(R.id.tv_order_pay_amount);
        // %.0f rounds to whole yuan, so 29.9 shows as "30元". The unrounded payAmount is what is
        // sent to cardPay. The same string fills both amount labels.
        String payValue = String.format(Locale.getDefault(), "%.0f元", playParams.payAmount);
        payValueView.setText(payValue);
        ((TextView) findViewById(R.id.tv_total_pay_amount)).setText(payValue);

        paymentLayout = (PaymentLayout) findViewById(R.id.lay_payment);

        findViewById(R.id.btn_submit).setOnClickListener(this);

        // The payer is registered with KokoPay before paying, and check(0) preselects Alipay as
        // the only entry.
        payer = new AliPayer(mContext);
        KokoPay.getKokoPay().addPayer(payer);
        PaymentLayoutConfig paymentLayoutConfig = new PaymentLayoutConfig();
        paymentLayoutConfig.addPayment(payer, DefaultPayViewInfo.ALI_PAY);
        paymentLayout.configPayment(paymentLayoutConfig);
        paymentLayout.check(0);
    }

    /**
     * Packs the params under "data" and starts the screen for a result, so the calling activity
     * learns of a successful purchase.
     */
    public static void openCardPay(Activity activity, CardPlayParams params) {
        Intent it = new Intent(activity, ActivityMemberCardPay.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", params);
        it.putExtras(bundle);
        activity.startActivityForResult(it, REQUEST_CODE_CARD_PAY);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                final IPayment checkedPayment = paymentLayout.getCheckedPayment();
                // An unchecked row leaves the empty payment (code -1): no payment chosen.
                if (checkedPayment == null || checkedPayment.getPaymentCode() == EmptyPayment.PAYMENT_CODE) {
                    toastShort("请选择支付方式");
                    return;
                }

                // The progress is dismissed as soon as cardPay answers, either way.
                Progress.showProgress(mContext);
                // Unlike the top-up's imprest call, this request takes the whole payment object
                // rather than just its code.
                HuaChenQuery.cardPay(getApplicationContext(), playParams.cinemaId, playParams.membership_period_id,
                        playParams.membership_rules_id, playParams.payAmount, checkedPayment,
                        new SimpleRespondListener<PayResult>() {
                            @Override
                            public void onSuccess(PayResult data) {
                                Progress.dismissProgress(mContext);
                                // A missing PayResult, or one without a sign, is refused with a
                                // toast and never reaches KokoPay.
                                if (null == data || TextUtils.isEmpty(data.sign)) {
                                    toastShort("支付信息为空！");
                                    return;
                                }
                                KokoPay.getKokoPay().pay(checkedPayment, data, ActivityMemberCardPay.this);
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
        if (PayState.Success == state) {
            // 支付成功
            switch (payment.getPaymentCode()) {
                // Only payment code 8 sets the refresh flag and returns a result. A success with
                // any other code leaves the screen open. The bought card joins the card list.
                case AliPayer.PAYMENT_CODE:
                    MovieApp.sRefreshMembercardList = true;
                    toastShort("支付成功");
                    // The result is set before finish so that the caller's onActivityResult
                    // receives RESULT_OK.
                    setResult(RESULT_OK);
                    finish();
                    break;
                default:
                    break;
            }
        } else {
            // A failed or cancelled payment only shows a dialog. The screen stays open, so the
            // user can submit again.
            DialogUtil.showDialog(mContext, "支付失败", "确定", null);
        }
    }

}
