/*
 * Builds the account tab: it inflates the layout, sends the clicks of its five entry buttons and
 * its login/logout button to this fragment's onClick, shows the service phone from
 * MovieApp.sServiceTel and sets the title. Four entries open their screen only when
 * UserManager.checkLogin returns true. The service button asks for confirmation and then dials the
 * number with its non-digits stripped. The login/logout button is also gated by checkLogin; after
 * confirmation it logs out and relabels itself, and onResume relabels it from the current login
 * state.
 */
package com.brivezo.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.brivezo.app.ActivityController;
import com.brivezo.app.FragmentBase;
import com.brivezo.app.MovieApp;
import com.brivezo.app.TitleLayout;
import com.brivezo.core.UMeng;
import com.brivezo.core.UserManager;
import com.brivezo.dialog.DialogUtil;
import com.brivezo.huachen.R;
import com.brivezo.ui.ActivityChangePassword;
import com.brivezo.ui.ActivityChooseCinema;
import com.brivezo.ui.ActivityCtrl;
import com.brivezo.ui.ActivityMemberCards;
import com.brivezo.ui.ActivityOrderManager;

/**
 * “我的”Tab
 * 
 */
public class FragmentTabAccount extends FragmentBase implements View.OnClickListener {

	private TitleLayout titleLayout;
	/**
	 * Despite its name this is the btn_logout view, and refreshLoginButton switches its label
	 * between logout and login.
	 */
	private Button loginButton;
	private TextView serviceTelView; // 客服热线

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.tab_account, container, false);
		v.findViewById(R.id.btn_change_password).setOnClickListener(this);
		v.findViewById(R.id.btn_member_cards).setOnClickListener(this);
		v.findViewById(R.id.btn_my_order).setOnClickListener(this);
		v.findViewById(R.id.btn_call_cinema).setOnClickListener(this);
		v.findViewById(R.id.btn_privilege_cards).setOnClickListener(this);

		serviceTelView = (TextView) v.findViewById(R.id.tv_service_tel);
		// Read only once, when the view is created, so a later change to sServiceTel shows only
		// after the view is recreated.
		serviceTelView.setText("客服电话 " + MovieApp.sServiceTel);

		titleLayout = (TitleLayout) v.findViewById(R.id.title_layout);
		titleLayout.hideBackButton();
		titleLayout.setTitle("我的账户");
		
		loginButton = (Button) v.findViewById(R.id.btn_logout);
		loginButton.setOnClickListener(this);
		return v;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// Runs on every resume, so the label follows logins or logouts made on other screens.
		refreshLoginButton();
	}
	
	/**
	 * 刷新登出按钮
	 */
	final void refreshLoginButton() {
		if(UserManager.isLogin()){
			loginButton.setText("退出登录");
		}else{
			loginButton.setText("登录");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_change_password: // 修改密码
				// This and the next three entries share one rule: the target screen opens only
				// when checkLogin returns true.
				if (UserManager.checkLogin(mContext)) {
					ActivityCtrl.gotoSimple(mContext, ActivityChangePassword.class);
				}
				break;
			case R.id.btn_member_cards: // 会员卡
				if (UserManager.checkLogin(mContext)) {
					ActivityCtrl.gotoSimple(mContext, ActivityMemberCards.class);
				}
				break;
			case R.id.btn_privilege_cards: // 特权券
				if (UserManager.checkLogin(mContext)) {
					ActivityCtrl.gotoSimple(mContext, ActivityChooseCinema.class);
				}
				break;
			case R.id.btn_my_order: // 我的订单
				if (UserManager.checkLogin(mContext)) {
					ActivityCtrl.gotoSimple(mContext, ActivityOrderManager.class);
				}
				break;
			case R.id.btn_call_cinema: // 拨打客服热线
				// 友盟统计
				UMeng.event(mContext, "event_call_cinema");
				
				// Dialing happens only from the confirm button. For example, a stored number
				// "12-34 56" is dialed as "123456".
				final DialogInterface.OnClickListener listenerCallCinema = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// 去掉号码中的非数字字符
						String tel = MovieApp.sServiceTel.replaceAll("\\D", "");
						ActivityController.awakenDialApplication(mContext, tel);
					}
				};
				DialogUtil.showDialog(mContext, "拨打客服热线吗？", "确定", listenerCallCinema, "取消", null);
				break;
			case R.id.btn_logout: // 登录 / 退出登录
				// The logout confirmation appears only when checkLogin returns true. Otherwise the
				// click does nothing further here.
				if (UserManager.checkLogin(mContext)) {
					final DialogInterface.OnClickListener logoutListener = new DialogInterface.OnClickListener(){

						@Override
						public void onClick(DialogInterface dialog, int which) {
							UserManager.logout();
							// Relabels right away, because dismissing a dialog does not trigger
							// this fragment's onResume.
							refreshLoginButton();
						}
						
					};
					DialogUtil.showDialog(mContext, "确定要退出登录吗？", "确定", logoutListener, "取消", null);
				}
				break;
		}
	}

}
