/*
 * Progress dialog with a theme chosen by API level and a message view inflated from a layout in
 * onCreate. The message may be set before or after the dialog is created: setMessage keeps it in
 * pendingMessage and updates the view when it already exists, and onCreate applies any stored
 * message.
 */
package com.brivezo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brivezo.lib.special.movie.R;

public class BrivezoProgressDialog extends Dialog {

    private Context context;

    private TextView messageView;
    private CharSequence pendingMessage;

    public BrivezoProgressDialog(Context context) {
        // Uses the Material style on API 21 and above.
        super(context, Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? R.style.Style_Dialog_Progress_Material
                : R.style.Style_Dialog_Progress);

        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view exists only after onCreate, so messageView is null before that.
        View rootView = View.inflate(context, R.layout.lib_cias_progress_dialog_default, null);
        messageView = (TextView) rootView.findViewById(R.id.message);
        if (!TextUtils.isEmpty(pendingMessage)) {
            messageView.setText(pendingMessage);
        }
        setContentView(rootView);

        // Touches outside don't dismiss the dialog.
        setCanceledOnTouchOutside(false);
    }

    public BrivezoProgressDialog setMessage(int resId) {
        // A resId of 0 or below becomes setMessage(null), which is ignored and keeps the earlier
        // message.
        return resId > 0 ? setMessage(context.getText(resId)) : setMessage(null);
    }

    public BrivezoProgressDialog setMessage(CharSequence message) {
        // Empty text is ignored, so the message can't be cleared through setMessage.
        if(!TextUtils.isEmpty(message)){
            pendingMessage = message;
            if(messageView != null)
                messageView.setText(message);
        }

        // Returns this so calls can be chained.
        return this;
    }

}
