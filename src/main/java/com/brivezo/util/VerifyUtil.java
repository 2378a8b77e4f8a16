/*
 * Checks form input and payment codes. Each input check that fails shows a toast naming the
 * problem, so callers only need to branch on the returned boolean. The polarity differs between
 * methods: isPhoneEnable and isEmailValid return true for good input, while the isEmpty and isLess
 * checks return true for bad input.
 */
package com.brivezo.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import com.brivezo.lib.special.movie.R;
import com.brivezo.payer.payment.EmptyPayment;
import com.brivezo.payer.payment.IPayment;

/**
 * 验证工具集
 *
 */
public final class VerifyUtil {
    /**
     * 验证手机号是否符合规范(11位, 1开头)
     */
    public static boolean isPhoneEnable(Context context, EditText etPhone) {
        // EditText.length() counts every character of the text, spaces included, toward both the
        // empty test and the 11-character test.
        if (etPhone.length() == 0) {
            // 手机号为空
            ToastUtil.showShort(context, R.string.msg_need_input_phone);
            return false;
        } else if (etPhone.length() != 11 || !etPhone.getText().toString().startsWith("1")) {
            // 手机号码不正确
            ToastUtil.showShort(context, R.string.msg_wrong_phone_number);
            return false;
        }
        // Reached only for exactly 11 characters starting with "1"; the remaining characters are
        // not checked to be digits.
        return true;
    }

    public static boolean isPasswordEmpty(Context context, EditText etPassword, String hint) {
        if (etPassword.length() == 0) {
            // 密码为空
        	ToastUtil.showShort(context, hint);
            return true;
        }
        return false;
    }

    /**
     * Stops at the first field shorter than minLen, so only one toast appears even when several
     * fields are too short.
     */
    public static boolean isPasswordLess(Context context, int minLen, EditText... etPasswords) {
        for (EditText etPassword : etPasswords) {

            if (etPassword.length() < minLen) {

                ToastUtil.showShort(context
                		, TextUtil.formatString(context, R.string.msg_min_password_range, minLen));
                return true;
            }
        }
        return false;
    }

    public static boolean isValidcodeEmpty(Context context, EditText etValidcode) {
        if (etValidcode.length() == 0) {
        	ToastUtil.showShort(context, R.string.msg_need_input_validcode);
            return true;
        }
        return false;
    }
    
    public static boolean isEmailValid(Context context,String email){
    	boolean valid = false;
    	
    	// A null or empty email gets the "need input" toast and is never matched against the
    	// pattern.
    	if(TextUtils.isEmpty(email)){
    		
    		ToastUtil.showShort(context, R.string.msg_need_input_email);
    		
    	}else{
    		
			if (email.matches("[0-9a-zA-Z_/.]{2,}@(([a-zA-z0-9]-*){1,}\\.){1,3}[a-zA-z\\-]{1,}")) {
			   
				valid = true;
				
			 }else{
			    	
			    ToastUtil.showLong(context, R.string.msg_input_email_invalid);
				 
			}
    	}
    	
    	return valid;
    }
    
	/**
	 * Counts display width, with ideographs in U+4E00 to U+9FA5 weighted double. For example,
	 * "ab中文" gives 2 for the two other characters plus 4 for the two ideographs, a total of 6;
	 * null or empty gives 0.
	 */
	public static int len(String str) {
		int valueLength = 0;
		String chinese = "[\u4e00-\u9fa5]";
		if (str == null || str.length() == 0)
			return 0;
		// 获取字段值的长度，如果含中文字符，则每个中文字符长度为2，否则为1
		for (int i = 0; i < str.replaceAll(chinese, "").length(); i++) {

			valueLength += 1;
		}

		for (int i = 0; i < str.replaceAll("[^\u4e00-\u9fa5]", "").length(); i++) {

			valueLength += 2;
		}

		return valueLength;
	}
	
	  /**
     * 判断两种支付方式是否一致
     */
    public static boolean isSamePayment(IPayment payment1, IPayment payment2) {

        // Two payments count as the same when their payment codes compare equal; no other property
        // is checked.
        return payment1.getPaymentCode() == payment2.getPaymentCode();
    }

    public static boolean isEmptyPayment(IPayment payment) {

        return EmptyPayment.PAYMENT_CODE == payment.getPaymentCode();
    }
	
}
