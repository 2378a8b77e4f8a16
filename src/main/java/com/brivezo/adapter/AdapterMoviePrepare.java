/*
 * Binds Movie items to rows of a detail list showing poster, name, director, cast, type, length
 * and release date. Each optional text field is hidden with GONE when its value is empty and shown
 * with a label otherwise, so the row shrinks around missing data. Views are inflated only when no
 * recycled row is supplied, and the divider is hidden under the last row.
 */
package com.brivezo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivezo.huachen.R;
import com.brivezo.model.movie.Movie;
import com.brivezo.util.TimeUtil;
import com.brivezo.util.ViewUtil;
import com.brivezo.widget.adapter.AdapterBase;

public class AdapterMoviePrepare extends AdapterBase<Movie> {

	/**
	 * Poster pixel dimensions for 94 by 132 dp, computed once in the constructor.
	 */
	private final int posterWidth;
	private final int posterHeight;

	public AdapterMoviePrepare(Context context) {
		super(context);
		this.posterWidth = dp2px(94);
		this.posterHeight = dp2px(132);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AdapterMoviePrepare$ViewHolder holder;
		if (convertView == null) {
			convertView = ViewUtil.inflate(mContext, R.layout.activity_movie_prepare_item);

			holder = new AdapterMoviePrepare$ViewHolder();
			holder.poster = (ImageView) convertView
					.findViewById(R.id.img_activity_movie_image_prepare_item_icon);
			holder.name = (TextView) convertView
					.findViewById(R.id.txt_activity_text_movie_item_name);
			holder.director = (TextView) convertView
					.findViewById(R.id.txt_activity_ticket_movie_director);
			holder.actors = (TextView) convertView
					.findViewById(R.id.txt_activity_ticket_movie_actors);
			holder.movieType = (TextView) convertView
					.findViewById(R.id.txt_activity_ticket_movie_type);
			holder.length = (TextView) convertView
					.findViewById(R.id.txt_activity_ticket_movie_length);
			holder.showDate = (TextView) convertView
					.findViewById(R.id.txt_activity_ticket_movie_show_time);
			holder.divider = (View) convertView
					.findViewById(R.id.img_activity_ticket_movie_divider);
			convertView.setTag(holder);
		} else {
			holder = (AdapterMoviePrepare$ViewHolder) convertView.getTag();
		}

		Movie movie = getItem(position);
		loadImage(holder.poster, movie.getMoviePoster(), posterWidth, posterHeight);
		holder.name.setText(movie.getMovieName());
		
		//导演
		String director = movie.getDirector();
		// Visibility is reset in both branches because a recycled row may have hidden this view
		// for an earlier movie.
		if(TextUtils.isEmpty(director)){
			holder.director.setVisibility(View.GONE);
		}else{
			holder.director.setVisibility(View.VISIBLE);
			holder.director.setText("导演：" + director);
		}
		//主演
		String actors = movie.getActors();
		if(TextUtils.isEmpty(actors)){
			holder.actors.setVisibility(View.GONE);
		}else{
			holder.actors.setVisibility(View.VISIBLE);
			holder.actors.setText("主演：" + actors);
		}
		//类型
		String type = movie.getMovieType();
		if(TextUtils.isEmpty(type)){
			holder.movieType.setVisibility(View.GONE);
		}else{
			holder.movieType.setVisibility(View.VISIBLE);
			holder.movieType.setText("类型：" + type);
		}
		//时长
		String length = movie.getMovieLen();
		if(TextUtils.isEmpty(length)){
			holder.length.setVisibility(View.GONE);
		}else{
			holder.length.setVisibility(View.VISIBLE);
			// The length is shown as given with the minutes suffix appended, so a value of "120"
			// reads as 120 minutes.
			holder.length.setText("时长：" + length + "分钟");
		}
		//上映时间
		String showDate = movie.getShowdate();
		// Emptiness is checked on the string date, but the shown text is formatted from the long
		// timestamp as year-month-day.
		if(TextUtils.isEmpty(showDate)){
			holder.showDate.setVisibility(View.GONE);
		}else{
			holder.showDate.setVisibility(View.VISIBLE);
			holder.showDate.setText("上映时间：" + TimeUtil.formatTime(movie.getShowdateLong(),"yyyy-MM-dd"));
		}
		// Only the final row hides its divider. INVISIBLE rather than GONE keeps that row the same
		// height as the others.
		if(position == getCount() - 1){
			holder.divider.setVisibility(View.INVISIBLE);
		}else{
			holder.divider.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

}
