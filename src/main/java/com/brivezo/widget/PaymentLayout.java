/*
 * Builds a vertical list of payment-method rows, each with an icon, a title, a summary and a
 * checkbox, and tracks which single payment is selected. Rows come only from configPayment, which
 * reads a PaymentLayoutConfig and tags each row with a PayViewHolder that every later lookup reads
 * back. Taps, check(int) and check(IPayment) all go through onClick, which keeps at most one
 * checkbox ticked, records the new and previous payments, and notifies the listener. When nothing
 * is selected, the selection is the object from EmptyPayment.getEmptyPayment() rather than null.
 */
package com.brivezo.widget;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivezo.lib.special.movie.R;
import com.brivezo.payer.payment.EmptyPayment;
import com.brivezo.payer.payment.IPayment;
import com.brivezo.util.CollectionUtil;
import com.brivezo.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付方式布局
 */
public class PaymentLayout extends LinearLayout implements View.OnClickListener {

    /**
     * Kept from the constructor and used to inflate the rows in configPayment.
     */
    private Context                 context;
    /**
     * Single listener; null means selection changes are not reported.
     */
    private IPaymentLayoutListener  listener;

    /**
     * Row last chosen by a click; null until the first click and after hidePayment hides the
     * selected row. onClick compares against it to choose between toggling and switching.
     */
    private View checkedView;
    /**
     * Never null: it falls back to the empty payment whenever nothing is ticked.
     */
    private IPayment checkedPayment;
    private IPayment previousPayment;
    /**
     * Payment rows in the order they were added, without the divider views, so indexes for
     * check(int) count rows only.
     */
    private ArrayList<View> payViews;

    public PaymentLayout(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public PaymentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    /**
     * Both constructors end here, so a layout inflated from XML and one built in code start with
     * the same empty selection.
     */
    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        checkedPayment = EmptyPayment.getEmptyPayment();
        previousPayment = checkedPayment;
        payViews = new ArrayList<View>();
    }

    @Override
    protected void onFinishInflate() {
        // Rows and dividers are added only by configPayment; children declared in XML would not be
        // tracked in payViews.
        if (getChildCount() > 0) {
            throw new IllegalArgumentException("PaymentLayout must not contain child view!");
        }
        super.onFinishInflate();
    }

    /**
     * Resets the selection without calling the listener. checkedView is left as is, so a later tap
     * on that row selects it again through the toggle branch of onClick.
     */
    public void clearCheckedPayment() {
        uncheckAll();
        checkedPayment = EmptyPayment.getEmptyPayment();
        previousPayment = checkedPayment;
    }

    public void hidePayment(IPayment... payments) {
        if(payments == null) {
            return;
        }
        // Each given payment hides only the first row with the same payment code. If that payment
        // was selected, the selection is dropped without a listener call.
        for(IPayment payment : payments) {
            for(View view : payViews) {
                PayViewHolder viewHolder = (PayViewHolder) view.getTag();
                if(viewHolder.payment.getPaymentCode() == payment.getPaymentCode()) {
                    view.setVisibility(GONE);
                    if(checkedPayment.getPaymentCode() == payment.getPaymentCode()) {
                        clearCheckedPayment();
                        // clearCheckedPayment keeps checkedView, so it is nulled here; the next
                        // tap on any row then takes the switching branch.
                        checkedView = null;
                    }
                    break;
                }
            }
        }
    }

    public void visiblePayment(IPayment... payments) {
        if(payments == null) {
            return;
        }
        // Unlike hidePayment, every matching row is shown, and showing a row does not restore a
        // selection.
        for(IPayment payment : payments) {
            for (View view : payViews) {
                PayViewHolder viewHolder = (PayViewHolder) view.getTag();
                if (viewHolder.payment.getPaymentCode() == payment.getPaymentCode()) {
                    view.setVisibility(VISIBLE);
                }
            }
        }
    }

    public IPayment getCheckedPayment() {
        return checkedPayment;
    }

    public void configPayment(PaymentLayoutConfig config) {
        // A null or empty config adds nothing and leaves earlier rows in place.
        if(config == null || config.getPayViewInfos().isEmpty()) {
            return;
        }

        // Counts the rows still to add; a divider follows a row only while rows remain after it.
        // For three infos, size goes 2, 1, 0, so two dividers are added and none after the last
        // row.
        int size = config != null ? config.getPayViewInfos().size() : 0;
        for (PayViewInfo info : config.getPayViewInfos()) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View paymentView = inflater.inflate(R.layout.lib_cias_layout_payment, this, false);

            ImageView ivPayment    = (ImageView)     paymentView.findViewById(R.id.iv_payment);
            TextView  tvPayTitle   = (TextView)      paymentView.findViewById(R.id.tv_payment_title);
            TextView  tvPaySummary = (TextView)      paymentView.findViewById(R.id.tv_payment_summary);
            CheckBox  chkPayment   = (CheckBox)      paymentView.findViewById(R.id.chk_payment);

            ivPayment   .setImageResource(info.iconRes);
            tvPayTitle  .setText(info.title);
            tvPaySummary.setText(info.summary);
            chkPayment  .setChecked(false);
            // The checkbox ignores taps, so a click anywhere on the row reaches onClick, which
            // sets the box itself.
            chkPayment  .setClickable(false);

            PayViewHolder viewHolder = new PayViewHolder();
            viewHolder.payment  = info.payment;
            viewHolder.icon = ivPayment;
            viewHolder.title = tvPayTitle;
            viewHolder.summary = tvPaySummary;
            viewHolder.checkBox = chkPayment;

            // The holder lets hidePayment, visiblePayment, check and onClick find a row's payment
            // and checkbox from the view alone.
            paymentView.setTag(viewHolder);
            paymentView.setOnClickListener(this);
            addView(paymentView);
            payViews.add(paymentView);

            if(--size > 0) {
                // A full-width 1dp line in the divider colour; it is not added to payViews.
                LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResourceUtil.dp2px(getContext(), 1.0F));
                View paymentDivider = new View(getContext());
                paymentDivider.setLayoutParams(layoutParams);
                paymentDivider.setBackgroundResource(R.color.lay_payment_divider_color);
                addView(paymentDivider);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Recorded before any change, so the listener receives the state from before this click.
        previousPayment = checkedPayment;

        PayViewHolder clickViewHolder = (PayViewHolder) view.getTag();
        // Tapping the current row toggles it: a ticked row becomes unselected (empty payment), and
        // an unticked one is selected again. Tapping A and then A gives A, then empty with A as
        // the previous payment.
        if(view == checkedView) {
            if (clickViewHolder.checkBox.isChecked()) {
                checkedPayment = EmptyPayment.getEmptyPayment();
            } else {
                checkedPayment = clickViewHolder.payment;
            }
            clickViewHolder.checkBox.toggle();
        } else {
            // A different row: every box is unticked first and then this one is ticked, so at most
            // one stays checked.
            checkedView = view;
            uncheckAll();
            checkedPayment = clickViewHolder.payment;
            clickViewHolder.checkBox.setChecked(true);
        }

        // Called after every click, with no check that the two payments differ.
        if(this.listener != null) {
            this.listener.onCheckedPaymentChanged(checkedPayment, previousPayment);
        }
    }

    private void uncheckAll() {
        for (View view : payViews) {
            PayViewHolder viewHolder = (PayViewHolder) view.getTag();
            viewHolder.checkBox.setChecked(false);
        }
    }

    /**
     * 选中指定位置的支付选项
     *
     * @param index 支付选项的位置
     */
    public void check(int index) {
        // The index counts payment rows only, and an out-of-range index is ignored. Because this
        // goes through onClick, the listener fires, and calling it on the row that is already
        // selected unselects it.
        int paySize = CollectionUtil.size(payViews);
        if(index < 0 || index >= paySize) {
            return;
        }
        View rowView = payViews.get(index);
        onClick(rowView);
    }

    public void check(IPayment payment) {
        int paySize = CollectionUtil.size(payViews);
        // Every row with a matching code is clicked in order, so if several share the code, the
        // last one ends up selected. A single match that is already selected gets unselected, as
        // with a tap.
        for(int idx = 0; idx < paySize; idx++) {
            View view = payViews.get(idx);
            PayViewHolder viewHolder = (PayViewHolder) view.getTag();
            if(viewHolder.payment.getPaymentCode() == payment.getPaymentCode()) {
                onClick(view);
            }
        }
    }

    /**
     * 设置支付选项监听器
     *
     * @param listener 选中的支付变化时的监听器
     */
    public void setIPaymentLayoutListener(IPaymentLayoutListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the new selection and the one before it after each row click.
     */
    public static interface IPaymentLayoutListener {
        /** 当选中的支付变化时调用 */
        void onCheckedPaymentChanged(IPayment checkedPayment, IPayment previousPayment);
    }

    public static class PaymentLayoutConfig {
        private ArrayList<PayViewInfo> payViewInfos;

        public PaymentLayoutConfig() {
            payViewInfos = new ArrayList<PayViewInfo>();
        }

        /**
         * Rows appear in the order of these calls. The enum picks the built-in title, summary and
         * icon, while the payment object is stored as given and supplies the payment code used in
         * lookups.
         */
        public void addPayment(IPayment iPayment, DefaultPayViewInfo defaultPayViewInfo) {
            PayViewInfo payViewInfo = new PayViewInfo();
            payViewInfo.payment = iPayment;
            switch (defaultPayViewInfo) {
                case ALI_PAY:
                    payViewInfo.title = "支付宝";
                    payViewInfo.summary = "推荐支付宝用户使用";
                    payViewInfo.iconRes = R.drawable.lib_cias_payment_alipay_new;
                    break;
                case WX_PAY:
                    payViewInfo.title = "微信支付";
                    payViewInfo.summary = "推荐已安装微信的用户使用";
                    payViewInfo.iconRes = R.drawable.lib_cias_payment_wxpay_new;
                    break;
                case UNION_PAY:
                    payViewInfo.title = "银联在线支付";
                    payViewInfo.summary = "推荐银联用户使用";
                    payViewInfo.iconRes = R.drawable.lib_cias_payment_unionpay_new;
                    break;
                case CARD_PAY:
                    payViewInfo.title = "会员卡支付";
                    payViewInfo.summary = "推荐会员卡用户使用";
                    payViewInfo.iconRes = R.drawable.lib_cias_payment_vip_card;
                    break;
            }

            payViewInfos.add(payViewInfo);
        }

        /**
         * Returns the live list, so changes to it affect later configPayment calls.
         */
        public List<PayViewInfo> getPayViewInfos() {
            return payViewInfos;
        }
    }

    public enum DefaultPayViewInfo {
        ALI_PAY,
        WX_PAY,
        UNION_PAY,
        CARD_PAY
    }

    /**
     * Stored as each row's tag; this class reads only its payment and checkBox.
     */
    private static class PayViewHolder {
        IPayment payment;
        ImageView icon;
        TextView title;
        TextView summary;
        CheckBox checkBox;
    }

    /**
     * Display data for one row, filled by addPayment and read by configPayment.
     */
    static class PayViewInfo {
        IPayment payment;
        @DrawableRes int iconRes;
        String title;
        String summary;
    }
}
