/*
 * Builds an alert dialog entirely in code: a white rounded panel with a bold title, a message, a
 * thin divider and a row of two equal-width buttons split by a one-pixel line. The Builder only
 * records texts, listeners and cancelability; create makes the dialog and applies them. setButton
 * keeps both dividers and the button row in step with which buttons are visible. The content view
 * is set and sized to 0.8 in onCreate, so it appears only once the dialog is created.
 */
package com.brivezo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivezo.app.MovieDialog;

/**
 * Message dialog with an optional title and up to two buttons (negative left, positive right).
 * A button whose text is null is hidden; a button with no listener only closes the dialog.
 */
public class BrivezoAlertDialog extends MovieDialog {
	private final LinearLayout root;
	private final TextView titleText;
	private final TextView messageText;
	private final View buttonDivider;
	private final View panelDivider;
	private final LinearLayout buttonPanel;
	private final TextView positiveButton;
	private final TextView negativeButton;

	public BrivezoAlertDialog(Context context) {
		super(context);
		// Sizes are given in dp and scaled by density; e.g. at density 2 the 16 dp padding becomes
		// 32 px and the corner radius 12 px.
		float dp = context.getResources().getDisplayMetrics().density;
		int pad = (int) (16 * dp);
		root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		GradientDrawable bg = new GradientDrawable();
		bg.setColor(0xffffffff);
		bg.setCornerRadius(6 * dp);
		root.setBackgroundDrawable(bg);

		titleText = text(context, 18, 0xff333333, pad);
		titleText.setTypeface(Typeface.DEFAULT_BOLD);
		// The title loses its bottom padding so it sits close to the message.
		titleText.setPadding(pad, pad, pad, 0);
		root.addView(titleText);
		messageText = text(context, 16, 0xff555555, pad);
		// A 64 dp minimum keeps a short or empty message from collapsing the panel.
		messageText.setMinHeight((int) (64 * dp));
		root.addView(messageText);

		panelDivider = new View(context);
		panelDivider.setBackgroundColor(0xffdddddd);
		// Dividers are one pixel thick on any density, not one dp.
		root.addView(panelDivider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
		buttonPanel = new LinearLayout(context);
		negativeButton = text(context, 16, 0xff666666, (int) (12 * dp));
		positiveButton = text(context, 16, 0xffe84c3d, (int) (12 * dp));
		buttonDivider = new View(context);
		buttonDivider.setBackgroundColor(0xffdddddd);
		// Both buttons have width 0 and weight 1, so they share the row equally; negative is added
		// first and so sits on the left.
		buttonPanel.addView(negativeButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
		buttonPanel.addView(buttonDivider, new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT));
		buttonPanel.addView(positiveButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
		root.addView(buttonPanel);
	}

	private static TextView text(Context context, int sp, int color, int pad) {
		TextView tv = new TextView(context);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
		tv.setTextColor(color);
		tv.setGravity(Gravity.CENTER);
		tv.setPadding(pad, pad, pad, pad);
		return tv;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(root);
		setLayout(0.8);
	}

	private void setButton(TextView button, CharSequence text, final DialogInterface.OnClickListener l, final int which) {
		button.setText(text);
		// GONE takes no space, so a single visible button fills the whole row.
		button.setVisibility(text == null ? View.GONE : View.VISIBLE);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener, if any, runs before dismiss and receives the BUTTON_POSITIVE or
				// BUTTON_NEGATIVE code given at setup.
				if (l != null) {
					l.onClick(BrivezoAlertDialog.this, which);
				}
				dismiss();
			}
		});
		// Visibility is recomputed from both buttons on each call: with one button the middle line
		// hides, with none the row and its top divider hide too.
		boolean both = positiveButton.getVisibility() == View.VISIBLE && negativeButton.getVisibility() == View.VISIBLE;
		boolean none = positiveButton.getVisibility() != View.VISIBLE && negativeButton.getVisibility() != View.VISIBLE;
		buttonDivider.setVisibility(both ? View.VISIBLE : View.GONE);
		buttonPanel.setVisibility(none ? View.GONE : View.VISIBLE);
		panelDivider.setVisibility(none ? View.GONE : View.VISIBLE);
	}

	public static class Builder {
		private final Context context;
		private CharSequence title, message, positiveText, negativeText;
		private DialogInterface.OnClickListener positiveListener, negativeListener;
		private boolean cancelable = true;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setTitle(CharSequence title) {
			this.title = title;
			return this;
		}

		public Builder setMessage(CharSequence message) {
			this.message = message;
			return this;
		}

		public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
			positiveText = text;
			positiveListener = listener;
			return this;
		}

		public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
			negativeText = text;
			negativeListener = listener;
			return this;
		}

		public Builder setCancelable(boolean cancelable) {
			this.cancelable = cancelable;
			return this;
		}

		/**
		 * A new dialog is built on each call, so one Builder can create several dialogs with the
		 * same settings.
		 */
		public Dialog create() {
			BrivezoAlertDialog dialog = new BrivezoAlertDialog(context);
			dialog.titleText.setText(title);
			// A null title removes the title view; a null message still leaves the empty message
			// area at its minimum height.
			dialog.titleText.setVisibility(title == null ? View.GONE : View.VISIBLE);
			dialog.messageText.setText(message);
			// Dividers come out right only after the second setButton call, because each call
			// reads both buttons' visibility.
			dialog.setButton(dialog.positiveButton, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
			dialog.setButton(dialog.negativeButton, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
			dialog.setCancelable(cancelable);
			return dialog;
		}

		/** Creates the dialog, shows it and returns it. */
		public Dialog show() {
			Dialog dialog = create();
			dialog.show();
			return dialog;
		}
	}
}
