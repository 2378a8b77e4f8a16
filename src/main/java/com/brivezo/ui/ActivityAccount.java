/*
 * Account page showing the service hotline, links to password change, member cards and orders, and
 * a button that logs the user in or out. onCreate builds the views and, if nobody is logged in,
 * opens the login screen on top of this page. onResume relabels the button each time the page
 * comes back, so the label follows the current login state. Each account row opens its page only
 * when UserManager.checkLogin returns true. The phone row and the logout button each ask for
 * confirmation in a dialog before acting.
 */
package com.brivezo.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brivezo.app.ActivityBaseCommonTitle;
import com.brivezo.app.ActivityController;
import com.brivezo.app.MovieApp;
import com.brivezo.core.UMeng;
import com.brivezo.core.UserManager;
import com.brivezo.dialog.DialogUtil;
import com.brivezo.huachen.R;

public class ActivityAccount extends ActivityBaseCommonTitle implements View.OnClickListener {
    private TextView tvServiceTel;
    private Button btnLogout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);

        initView();

        // 页面需要登录才能进入
        if(!UserManager.isLogin()) {
            // The page is not finished here, so it stays underneath the login screen and its
            // button is relabelled in onResume when the user returns.
            ActivityController.gotoActivityLogin(mContext);
        }
    }

    /**
     * 初始化页面控件
     */
    private void initView() {
        findViewById(R.id.lay_change_password).setOnClickListener(this);
        findViewById(R.id.lay_club_card).setOnClickListener(this);
        findViewById(R.id.lay_order).setOnClickListener(this);
        findViewById(R.id.lay_service_phone).setOnClickListener(this);

        tvServiceTel = (TextView) findViewById(R.id.tv_service_tel);
        // The hotline text is read once at creation, so a later change to MovieApp.sServiceTel
        // shows only after the page is recreated.
        tvServiceTel.setText("客服电话 "+ MovieApp.sServiceTel);

        btnLogout = (Button) findViewById(R.id.btn_logout);
        btnLogout.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume rather than once in onCreate, so the label matches the login state
        // after coming back from the login screen.
        setupLoginButton();
    }

    /**
     * 根据是否已经登录来设置登录按钮的显示文本
     */
    private void setupLoginButton() {
        if(UserManager.isLogin()) {
            btnLogout.setText("退出登录");
        } else {
            btnLogout.setText("登录");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lay_change_password: // 修改密码
                if(UserManager.checkLogin(mContext)) {
                    ActivityCtrl.gotoSimple(mContext, ActivityChangePassword.class);
                }
                break;

            case R.id.lay_club_card: // 我的会员卡
                if(UserManager.checkLogin(mContext)) {
                    ActivityCtrl.gotoSimple(mContext, ActivityMemberCards.class);
                }
                break;

            case R.id.lay_order: // 我的订单
                if(UserManager.checkLogin(mContext)) {
                    ActivityCtrl.gotoSimple(mContext, ActivityOrderManager.class);
                }
                break;

            case R.id.lay_service_phone: // 客服电话
                // The analytics event is sent as soon as the row is tapped, whether or not the
                // user then confirms the call.
                UMeng.event(mContext, "event_call_cinema");

                // 询问是否需要拨打电话
                DialogInterface.OnClickListener clickedOk = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Strips every non-digit before dialling, e.g. "400-123 4567" becomes
                        // "4001234567".
                        String telNumber = MovieApp.sServiceTel.replaceAll("\\D", "");
                        ActivityController.awakenDialApplication(mContext, telNumber);
                    }
                };
                // The cancel button has a null listener, so cancelling only dismisses the dialog.
                DialogUtil.showDialog(mContext, "拨打客服热线吗？", "确定", clickedOk, "取消", null);
                break;

            case R.id.btn_logout:
                // The logout confirmation appears only when checkLogin returns true; otherwise
                // this click ends here.
                if(UserManager.checkLogin(mContext)) {
                    // 退出登录
                    DialogInterface.OnClickListener clickedLogout = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            UserManager.logout();
                            // Closes the page after logging out instead of relabelling the button.
                            finish();
                        }
                    };
                    DialogUtil.showDialog(mContext, "确定要退出登录吗？", "确定", clickedLogout, "取消", null);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Closes this page only when request 102 comes back cancelled.
        if(requestCode == 102 && resultCode == RESULT_CANCELED) {
            finish();
        }
    }
}
