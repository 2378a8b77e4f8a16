/*
 * Holds one order row's four text views for reuse across recycled rows.
 */
package com.brivezo.adapter;

import android.widget.TextView;

class AdapterTicketOrder$ViewHolder {
	TextView movieName;
	TextView cinemaName;
	TextView timeAndVersion;
	TextView orderStatus;
}
