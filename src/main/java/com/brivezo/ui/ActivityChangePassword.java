/*
 * Lets a signed-in user change their password. Submit can be triggered by the button or by the
 * keyboard's done action on the confirm field. submit() checks that all three fields are filled,
 * meet the minimum length of 6 and that the new and confirm entries match. Both the old and new
 * passwords are then hashed with MD5.makeMd5 before the change request is sent. The screen closes
 * on success; on failure it shows the server's message.
 */
package com.brivezo.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brivezo.app.ActivityBaseCommonTitle;
import com.brivezo.core.UMeng;
import com.brivezo.huachen.R;
import com.brivezo.net.query.Query$UserQuery;
import com.brivezo.net.result.HttpResult;
import com.brivezo.net.wrapper.SimpleRespondListener;
import com.brivezo.util.MD5;
import com.brivezo.util.Progress;
import com.brivezo.util.Utility;
import com.brivezo.util.VerifyUtil;

public class ActivityChangePassword extends ActivityBaseCommonTitle implements View.OnClickListener{

    private EditText oldPassword;
    private EditText newPassword;
    private EditText confirmPassword;
    private Button submitButton;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_psw);

        oldPassword = (EditText) findViewById(R.id.etChangePswOldPassword);
        newPassword = (EditText) findViewById(R.id.etChangePswNewPassword);
        confirmPassword = (EditText) findViewById(R.id.etChangePswConfirmPassword);
        // The done action on the last field runs the same submit() as the button, so the two paths
        // cannot diverge.
        confirmPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submit();
                    return true;
                }
                return false;
            }
        });
        submitButton = (Button) findViewById(R.id.btnChangePswSubmit);
        submitButton.setOnClickListener(this);

    }
    
	@Override
	protected void onResume() {
		super.onResume();
		
		// The fields are cleared on every resume, so text typed before leaving the screen is gone
		// when the user comes back.
		oldPassword.setText("");
		newPassword.setText("");
		confirmPassword.setText("");
		
		Utility.showSoftInputWindow(mContext, oldPassword, 200);
	}

    @Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnChangePswSubmit:
			submit();
			break;
		default:
			break;
		}
	}

	final void submit(){
        // The checks short-circuit in order, so only the first field reported empty stops the
        // submit.
        if (VerifyUtil.isPasswordEmpty(mContext, oldPassword, "请输入现有密码") || 
                VerifyUtil.isPasswordEmpty(mContext, newPassword, "请输入新密码") || 
                VerifyUtil.isPasswordEmpty(mContext, confirmPassword, "请输入确认密码")) {
            return;
        }

        // The minimum length of 6 is applied to all three fields at once.
        if (VerifyUtil.isPasswordLess(mContext, 6, oldPassword, newPassword, confirmPassword)) {
            return;
        }
        
        // Matching is an exact string comparison, so case and spaces count.
        if (!getNewPassword().equals(confirmPassword.getText().toString())) {
            toastShort("两次输入的密码不一致哦~");
            return;
        }

        // 确认修改密码
		UMeng.event(mContext, "event_editpsw");
        // The keyboard is hidden and progress is shown only after every check passes.
        Utility.hideSoftInputWindow(this);
        Progress.showProgress(mContext);
        // Only hashes go out: the old entry and the new entry are each passed through MD5.makeMd5
        // first.
        Query$UserQuery.changePassword(mContext, MD5.makeMd5(oldPassword.getText().toString()),
                MD5.makeMd5(getNewPassword()), new SimpleRespondListener<Void>() {
                    @Override
                    public void onSuccess(Void data) {
                        Progress.dismissProgress(mContext);
                        toastShort("密码已更新");
                        finish();
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg, HttpResult reHttpResult) {
                        Progress.dismissProgress(mContext);
                        toastShort(errMsg);
                    }
                });
    }
    
    private String getNewPassword(){
    	return newPassword.getText().toString();
    }

}
