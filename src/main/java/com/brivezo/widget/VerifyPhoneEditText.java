/*
 * Phone-number field that allows at most 11 characters and, through its key listener, only the
 * digits 0 to 9. The shorter constructors pass on to the three-argument one, so all get the same
 * limits.
 */
package com.brivezo.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;

public class VerifyPhoneEditText extends ClearableEditText {
    public VerifyPhoneEditText(Context context) {
        this(context, null);
    }

    public VerifyPhoneEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerifyPhoneEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Replaces any filters already set on the view.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        setKeyListener(DigitsKeyListener.getInstance("0123456789"));
    }
}
