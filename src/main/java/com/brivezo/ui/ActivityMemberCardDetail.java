/*
 * Shows a bound member card passed under "extra_data": its name, number and expiry come from the
 * passed MemberCard, and its balance and points from a detail query made on every onResume. The
 * fetched MemberCardDetail gets the password and name from the passed card and is what the top-up
 * screen receives. Top-up does nothing until that detail has arrived. Unbinding (request 1000)
 * closes this screen on RESULT_OK, and the password update (request 1) writes the new password
 * back. Because onResume reads the intent again, values put back into it survive a return from
 * other screens.
 */
package com.brivezo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brivezo.app.ActivityBaseCommonTitle;
import com.brivezo.huachen.R;
import com.brivezo.huachen.model.MemberCard;
import com.brivezo.huachen.model.MemberCardDetail;
import com.brivezo.net.result.HttpResult;
import com.brivezo.net.wrapper.SimpleRespondListener;
import com.brivezo.util.Progress;
import com.brivezo.util.TimeUtil;

import query.HuaChenQuery;

public class ActivityMemberCardDetail extends ActivityBaseCommonTitle implements View.OnClickListener {

    /**
     * Key under which the card number is passed to the password and card-info screens.
     */
    public static final String KEY_CARD_NO = "key_card_no";


    private View loadingView;

    /** 卡号 */
    private TextView cardNoView;
    /** 会员卡名称 */
    private TextView cardNameView;
    /** 失效时间 */
    private TextView invalidationView;
    /** 余额 */
    TextView balanceView;
    /** 积分 */
    TextView pointView;

    /** 充值按钮 */
    private Button chargeButton;

    /**
     * Read from the intent on each resume. It is the source of the name, number, password and
     * expiry date.
     */
    MemberCard memberCard;
    /**
     * Null until the first detail query succeeds, and replaced on each later success. onResume
     * does not clear it, so the previous detail stays in use until the new one arrives.
     */
    MemberCardDetail cardDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_card_detail);

        loadingView = findViewById(R.id.progressbar);

        cardNameView = (TextView) findViewById(R.id.tv_card_name);
        cardNoView = (TextView) findViewById(R.id.tv_card_id);
        invalidationView = (TextView) findViewById(R.id.tv_invalidationDate);

        balanceView = (TextView) findViewById(R.id.tv_member_value);
        pointView = (TextView) findViewById(R.id.tv_point);
        chargeButton = (Button) findViewById(R.id.btn_member_value);
        chargeButton.setOnClickListener(this);

        findViewById(R.id.btn_update_card_pwd).setOnClickListener(this);
        findViewById(R.id.btn_update_card_info).setOnClickListener(this);


        // Opens the unbind screen with the card. Its result, request 1000, is handled in
        // onActivityResult.
        layTitleBar.displayActionButton("解除绑定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 解绑
                Intent intent = new Intent(mContext, ActivityMemberCardUnbind.class);
                intent.putExtra("member_card", memberCard);
                startActivityForResult(intent, 1000);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1000:
                if (resultCode == RESULT_OK) {
                    // A successful unbind means this card is no longer bound, so the screen
                    // closes.
                    finish();
                }
                break;
            // Request 1 is the password update. The new password goes into both objects, and into
            // the intent that onResume reads again, so that later screens send the current one.
            case 1:
                if (resultCode == RESULT_OK && null != data) {
                    String pwd = data.getStringExtra("password");
                    memberCard.setCardPass(pwd);
                    getIntent().putExtra("extra_data", memberCard);
                    // If the detail has not arrived yet, only memberCard and the intent change.
                    // The next successful query copies the password from memberCard anyway.
                    if (cardDetail != null) {
                        cardDetail.setCardPass(pwd);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Intent intent = getIntent();
        memberCard = (MemberCard) intent.getParcelableExtra("extra_data");

        // Each resume shows the charge button, hides the loading view and blanks balance and
        // points until the query answers.
        chargeButton.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);

        // 填入卡信息
        cardNameView.setText(memberCard.getCardName());
        cardNoView.setText(memberCard.getCardNo());
        invalidationView.setText(TimeUtil.formatTime(memberCard.getInvalidationDateLong(), "yyyy年MM月dd日"));
        balanceView.setText("");
        pointView.setText("");

        // 查询会员卡详情
        Progress.showProgress(mContext);
        HuaChenQuery.queryDetail(mContext, memberCard.getCardNo(), new SimpleRespondListener<MemberCardDetail>() {
            @Override
            public void onSuccess(MemberCardDetail data) {
                Progress.dismissProgress(mContext);
                cardDetail = data;
                // The top-up screen reads both the password, which it sends to imprest, and the
                // name from this detail, so they are copied from the passed card.
                cardDetail.setCardPass(memberCard.getCardPass());
                cardDetail.setCardName(memberCard.getCardName());

                // An empty balance or empty points leave the label blank. Otherwise "120" shows as
                // "120元" and "35" as "35分".
                if (!TextUtils.isEmpty(data.getBalance())) {
                    balanceView.setText(data.getBalance() + "元");
                }
                if (!TextUtils.isEmpty(data.getPoint())) {
                    pointView.setText(data.getPoint() + "分");
                }
            }

            @Override
            public void onFailure(int code, String msg, HttpResult originalResult) {
                // The default failure handling runs first, then the progress is dismissed and the
                // server's message is shown.
                super.onFailure(code, msg, originalResult);
                Progress.dismissProgress(mContext);
                toastShort(msg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_member_value:
                // 充值 (needs the detail, which carries the balance and the cinema)
                if (cardDetail == null) {
                    break;
                }
                // Passed under "member_card", the key that ActivityMemberCardCharge.onResume
                // reads.
                Intent intent = new Intent(mContext, ActivityMemberCardCharge.class);
                intent.putExtra("member_card", cardDetail);
                startActivity(intent);
                break;
            case R.id.btn_update_card_pwd:
                // Request code 1 brings a result back to onActivityResult. The card-info screen
                // uses -1, so no result is expected from it.
                openWithCardNo(ActivityUpdateCardPwd.class, 1);
                break;
            case R.id.btn_update_card_info:
                openWithCardNo(ActivityUpdateCardInfo.class, -1);
                break;
            default:
                break;
        }
    }

    /**
     * 调转到其他界面
     */
    private void openWithCardNo(Class<?> clazz, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_CARD_NO, memberCard.getCardNo());
        // A non-negative code, such as 1, starts the screen for a result. A negative one, such as
        // -1, starts it plainly.
        if (requestCode >= 0) {
            ActivityCtrl.gotoSimpleForReulst(this, clazz, bundle, requestCode);
        } else {
            ActivityCtrl.gotoSimple(this, clazz, bundle);
        }
    }

}
