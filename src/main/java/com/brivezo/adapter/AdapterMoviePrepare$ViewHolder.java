/*
 * Holds one upcoming-movie row's child views, including the divider drawn beneath it.
 */
package com.brivezo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class AdapterMoviePrepare$ViewHolder {
	ImageView poster;
	TextView name;
	TextView director;
	TextView actors;
	TextView movieType;
	TextView length;
	TextView showDate;
	View divider;
}
