/*
 * Accepts an insertion only when all of its text is ASCII letters and digits, and otherwise
 * replaces it with "" so nothing is inserted.
 */
package com.brivezo.widget;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

 class VerifyPasswordEditText$OnlyNumberAndABC implements InputFilter {
    final VerifyPasswordEditText owner;

    private VerifyPasswordEditText$OnlyNumberAndABC(VerifyPasswordEditText text) {
        owner = text;
    }

    VerifyPasswordEditText$OnlyNumberAndABC(VerifyPasswordEditText text, byte accessMarker) {
        this(text);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String text = source.toString();
        //只允许数字加字母  数字\d表示[0-9] d+表示出现一次或多次
        Pattern pattern = Pattern.compile("[\\da-zA-Z]+");
        // matches() needs the entire text to match. Pasting "ab1" is kept, but "ab-1" is rejected
        // as a whole, and an empty source also fails and yields "".
        if (pattern.matcher(text).matches()) {
            return source;
        } else {
            return "";
        }
    }
}
