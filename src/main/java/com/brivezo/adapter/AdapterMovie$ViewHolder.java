/*
 * Caches one movie row's child views so that a recycled row is rebound without repeating the
 * findViewById lookups.
 */
package com.brivezo.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class AdapterMovie$ViewHolder {
	RelativeLayout container;
	ImageView poster;
	TextView name;
	TextView pointOrDate;
	TextView director;
	TextView actors;
	TextView promotion;
	TextView tagNew; // 新片
	TextView tag3D; // 3D
	TextView tagImax; // imax
	Button button;
}
