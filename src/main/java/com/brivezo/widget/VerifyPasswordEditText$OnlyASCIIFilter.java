/*
 * Removes every character at or above 0x80 from inserted text, so the field only ever receives
 * 7-bit ASCII. VerifyPasswordEditText adds it after its length filter when the filter type is
 * FILTER_TYPE_ASCII.
 */
package com.brivezo.widget;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

/**
 * ASCII码
 */
 class VerifyPasswordEditText$OnlyASCIIFilter implements InputFilter {
    final VerifyPasswordEditText owner;

    private VerifyPasswordEditText$OnlyASCIIFilter(VerifyPasswordEditText text) {
        owner = text;
    }

    /**
     * The byte argument only tells this constructor apart from the private one; its value is never
     * read.
     */
    VerifyPasswordEditText$OnlyASCIIFilter(VerifyPasswordEditText text, byte accessMarker) {
        this(text);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // 只保留 ASCII 字符
        StringBuffer buffer = new StringBuffer();
        if (!TextUtils.isEmpty(source)) {
            for (int i = 0; i < source.length(); i++) {
                char codePoint = source.charAt(i);

                // Only chars below 0x80 survive, e.g. inserting "aé1" yields "a1".
                if (codePoint < 0x80) {
                    buffer.append(codePoint);
                }
            }
            source = buffer;
        }
        // Null or empty input is returned as it came.
        return source;
    }
}
