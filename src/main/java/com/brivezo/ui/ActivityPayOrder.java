/*
 * Lets the user choose how to pay a ticket order, read from the intent extra "extra_data", and
 * starts that payment. onCreate shows the order number and both prices, and shows the subsidy
 * description when there is a subsidy. It fills the PaymentLayout with an AliPayer first and the
 * CardPaymnet entry second, and checks the AliPayer. Pressing pay does one of two things. When the
 * checked code equals Payment.VIP_CARD.method(), it opens the member card screen. Otherwise it
 * confirms the order through Query$OrderQuery.confirm and hands the returned PayResult to KokoPay,
 * which reports back through onPayFinished. Going back asks for confirmation, then deletes the
 * order and closes.
 */
package com.brivezo.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brivezo.app.ActivityBaseCommonTitle;
import com.brivezo.app.MovieApp;
import com.brivezo.cias.pay.alipayer.AliPayer;
import com.brivezo.core.UMeng;
import com.brivezo.dialog.DialogUtil;
import com.brivezo.huachen.R;
import com.brivezo.huachen.model.TicketOrder;
import com.brivezo.lib.payment.Payment;
import com.brivezo.net.query.Query$OrderQuery;
import com.brivezo.net.result.HttpResult;
import com.brivezo.net.wrapper.SimpleRespondListener;
import com.brivezo.payer.IOnPayListener;
import com.brivezo.payer.KokoPay;
import com.brivezo.payer.PayResult;
import com.brivezo.payer.PayState;
import com.brivezo.payer.Payer;
import com.brivezo.payer.internal.CardPaymnet;
import com.brivezo.payer.payment.EmptyPayment;
import com.brivezo.payer.payment.IPayment;
import com.brivezo.util.Progress;
import com.brivezo.util.VerifyUtil;
import com.brivezo.widget.PaymentLayout;
import com.brivezo.widget.PaymentLayout.DefaultPayViewInfo;
import com.brivezo.widget.PaymentLayout.IPaymentLayoutListener;
import com.brivezo.widget.PaymentLayout.PaymentLayoutConfig;

/**
 * 选择支付方式
 */
public class ActivityPayOrder extends ActivityBaseCommonTitle
        implements View.OnClickListener, IOnPayListener, IPaymentLayoutListener {

    // extra
    public final static String EXTRA_FROM_ACCOUNT = "extra_from_account";

    private TextView orderNoText;
    private TextView priceText;
    private TextView agioText;

    private PaymentLayout paymentLayout;
    private Button payButton;

    TicketOrder order;

    private Payer aliPayer;
    /**
     * Created when the field is initialized, so it exists before onCreate adds it to the layout
     * and before onCheckedPaymentChanged compares against it.
     */
    private IPayment cardPayment = new CardPaymnet();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_order);

        orderNoText = (TextView)findViewById(R.id.tv_order_no);
        priceText = (TextView)findViewById(R.id.tv_order_price);
        agioText = (TextView)findViewById(R.id.tv_ordersMoney);
        paymentLayout = (PaymentLayout) findViewById(R.id.llayout_payment);
        paymentLayout.setIPaymentLayoutListener(this);
        payButton = (Button) findViewById(R.id.btn_submit_order_and_pay);
        payButton.setOnClickListener(this);

        // 支付宝
        aliPayer = new AliPayer(mContext);
        // Registering with KokoPay lets the later pay() call use this payer.
        KokoPay.getKokoPay().addPayer(aliPayer);

        // 初始化paymentLayout
        PaymentLayoutConfig paymentLayoutConfig = new PaymentLayoutConfig();
        paymentLayoutConfig.addPayment(aliPayer, DefaultPayViewInfo.ALI_PAY);
        paymentLayoutConfig.addPayment(cardPayment, DefaultPayViewInfo.CARD_PAY);

        // Clearing the children first leaves the layout with only what configPayment adds.
        paymentLayout.removeAllViews();
        paymentLayout.setIPaymentLayoutListener(this);
        paymentLayout.configPayment(paymentLayoutConfig);
        // Index 0 is the AliPayer because it was added to the config first.
        paymentLayout.check(0); // 选中支付宝支付

        // The order must be in the intent, since every line below reads it.
        order = (TicketOrder) getIntent().getSerializableExtra("extra_data");

        // 订单号
        orderNoText.setText(order.getChannelOrderId());
        // A positive subsidy shows its description in a dialog once, when the screen is created.
        if(order.getSubsidyPrice() > 0){
            DialogUtil.showDialog(mContext,order.getSubsidyDesc(),"确定",null);
        }
        // Prices are joined as raw values. A service price of 0 or less falls back to 0, which the
        // string concatenation shows as 0.0.
        double servicePrice = 0;
        if (order.getPayServicePrice() > 0){
            servicePrice = order.getPayServicePrice();
        }
        // 价格数据
        String totalPriceStr = order.getMoney() + "元(含服务费" + servicePrice + "元/张)";
        String salePriceStr= order.getAgio() + "元(含服务费" + servicePrice + "元/张)";
        priceText.setText(totalPriceStr);
        agioText.setText(salePriceStr);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // KokoPay keeps one payer per code: the member card screen registers its own AliPayer,
        // so this screen's payer (bound to this Activity) is registered again on coming back.
        KokoPay.getKokoPay().addPayer(aliPayer);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit_order_and_pay:
                // 准备支付，检查支付方式
                final IPayment checkedPayment = paymentLayout.getCheckedPayment();
                // A null selection and the EmptyPayment code both count as nothing chosen.
                if (checkedPayment == null || checkedPayment.getPaymentCode() == EmptyPayment.PAYMENT_CODE) {
                    toastShort("请选择支付方式");
                    return;
                }

                // 友盟事件统计
                UMeng.event(mContext, "event_pay");//支付
                // 支付
                if(checkedPayment.getPaymentCode()== Payment.VIP_CARD.method()){
                    // The member card method only opens the card payment screen with this order.
                    // No progress is shown and no confirm request is made here.
                    ActivityCtrl.gotoPayByMembercard(mContext, order);
                }else{
                    Progress.showProgress(mContext);
                    // Any other method first confirms the order on the server with the checked
                    // payment, then pays with the returned data.
                    Query$OrderQuery.confirm(mContext, order.getOrderId(), null, checkedPayment,
                            new SimpleRespondListener<PayResult>() {
                                @Override
                                public void onSuccess(PayResult data) {
                                    Progress.dismissProgress(mContext);
                                    // A null result or an empty sign stops here, before KokoPay is
                                    // called.
                                    if (data == null || TextUtils.isEmpty(data.sign)) {
                                        toastShort("支付信息为空！");
                                        return;
                                    }
                                    // This activity is passed as the listener, so the outcome
                                    // arrives in onPayFinished.
                                    KokoPay.getKokoPay().pay(checkedPayment, data, ActivityPayOrder.this);
                                }

                                @Override
                                public void onFailure(int status, String message, HttpResult original) {
                                    Progress.dismissProgress(mContext);
                                    toastShort(message);
                                }
                            });
                }
                break;
        }
    }

    @Override
    public void onPayFinished(IPayment payment, PayState payState, String errorMessage) {
        // Only a successful AliPayer payment flags the order list for reload and opens the
        // processing-success screen. A success with any other code does nothing, and any other
        // state shows a failure dialog.
        Progress.dismissProgress(mContext);
        if (PayState.Success == payState) {
            switch (payment.getPaymentCode()) {
                case AliPayer.PAYMENT_CODE:
                    MovieApp.sRefreshOrderList = true;
                    ActivityCtrl.gotoPayProcessSuccess(mContext, order);
                    break;
            }
        } else {
            DialogUtil.showDialog(mContext, "支付失败", "确定", null);
        }
    }

    @Override
    protected boolean onBackButtonPressed() {
        // 点击返回将取消此订单
        android.content.DialogInterface.OnClickListener listener = new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Progress.showProgress(mContext);
                Query$OrderQuery.delete(mContext, order.getOrderId(), new SimpleRespondListener<Void>() {
                    @Override
                    public void onSuccess(Void data) {
                        Progress.dismissProgress(mContext);
                        finish();
                    }

                    @Override
                    public void onFailure(int status, String message, HttpResult original) {
                        Progress.dismissProgress(mContext);
                        toastShort(message);
                        // The screen closes even when the delete fails, after the error message is
                        // shown.
                        finish();
                    }
                });
            }
        };

        // Only the confirm button has a listener. Cancel just closes the dialog and keeps the
        // screen and the order.
        DialogUtil.showDialog(mContext, "返回将取消此订单，您确定要返回吗？", "确定", listener, "取消", null);
        // Returning true keeps the back press here. The screen closes only after the user confirms
        // and the delete request ends.
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onCheckedPaymentChanged(IPayment checkedPayment, IPayment previousPayment) {
        // The button label follows the checked method: "确认支付" for the AliPayer, "下一步" for the card
        // entry, and no change for anything else.
        if (VerifyUtil.isSamePayment(checkedPayment, aliPayer)) {
            payButton.setText("确认支付");
        } else if (VerifyUtil.isSamePayment(checkedPayment, cardPayment)) {
            payButton.setText("下一步");
        }
    }
}
