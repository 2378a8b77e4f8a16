/*
 * Shrinks the font of a centred badge label as its text grows from one to three characters. The
 * constructor reads three pixel sizes, each defaulting to 14sp, and onTextChanged reapplies the
 * matching size after every edit.
 */
package com.brivezo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.brivezo.lib.special.movie.R;
import com.brivezo.util.ResourceUtil;

/**
 * 徽标式的文本视图
 */
public class BadgeTextView extends TextView {
    private Context context;
    private int maxTextSize;
    private int mediumTextSize;
    private int miniTextSize;

    public BadgeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BadgeTextView);
        // getDimensionPixelOffset truncates to whole pixels. The three fields are later passed to
        // setTextSize in pixel units.
        maxTextSize = ta.getDimensionPixelOffset(R.styleable.BadgeTextView_maxTextSize, getDefaultTextSize());
        mediumTextSize = ta.getDimensionPixelOffset(R.styleable.BadgeTextView_mediumTextSize, getDefaultTextSize());
        miniTextSize = ta.getDimensionPixelOffset(R.styleable.BadgeTextView_miniTextSize, getDefaultTextSize());
        ta.recycle();

        setGravity(Gravity.CENTER);
        updateTextSize();
    }

    private int getDefaultTextSize() {
        return ResourceUtil.sp2px(context, 14);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateTextSize();
    }

    /**
     * Length 1 uses maxTextSize, length 2 mediumTextSize and length 3 miniTextSize. An empty text,
     * or four or more characters, keeps whatever size was set last, so typing "1000" one digit at
     * a time keeps the three-character size.
     */
    private void updateTextSize() {
        int newLength = this.length();
        if(newLength == 1){
            setTextSize(TypedValue.COMPLEX_UNIT_PX, maxTextSize);
        }else if(newLength == 2){
            setTextSize(TypedValue.COMPLEX_UNIT_PX, mediumTextSize);
        }else if(newLength == 3){
            setTextSize(TypedValue.COMPLEX_UNIT_PX, miniTextSize);
        }
    }
}
