/*
 * Password field built on ClearableEditText. It reads a filter type and a maximum length from XML
 * attributes, installs a length filter plus an optional character filter, and shows a toast when
 * the text reaches the maximum. Every constructor calls readAttributes, which calls
 * applyInputFilters. setMaxLengthPassword calls applyInputFilters again, and each call replaces
 * the whole filter array.
 */
package com.brivezo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.util.AttributeSet;

import com.brivezo.lib.special.movie.R;
import com.brivezo.util.TextUtil;
import com.brivezo.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 密码输入框，可配置：
 * 1. 仅仅英文、数字
 * 2. ASCII码
 * 3. 最大字符数
 *
 */
public class VerifyPasswordEditText extends ClearableEditText {

    /**
     * Values of the filter attribute. Any other value installs no character filter.
     */
    public static final int FILTER_TYPE_ASCII = 0;
    public static final int FILTER_TYPE_ABC_AND_NUMBER = 1;

    /**过滤类型*/
    private int filterType;
    /**
     * Set to 16 before attributes are read. onTextChanged also uses it to decide when to show the
     * toast.
     */
    private int maxLengthPassword;

    public VerifyPasswordEditText(Context context) {
        // With no attributes filterType keeps its default 0, which is FILTER_TYPE_ASCII, so this
        // constructor gets the ASCII filter.
        super(context);
        readAttributes(context, null);
    }

    public VerifyPasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        readAttributes(context, attrs);
    }

    public VerifyPasswordEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        maxLengthPassword = 16;

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VerifyPasswordEditText);
            // Falls back to -1 when the attribute is absent, which matches neither case, so no
            // character filter is added.
            filterType = a.getInt(R.styleable.VerifyPasswordEditText_filter,
                    -1);
            maxLengthPassword = a.getInt(R.styleable.VerifyPasswordEditText_characterLength, 16);

            a.recycle();
        }

        applyInputFilters();
    }

    private void applyInputFilters() {
        // Negative lengths reset to 16. Zero is kept, and LengthFilter(0) then blocks all input.
        if (maxLengthPassword < 0) {
            maxLengthPassword = 16;
        }
        List<InputFilter> filterList = new ArrayList<InputFilter>();

        // Filters run in array order, so length is limited before characters are filtered.
        filterList.add(new InputFilter.LengthFilter(maxLengthPassword));
        switch (filterType) {
            case FILTER_TYPE_ASCII:// ascii
                filterList.add(new VerifyPasswordEditText$OnlyASCIIFilter(this, (byte) 0));
                break;
            case FILTER_TYPE_ABC_AND_NUMBER:// abc&number
                filterList.add(new VerifyPasswordEditText$OnlyNumberAndABC(this, (byte) 0));
                break;
            default:
                break;

        }

        // Replaces any filters set earlier on this view.
        setFilters(filterList.toArray(new InputFilter[filterList.size()]));
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // A limit of 0 skips the toast.
        if (maxLengthPassword != 0) {
            // With the default 16, the toast appears when a change leaves exactly 16 characters.
            if (length() == maxLengthPassword) {
                String message = TextUtil.formatString(getContext(), R.string.msg_max_password_length,
                        maxLengthPassword);
                ToastUtil.showShort(getContext(), message);
            }
        }

    }

    public int getMaxLengthPassword() {
        return maxLengthPassword;
    }

    /**
     * Filters are rebuilt at once; a negative value becomes 16.
     */
    public void setMaxLengthPassword(int maxPasswordLength) {
        maxLengthPassword = maxPasswordLength;
        applyInputFilters();
    }

    /**
     * Also true for views built without attributes, since filterType defaults to 0.
     */
    public boolean isOnlyASCII() {
        return filterType == FILTER_TYPE_ASCII;
    }

    public boolean isOnlyNumberAndABC() {
        return filterType == FILTER_TYPE_ABC_AND_NUMBER;
    }

}
