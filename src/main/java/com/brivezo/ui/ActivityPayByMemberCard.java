/*
 * Pays a ticket order with one of the user's bound member cards. onResume reads the TicketOrder
 * from the intent extra "extra_data" and shows its price. It loads the bound cards when none are
 * cached or when the shared MovieApp.sRefreshMembercardList flag is set. Checking a card queries
 * that card's discount for the order, then either shows the member price or unchecks the card. The
 * pay button sends the checked card's number and password, with the CardPaymnet code, to
 * HuaChenQuery.payByMemberCard. An AliPayer is also registered with KokoPay and placed in the
 * PaymentLayout, and onPayFinished reacts to a finished payment by its state and payment code.
 */
package com.brivezo.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivezo.adapter.AdapterMemberCardPay;
import com.brivezo.adapter.AdapterMemberCardPay.IOnMemberCardCheckedListener;
import com.brivezo.app.ActivityBaseCommonTitle;
import com.brivezo.app.MovieApp;
import com.brivezo.cias.pay.alipayer.AliPayer;
import com.brivezo.dialog.DialogUtil;
import com.brivezo.huachen.R;
import com.brivezo.huachen.model.MemberCard;
import com.brivezo.huachen.model.MemberDiscount;
import com.brivezo.huachen.model.TicketOrder;
import com.brivezo.improver.prl.IOnRefreshListener;
import com.brivezo.improver.prl.ListViewHelper;
import com.brivezo.improver.prl.PRListView;
import com.brivezo.net.query.Query$MemberQuery;
import com.brivezo.net.result.HttpResult;
import com.brivezo.net.wrapper.SimpleRespondListener;
import com.brivezo.payer.IOnPayListener;
import com.brivezo.payer.KokoPay;
import com.brivezo.payer.PayResult;
import com.brivezo.payer.PayState;
import com.brivezo.payer.Payer;
import com.brivezo.payer.internal.CardPaymnet;
import com.brivezo.payer.payment.IPayment;
import com.brivezo.util.Progress;
import com.brivezo.widget.PaymentLayout;
import com.brivezo.widget.PaymentLayout.DefaultPayViewInfo;
import com.brivezo.widget.PaymentLayout.PaymentLayoutConfig;

import java.util.List;
import java.util.Locale;

import query.HuaChenQuery;

public class ActivityPayByMemberCard extends ActivityBaseCommonTitle
        implements View.OnClickListener, IOnMemberCardCheckedListener,
        IOnRefreshListener, IOnPayListener {

    PRListView listView;

    AdapterMemberCardPay cardAdapter;

    LinearLayout emptyView;

    TextView priceText;

    // 订单信息
    TicketOrder order;

    /**
     * This row opens the card-binding screen, the same target as the title-bar action.
     */
    private LinearLayout addCardView;

    private Button payButton;

    private PaymentLayout paymentLayout;

    private Payer payer;

    /**
     * Only its payment code is used; it is sent with the member card payment request.
     */
    private CardPaymnet cardPayment;

    private View bottomView ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_by_membercard);

        cardAdapter = new AdapterMemberCardPay(mContext);
        cardAdapter.setIOnMemberCardCheckedListener(this);

        bottomView = (View)findViewById(R.id.llayout_bottom);
        cardPayment = new CardPaymnet();
        listView = (PRListView) findViewById(R.id.listview);
        listView.setAdapter(cardAdapter);
        listView.setLoadingTip("正在查询绑定的会员卡，请稍候...");
        listView.setNoDataTip("亲，还没查询到绑定的会员卡\n请您下拉刷新试试吧～");
        listView.setIOnRefreshListener(this);

        emptyView = (LinearLayout) findViewById(R.id.emptyView);
        // Stays hidden until the card query returns, when showCards decides whether it appears.
        emptyView.setVisibility(View.GONE);

        addCardView = (LinearLayout)findViewById(R.id.llayout_member_card);
        addCardView.setOnClickListener(this);

        priceText = (TextView)findViewById(R.id.tv_ordersMoney);

        payButton = (Button)findViewById(R.id.btn_submit_order_and_pay);
        payButton.setOnClickListener(this);

        paymentLayout = (PaymentLayout) findViewById(R.id.llayout_payment);
        // This payer is registered with KokoPay and added as the layout's only entry, so check(0)
        // selects it.
        payer = new AliPayer(mContext);
        KokoPay.getKokoPay().addPayer(payer);
        PaymentLayoutConfig paymentLayoutConfig = new PaymentLayoutConfig();
        paymentLayoutConfig.addPayment(payer, DefaultPayViewInfo.ALI_PAY);
        paymentLayout.configPayment(paymentLayoutConfig);
        paymentLayout.check(0); // 选中支付宝支付

        // 标题栏
        layTitleBar.displayActionButton("绑定会员卡", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityCtrl.gotoSimple(mContext, ActivityMemberCardBind.class);
            }
        });
        // The bind action gets its click handler but is hidden until a card list with at least one
        // card arrives.
        layTitleBar.hideActionButton();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The order is read from the intent on every resume, so the "extra_data" extra must be
        // present whenever this screen is shown.
        order = (TicketOrder) getIntent().getSerializableExtra("extra_data");
        // A service price of 0 or less is shown as 0, so a value of -1 is displayed as 0.0 by the
        // %.1f format.
        double servicePrice = 0;
        if (order.getPayServicePrice() > 0){
            servicePrice = order.getPayServicePrice();
        }
        String moneyStr = order.getAgio() + "";
        String priceStr = String.format(Locale.getDefault(), "%s元(含服务费%.1f元/张)", moneyStr, servicePrice);
        priceText.setText(priceStr);

        // Reloads when no cards are cached or when the shared flag is set. The flag is cleared
        // first so that one reload answers it.
        if(cardAdapter.isEmpty() || MovieApp.sRefreshMembercardList){
            MovieApp.sRefreshMembercardList = false;
            emptyView.setVisibility(View.GONE);
            listView.showLoadingProgress();
            loadMemberCards();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Leaving the screen unchecks the card, so after returning a card must be checked again
        // and its discount queried again.
        cardAdapter.clearChecked();
    }

    private void loadMemberCards() {
        Query$MemberQuery.queryBindedCards(mContext, new SimpleRespondListener<List<MemberCard>>() {
            @Override
            public void onSuccess(List<MemberCard> data) {
                showCards(data);
            }

            @Override
            public void onFailure(int status, String message, HttpResult original) {
                showCards(null);
            }

            private void showCards(List<MemberCard> data) {
                // A failure passes null down this same path. Afterwards the empty view and the
                // bind action follow the adapter's contents, so the title-bar action shows only
                // when at least one card is listed.
                ListViewHelper.handleResult(mContext, listView, cardAdapter, data);
                if (cardAdapter.isEmpty()) {
                    emptyView.setVisibility(View.VISIBLE);
                    layTitleBar.hideActionButton();
                } else {
                    emptyView.setVisibility(View.GONE);
                    layTitleBar.showActionButton();
                }
            }
        }, MemberCard.class);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit_order_and_pay:
                // Pays only with a checked card; with none checked, a toast asks the user to pick
                // one.
                MemberCard card = cardAdapter.getCheckedMemberCard();
                if (card != null) {
                    Progress.showProgress(mContext);
                    // On success the order list is flagged for reload before the success screen
                    // opens. On failure the server's message is shown in a dialog. The progress is
                    // dismissed in both cases.
                    HuaChenQuery.payByMemberCard(mContext, order.getOrderId(), card.getCardNo(), card.getCardPass(), cardPayment.getPaymentCode(), new SimpleRespondListener<PayResult>() {
                        @Override
                        public void onSuccess(PayResult data) {
                            MovieApp.sRefreshOrderList = true;
                            Progress.dismissProgress(mContext);
                            ActivityCtrl.gotoPayOrderSuccess(mContext, order);
                        }

                        @Override
                        public void onFailure(int status, String message, HttpResult original) {
                            Progress.dismissProgress(mContext);
                            DialogUtil.showDialog(mContext, message, "确定", null);
                        }
                    });
                } else {
                    toastShort("请选择会员卡");
                }
                break;
            case R.id.llayout_member_card:
                ActivityCtrl.gotoSimple(mContext, ActivityMemberCardBind.class);
                break;
        }
    }

    @Override
    public void onRefresh() {
        loadMemberCards();
    }

    /**
     * Bound cards come as one unpaged list, so there is nothing more to load.
     */
    @Override
    public void loadMore() {

    }

    /**
     * 选中会员卡后，查询该卡对此订单的优惠价格
     */
    @Override
    public void onMemberCardChecked() {
        // The progress shown here is dismissed in both callbacks before anything else happens.
        Progress.showProgress(mContext);
        MemberCard card = cardAdapter.getCheckedMemberCard();
        HuaChenQuery.queryMemberDiscount(mContext, card.getCardNo(),
                card.getCardPass(), order.getOrderId(), new SimpleRespondListener<MemberDiscount>() {
                    @Override
                    public void onSuccess(MemberDiscount data) {
                        Progress.dismissProgress(mContext);
                        // A VIP price above 0 replaces the price text with that price and the
                        // service price, without the per-ticket suffix. Otherwise the card is
                        // unchecked, so pressing pay asks for a card again.
                        if (data.getVipPrice() > 0) {
                            priceText.setText(String.format(Locale.getDefault(), "%s元(含服务费%.1f元)",
                                    String.valueOf(data.getVipPrice()), data.getPayServicePrice()));
                        } else {
                            cardAdapter.clearChecked();
                        }
                    }

                    @Override
                    public void onFailure(int status, String message, HttpResult original) {
                        Progress.dismissProgress(mContext);
                        toastShort(message);
                        // A failed discount query also unchecks the card, so a card whose discount
                        // never arrived cannot be paid with.
                        cardAdapter.clearChecked();
                    }
                });
    }

    @Override
    public void onPayFinished(IPayment payment, PayState payState, String errorMessage) {
        Progress.dismissProgress(mContext);
        // Only a successful AliPayer payment goes on: it flags the order list for reload and opens
        // the processing-success screen. A success with any other code does nothing, and every
        // other state shows a failure dialog.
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

}
