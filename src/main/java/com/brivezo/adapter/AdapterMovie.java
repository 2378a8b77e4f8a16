/*
 * Binds Movie items to rows of a list that shows either now-showing or upcoming films, chosen once
 * by the constructor flag. getView inflates a row only when no recycled view is passed, keeps its
 * children in a holder stored as the view's tag, and then rebinds every field. The flag decides
 * whether a row shows a rating or a release date, whether the new tag can appear, and what the
 * button says. Taps on the row and on the button both carry the Movie as a keyed tag and reach the
 * one registered listener through onClick.
 */
package com.brivezo.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivezo.huachen.R;
import com.brivezo.model.helper.ModelHelper;
import com.brivezo.model.movie.Movie;
import com.brivezo.universalimageloader.core.assist.ImageSize;
import com.brivezo.util.TextUtil;
import com.brivezo.util.TimeUtil;
import com.brivezo.util.ViewUtil;
import com.brivezo.widget.adapter.AdapterBase;
import com.brivezo.widget.flat.FlatButton;

import java.util.Locale;

public class AdapterMovie extends AdapterBase<Movie> implements View.OnClickListener {
	public static final String TAG = AdapterMovie.class.getSimpleName();
	/**
	 * True for the now-showing list. It is fixed for the adapter's lifetime and read on every
	 * bind.
	 */
	private final boolean nowShowing;
	/**
	 * Poster target size of 85 by 119 dp, converted to pixels once here rather than once per row.
	 */
	private final ImageSize posterSize;
	public AdapterMovie(Context context, boolean nowShowing) {
		super(context);
		this.nowShowing = nowShowing;
		this.posterSize = new ImageSize(dp2px(85), dp2px(119));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AdapterMovie$ViewHolder holder;
		// Inflation and view lookup happen only for a fresh row; recycled rows reuse the holder
		// from their tag.
		if(convertView == null){
			convertView = ViewUtil.inflate(mContext, R.layout.activity_ticket_movie_item);
			holder = new AdapterMovie$ViewHolder();
			holder.container = (RelativeLayout) convertView.findViewById(R.id.rlt_ticket_movie_item_content);
			holder.poster = (ImageView) convertView.findViewById(R.id.img_activity_ticket_movie_item_poster);
			holder.name = (TextView) convertView.findViewById(R.id.txt_activity_text_movie_item_name);
			holder.pointOrDate = (TextView) convertView.findViewById(R.id.txt_activity_text_movie_item_point);
			holder.director = (TextView) convertView.findViewById(R.id.txt_activity_ticket_movie_director);
			holder.actors = (TextView) convertView.findViewById(R.id.txt_activity_ticket_movie_actors);
			holder.promotion = (TextView) convertView.findViewById(R.id.txt_activity_text_movie_item_promotion);
			holder.button = (FlatButton) convertView.findViewById(R.id.btn_activity_ticket_movie_item);
			holder.tagNew = (TextView) convertView.findViewById(R.id.txt_activity_ticket_movie_tag_new);
			holder.tag3D = (TextView) convertView.findViewById(R.id.txt_activity_ticket_movie_tag_3d);
			holder.tagImax = (TextView) convertView.findViewById(R.id.txt_activity_ticket_movie_tag_imax);
			convertView.setTag(holder);
		}else{
			holder = (AdapterMovie$ViewHolder) convertView.getTag();
		}
		
		Movie movie = getItem(position);
		//海报
		loadImage(holder.poster, movie.getMoviePoster(), posterSize);
		//片名
		holder.name.setText(movie.getMovieName());
		//推广
		if(movie.isPromotion()){
			holder.promotion.setVisibility(View.VISIBLE);
		}else{
			holder.promotion.setVisibility(View.GONE);
		}
		//导演
		String director = movie.getDirector();
		if(!TextUtil.isEmpty(director)){
			holder.director.setText("导演："+director);
		}else{
			holder.director.setText("");
		}
		//主演
		String actors = movie.getActors();
		if(!TextUtil.isEmpty(actors)){
			holder.actors.setText("主演："+actors);
		}else{
			holder.actors.setText("");
		}
		//评分或上映时间
		if(nowShowing){
			//正在上映,显示评分
			if(!TextUtil.isEmpty(movie.getPoint())){
				holder.pointOrDate.setVisibility(View.VISIBLE);
				// Only the unit character is shrunk to 70% size. For the point "8.5" the text is
				// "8.5分", start is 3 and end is 4, so the span covers just the last character.
				String point = movie.getPoint();
				SpannableStringBuilder builder = new SpannableStringBuilder();
				builder.append((point));
				builder.append("分");
				int start = point.length();
				int end = start + 1;
				RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.7f);
				builder.setSpan(sizeSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				holder.pointOrDate.setText(builder);
			}else{
				//维持控件高度不变
				holder.pointOrDate.setVisibility(View.INVISIBLE);
			}
		}else{
			//即将上映,显示上映时间
			String date = TimeUtil.formatTime(movie.getShowdateLong(), "M.d");
			// The two-character suffix is shrunk the same way: a date formatted as "3.15" gives
			// start 4 and end 6.
			SpannableStringBuilder builder = new SpannableStringBuilder();
			builder.append(date);
			builder.append("上映");
			int start = date.length();
			int end = start + 2;
			RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.7f);
			builder.setSpan(sizeSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.pointOrDate.setText(builder);
		}
		//新片标签
		boolean isNew = ModelHelper.isNewMovie(movie.getShowdateLong());
		//3D、IMAX
		String screenTypes = movie.getScreenTypes();
		// Each flag tests the upper-cased type string, so "imax" or "3d" in any case matches, and
		// a string holding both sets both.
		boolean isImax = false;
		if(!TextUtils.isEmpty(screenTypes) && screenTypes.toUpperCase(Locale.getDefault()).contains("IMAX")){
			isImax = true;
		}
		boolean is3D = false;
		if(!TextUtils.isEmpty(screenTypes) && screenTypes.toUpperCase(Locale.getDefault()).contains("3D")){
			is3D = true;
		}
		//标签显示
		if (isNew && nowShowing) {
			holder.tagNew.setVisibility(View.VISIBLE);
		}else{
			holder.tagNew.setVisibility(View.GONE);
		}
		if (is3D) {
			holder.tag3D.setVisibility(View.VISIBLE);
		}else{
			holder.tag3D.setVisibility(View.GONE);
		}
		if (isImax) {
			holder.tagImax.setVisibility(View.VISIBLE);
		}else{
			holder.tagImax.setVisibility(View.GONE);
		}
		
		//按钮
		if(nowShowing){
			// A positive day interval between now and the release date labels the button for
			// presale; zero or a negative interval gives the buy-now text.
			long currentTimeMillis = System.currentTimeMillis();
			long showdateLong = movie.getShowdateLong();
			long days = TimeUtil.getDateInterval(currentTimeMillis,showdateLong);
			if(days > 0){
				holder.button.setText("预售");
			}else{
				holder.button.setText("立即购票");
			}
		}else{
			//即将上映
			holder.button.setText("查看介绍");
		}
		// The Movie is stored under a key id on both clickable views, and onClick reads it back
		// from there; the holder tag on the row root stays untouched.
		holder.button.setTag(R.id.id_tag_object, movie);
		holder.button.setOnClickListener(this);
		holder.container.setTag(R.id.id_tag_object, movie);
		holder.container.setOnClickListener(this);
		return convertView;
	}

	@Override
	public void onClick(View view) {
		// Reads the keyed tag set during binding. When no listener is registered, the tap is
		// ignored.
		Movie movie = (Movie) view.getTag(R.id.id_tag_object);
		if(mAdapterMovieListener != null){
			mAdapterMovieListener.onClickMovie(movie);
		}
	}
	
	/**
	 * The single receiver for taps. Each call to the setter replaces it, and it may be null.
	 */
	public AdapterMovie$IAdapterMovieListener mAdapterMovieListener;
	
	public void setIAdapterMovieListener(AdapterMovie$IAdapterMovieListener listener) {
		mAdapterMovieListener = listener;
	}
}
