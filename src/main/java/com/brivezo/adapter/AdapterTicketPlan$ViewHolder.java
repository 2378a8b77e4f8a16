/*
 * Holds a showtime row's time line and details line for reuse.
 */
package com.brivezo.adapter;

import android.widget.TextView;

class AdapterTicketPlan$ViewHolder {
	TextView time;
	TextView details;
}
