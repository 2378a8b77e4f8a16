package com.brivezo.widget.datepicker;

import android.content.Context;
import android.util.AttributeSet;

/** The platform date picker, reporting changes through its own listener type. */
public class DatePicker extends android.widget.DatePicker {

	public interface OnDateChangedListener {
		void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth);
	}

	public DatePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Sets the date (month 0-based) and the listener told of later changes. */
	public void init(int year, int monthOfYear, int dayOfMonth, final OnDateChangedListener l) {
		super.init(year, monthOfYear, dayOfMonth, l == null ? null : new android.widget.DatePicker.OnDateChangedListener() {
			@Override
			public void onDateChanged(android.widget.DatePicker view, int y, int m, int d) {
				l.onDateChanged(DatePicker.this, y, m, d);
			}
		});
	}
}
