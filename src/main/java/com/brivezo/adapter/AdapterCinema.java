/*
 * List adapter showing cinemas with an image, a name, an address and a distance in kilometres.
 * Views are recycled through a ViewHolder held as the view tag. Each row also keeps its Cinema
 * under the R.id.first tag, and the shared click handler reads it back to pass the tapped cinema
 * to the optional listener.
 */
package com.brivezo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivezo.huachen.R;
import com.brivezo.model.Cinema;
import com.brivezo.util.NumberUtil;
import com.brivezo.util.TextUtil;
import com.brivezo.util.ViewUtil;
import com.brivezo.widget.adapter.AdapterBase;

public class AdapterCinema extends AdapterBase<Cinema> implements
		View.OnClickListener {

	private IAdapterCinemaListener listener;

	/**
	 * These are the width and height passed to loadImage for every row, computed once at
	 * construction through dp2px.
	 */
	private final int imageWidth = dp2px(90);
	private final int imageHeight = dp2px(64);

	public AdapterCinema(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = ViewUtil.inflate(mContext,
					R.layout.adapter_cinema_item);

			holder = new ViewHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.iv_adapter_cinema_image);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_adapter_cinema_name);
			holder.addressView = (TextView) convertView
					.findViewById(R.id.tv_adapter_cinema_address);
			holder.distanceView = (TextView) convertView
					.findViewById(R.id.tv_adapter_cinema_distance);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		Cinema cinema = getItem(position);
		// image
		String imgUrl = !TextUtil.isEmpty(cinema.getFrontImg()) ? cinema
				.getFrontImg() : cinema.getLogo();
				// The front image is used when it is non-empty, and the logo is used otherwise.
				loadImage(holder.image, imgUrl, imageWidth, imageHeight);
				// name
				holder.nameView.setText(cinema.getCinemaName());
				// address
				holder.addressView.setText(cinema.getAddress());

				// Only a positive distance is shown. Metres are divided by 1000 and formatted with
				// one decimal, so 2500 metres gives 2.5km.
				if (cinema.getDistanceMetres() > 0) {
					holder.distanceView.setVisibility(View.VISIBLE);
					String format = "0.0";
					String dist = NumberUtil.formatDouble(cinema.getDistanceMetres() / 1000.0,
							format) + "km";
					holder.distanceView.setText(dist);
				} else {
					// GONE is set explicitly because a recycled row may still be visible from a
					// cinema that had a distance.
					holder.distanceView.setVisibility(View.GONE);
				}

				// The whole Cinema is stored on the row so onClick needs no position lookup, and
				// it is reset on every bind because views are recycled.
				convertView.setTag(R.id.first, cinema);
				convertView.setOnClickListener(this);
				return convertView;
	}

	@Override
	public void onClick(View v) {
		Cinema cinema = (Cinema) v.getTag(R.id.first);
		if (listener != null) {
			listener.onClickCinema(cinema);
		}
	}

	public void setIAdapterCinemaListener(IAdapterCinemaListener l) {
		this.listener = l;
	}

	/****************************** ADAPTER VIEWHOLDER ************************************/
	private static class ViewHolder {
		ImageView image;
		TextView nameView;
		TextView addressView;
		TextView distanceView;
	}

	/****************************** ADAPTER LISTENER ****************************************/
	public interface IAdapterCinemaListener {
		public void onClickCinema(Cinema cinema);
	}
}
