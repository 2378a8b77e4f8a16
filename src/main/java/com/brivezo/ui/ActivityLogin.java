/*
 * Phone-and-password login screen. The phone field is prefilled from the "login_last_input_phone"
 * preference, and the password field is cleared on every resume. login() validates both fields and
 * sends the phone plus an MD5 hash of the password to the user query, with this activity as the
 * listener. onLoginFinished dismisses the progress and, on success, saves the phone and returns
 * RESULT_OK. The register (1001) and find-password (1002) screens also close this one with
 * RESULT_OK when they succeed.
 */
package com.brivezo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.brivezo.app.ActivityBaseCommonTitle;
import com.brivezo.core.Preferences;
import com.brivezo.core.UMeng;
import com.brivezo.core.UserManager.IOnLoginListener;
import com.brivezo.huachen.R;
import com.brivezo.net.query.Query$UserQuery;
import com.brivezo.util.MD5;
import com.brivezo.util.Progress;
import com.brivezo.util.VerifyUtil;

public class ActivityLogin extends ActivityBaseCommonTitle implements OnClickListener,
        IOnLoginListener {
    private EditText phoneInput, passwordInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        phoneInput = (EditText) findViewById(R.id.phone);
        passwordInput = (EditText) findViewById(R.id.password);
        passwordInput.setOnEditorActionListener(new OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean result = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {// 点击软键盘的完成键
                    login();
                    // Returning true consumes the Done action so the keyboard does not handle it
                    // further.
                    result = true;
                }
                return result;
            }
        });
        loginButton = (Button) findViewById(R.id.login);
        loginButton.setOnClickListener(this);
        findPasswordLayout = (LinearLayout) findViewById(R.id.findP);
        findPasswordLayout.setOnClickListener(this);
        registerLayout = (LinearLayout) findViewById(R.id.register);
        registerLayout.setOnClickListener(this);

        // The default of "" leaves the field empty when no phone has been saved yet.
        String lastInputPhone = Preferences.get("login_last_input_phone", "");
        phoneInput.setText(lastInputPhone);
    }

    @Override
    protected void onResume() {
        // Runs on every resume, including the return from the register or find-password screens,
        // so a stale password is never shown.
        super.onResume();
        // 清空密码
        passwordInput.setText("");
    }

    /**
     * These views are declared here but assigned in onCreate before any click can reach them.
     */
    private Button loginButton;
    private LinearLayout findPasswordLayout;
    private LinearLayout registerLayout;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login:
                login();
                break;
            case R.id.findP:
                Intent intent = new Intent(mContext, ActivityFindPassword.class);
                startActivityForResult(intent, 1002);
                break;
            case R.id.register:
                Intent intentRegister = new Intent(this, ActivityRegister.class);
                startActivityForResult(intentRegister, 1001);
                break;
            default:
                break;
        }
    }

    final void login() {
        // The checks run left to right and stop at the first failure. The phone is checked first,
        // then a non-empty password, then the length limit of 6 passed to isPasswordLess.
        if (VerifyUtil.isPhoneEnable(mContext, phoneInput)
                && !VerifyUtil.isPasswordEmpty(mContext, passwordInput, "请输入密码")
                && !VerifyUtil.isPasswordLess(mContext, 6, passwordInput))
        {
            UMeng.event(mContext, "event_login");
            // This progress is dismissed only in onLoginFinished, so the query must always call
            // back.
            Progress.showProgress(mContext);
            // Only the MD5 hash from MD5.makeMd5 is sent, never the typed password.
            Query$UserQuery.login(mContext, getPhone(),
                    MD5.makeMd5(passwordInput.getText().toString()), this);
        }
    }

    private String getPhone() {
        return phoneInput.getText().toString();
    }

    @Override
    public void onLoginFinished(boolean success) {
        Progress.dismissProgress(mContext);
        // On failure the progress is dismissed but the phone is not saved and the screen stays
        // open.
        if (success) {
            // 回写输入号码
            Preferences.put("login_last_input_phone", getPhone());
            // 登录成功后返回
            performBack(RESULT_OK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Both sub-screens share one handling: a RESULT_OK from either closes login with
            // RESULT_OK.
            case 1001:
            case 1002:
                if (resultCode == RESULT_OK) {
                    // 注册或找回密码成功后返回
                    performBack(RESULT_OK);
                }
                break;

            default:
                break;
        }
    }
}
