package com.brivezo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import com.brivezo.util.TextUtil;

/**
 * 对话框工具类，显示对话框
 *
 */
public final class DialogUtil {

	/**
	 * 弹出提示对话框，只有肯定按钮
	 * @param message 消息内容
	 * @param positiveButtonText 按钮文字
	 */
	public static Dialog showDialog(Context context, int message, int positiveButtonText,
                                    DialogInterface.OnClickListener confirmListener) {
		// The int arguments are string resource ids, resolved before delegating.
		return showDialog(context, TextUtil.getString(context, message),
				TextUtil.getString(context, positiveButtonText), confirmListener);
	}
	
	/**
	 * 弹出消息对话框，可以指定肯定按钮的文字
	 * @param message 消息内容
	 * @param positiveButtonText 按钮文字
	 * @param confirmListener 肯定按钮的点击监听
	 * @return 返回弹出的对话框
	 */
	public static Dialog showDialog(Context context, String message, String positiveButtonText,
			OnClickListener confirmListener) {
		// Passes null negative text and listener; whether that hides the negative button is
		// decided by BrivezoAlertDialog.Builder.
		return showDialog(context, message, positiveButtonText, confirmListener, null, null);
	}
	
	/**
	 * 
	 * @see #showDialog(Context, String, String, OnClickListener, String, OnClickListener)
	 */
	public static Dialog showDialog(Context context, int message, int positiveButtonText,
			OnClickListener confirmListener, int negativeButtonText, OnClickListener cancelListener) {
		return showDialog(context, TextUtil.getString(context, message),
				TextUtil.getString(context, positiveButtonText), confirmListener,
				TextUtil.getString(context, negativeButtonText), cancelListener);
	}

	/**
	 * 弹出消息对话框，可以指定确认和取消的按钮
	 * @param message 消息内容
	 * @param confirmListener 肯定按钮的点击监听
	 * @param cancelListener 否定按钮的点击监听
	 * @return 返回弹出的对话框
	 */
	public static Dialog showDialog(Context context, String message, String positiveButtonText,
			OnClickListener confirmListener, String negativeButtonText, OnClickListener cancelListener) {
		BrivezoAlertDialog.Builder builder = new BrivezoAlertDialog.Builder(context);
		builder.setMessage(message);
		builder.setPositiveButton(positiveButtonText, confirmListener);
		builder.setNegativeButton(negativeButtonText, cancelListener);
		
		// The dialog is already showing when returned; callers only need to keep it to dismiss it.
		return builder.show();
	}
}
