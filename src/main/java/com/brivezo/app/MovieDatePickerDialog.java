package com.brivezo.app;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.brivezo.lib.special.movie.R;
import com.brivezo.widget.datepicker.DatePicker;
import com.brivezo.widget.datepicker.DatePicker.OnDateChangedListener;

import java.text.DecimalFormat;
import java.util.Calendar;

/**
 * A simple dialog containing an {@link com.brivezo.widget.datepicker.DatePicker}.
 * 
 */
public class MovieDatePickerDialog extends Dialog implements
		View.OnClickListener, OnDateChangedListener {

	/**
	 * Pads to two digits, e.g. month 3 gives "03".
	 */
	private static final DecimalFormat twoDigitFormat = new DecimalFormat("00"); 
	
	private final DatePicker mDatePicker;
	private final TextView mTitleView;
	private final Button mCancelButton;
	private final Button mCommitButton;
	/**
	 * May be null; commit then only dismisses.
	 */
	private final OnDateSetListener mCallBack;
	private final Calendar mCalendar;
	private boolean mTitleNeedsUpdate = true;

	/**
	 * The callback used to indicate the user is done filling in the date.
	 */
	public interface OnDateSetListener {

		/**
		 * @param view
		 *            The view associated with this listener.
		 * @param date
		 *            The date that was set.
		 */
		void onDateSet(DatePicker view, long date);
	}

	/**
	 * @param context
	 *            The context the dialog is to run in.
	 * @param callBack
	 *            How the parent is notified that the date is set.
	 * @param year
	 *            The initial year of the dialog.
	 * @param monthOfYear
	 *            The initial month of the dialog.
	 * @param dayOfMonth
	 *            The initial day of the dialog.
	 */
	public MovieDatePickerDialog(Context context, OnDateSetListener callBack,
			int year, int monthOfYear, int dayOfMonth) {
		// Uses Style_Dialog as the default theme.
		this(context, R.style.Style_Dialog, callBack, year, monthOfYear, dayOfMonth);
	}

	/**
	 * @param context
	 *            The context the dialog is to run in.
	 * @param theme
	 *            the theme to apply to this dialog
	 * @param listener
	 *            How the parent is notified that the date is set.
	 * @param year
	 *            The initial year of the dialog.
	 * @param monthOfYear
	 *            The initial month of the dialog.
	 * @param dayOfMonth
	 *            The initial day of the dialog.
	 */
	public MovieDatePickerDialog(Context context, int theme,
			OnDateSetListener listener, int year, int monthOfYear,
			int dayOfMonth) {
		super(context, theme);

		mCallBack = listener;
		mCalendar = Calendar.getInstance();

		final View view = View.inflate(context, R.layout.lib_cias_dialog_date_picker, null);
		mDatePicker = (DatePicker) view.findViewById(R.id.datePicker);
		// The dialog registers itself as the date-change listener.
		mDatePicker.init(year, monthOfYear, dayOfMonth, this);
		mTitleView = (TextView) view.findViewById(R.id.tv_title);
		
		mCancelButton = (Button) view.findViewById(R.id.btn_cancel);
		mCancelButton.setOnClickListener(this);
		mCommitButton = (Button) view.findViewById(R.id.btn_commit);
		mCommitButton.setOnClickListener(this);
		
		setContentView(view);
		
		// Shows the initial date in the title straight away.
		updateDisplay(year, monthOfYear, dayOfMonth);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// 设置窗体宽度及出现时的动画
		int width = (int) (getWindow().getWindowManager().getDefaultDisplay().getWidth() * 0.8);
		// Width is 80% of the display width, e.g. 1080 px gives 864 px. Height wraps the content.
		getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
		getWindow().setWindowAnimations(R.style.Animation_AlertDialog);
	}

	public DatePicker getDatePicker() {
		return mDatePicker;
	}

	@Override
	public void onClick(View v) {
		final int id = v.getId();
		if(id == R.id.btn_commit) {
			if (mCallBack != null) {
				mDatePicker.clearFocus();
				// A fresh Calendar keeps the current time of day. Only year, month and day are
				// replaced, so the millis passed on include the current hour and minute.
				final Calendar calendar = Calendar.getInstance();
				calendar.set(mDatePicker.getYear(),
						mDatePicker.getMonth(),
						mDatePicker.getDayOfMonth());
				mCallBack.onDateSet(mDatePicker, calendar.getTimeInMillis());
			}
			dismiss();
		}else if(id == R.id.btn_cancel) {
			dismiss();
		}
	}

	@Override
	public void onDateChanged(DatePicker view, int year, int month,
			int day) {
		// Every change re-initialises the picker with this dialog as its listener.
		mDatePicker.init(year, month, day, this);
		updateDisplay(year, month, day);
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// These keys must match the ones written in onSaveInstanceState. The title is not
		// refreshed here.
		final int year = savedInstanceState.getInt("year");
		final int month = savedInstanceState.getInt("month");
		final int day = savedInstanceState.getInt("day");
		mDatePicker.init(year, month, day, this);
	}

	@Override
	public Bundle onSaveInstanceState() {
		Bundle state = super.onSaveInstanceState();
		state.putInt("year", mDatePicker.getYear());
		state.putInt("month", mDatePicker.getMonth());
		state.putInt("day", mDatePicker.getDayOfMonth());
		return state;
	}

	public void updateDate(int year, int monthOfYear, int dayOfMonth) {
		mDatePicker.updateDate(year, monthOfYear, dayOfMonth);
	}

	/**
	 * The month is zero-based: month 0, day 5 shows as "-01-05". While the calendar view is shown,
	 * the generic title is set only once, and again only after the picker has been hidden.
	 */
	private void updateDisplay(int year, int month, int day) {
		if (!mDatePicker.getCalendarViewShown()) {
			mCalendar.set(Calendar.YEAR, year);
			mCalendar.set(Calendar.MONTH, month);
			mCalendar.set(Calendar.DAY_OF_MONTH, day);
			
			// 显示时间到标题
			mTitleView.setText(year + "-"+ twoDigitFormat.format(month + 1) +"-"+ twoDigitFormat.format(day));
			mTitleNeedsUpdate = true;
		} else {
			if (mTitleNeedsUpdate) {
				mTitleNeedsUpdate = false;
				setTitle(R.string.date_picker_dialog_title);
			}
		}
	}
}
