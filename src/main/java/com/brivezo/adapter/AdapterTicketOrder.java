/*
 * Binds the user's ticket orders to list rows showing movie, cinema, showtime with screen type and
 * language, and a coloured status label. getView reuses a cached holder when a recycled row is
 * supplied. It walks from the order to its Plan and then to the Movie and Cinema, and builds the
 * time line from the plan's feature time. The status code selects the label's text and colour.
 */
package com.brivezo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivezo.huachen.R;
import com.brivezo.huachen.model.TicketOrder;
import com.brivezo.model.Cinema;
import com.brivezo.model.movie.Movie;
import com.brivezo.model.movie.Plan;
import com.brivezo.util.TimeUtil;
import com.brivezo.util.ViewUtil;
import com.brivezo.widget.adapter.AdapterBase;

/**
 * 用户历史订单列表
 */
public class AdapterTicketOrder extends AdapterBase<TicketOrder> {

	public AdapterTicketOrder(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AdapterTicketOrder$ViewHolder holder;
		if (convertView == null) {
			convertView = ViewUtil.inflate(mContext, R.layout.activity_mine_ticket_item);
			holder = new AdapterTicketOrder$ViewHolder();
			holder.movieName = (TextView) convertView.findViewById(R.id.txt_activity_mine_ticket_item_movie_name);
			holder.cinemaName = (TextView) convertView.findViewById(R.id.txt_activity_mine_ticket_item_cinema_name);
			holder.timeAndVersion = (TextView) convertView.findViewById(R.id.txt_activity_mine_ticket_item_time_and_version);
			holder.orderStatus = (TextView) convertView.findViewById(R.id.txt_activity_mine_ticket_item_order_status);
			convertView.setTag(holder);
		} else {
			holder = (AdapterTicketOrder$ViewHolder) convertView.getTag();
		}

		TicketOrder order = getItem(position);
		Plan plan = order.getPlan();
		// When the order has no plan or no movie, the row is returned without rebinding, so a
		// recycled view keeps whatever it last showed.
		if (plan == null)
			return convertView;
		Movie movie = plan.getMovie();
		if (movie == null)
			return convertView;
		holder.movieName.setText(movie.getMovieName());
		Cinema cinema = order.getPlan().getCinema();
		holder.cinemaName.setText(cinema.getCinemaName());
		// The plan's feature time is converted to a millisecond value, which is used for both the
		// relative day word and the formatted date.
		long planTime = TimeUtil.formatTime(plan
				.getFeatureTime());
		String dayStr = TimeUtil.getDateRelativeNow(planTime);
		String dateStr = TimeUtil.formatTime(planTime, "M月d日 HH:mm ");
		String versionStr = plan.getScreenType();
		String langStr = plan.getLanguage();

		// The parts join as an optional day word plus a space, then the date pattern, which
		// already ends in a space, then screen type and language, each followed by a space.
		StringBuilder builder = new StringBuilder();
		if (!TextUtils.isEmpty(dayStr)) {
			builder.append(dayStr).append(" ");
		}
		builder.append(dateStr);
		if (!TextUtils.isEmpty(versionStr)) {
			builder.append(versionStr).append(" ");
		}
		if (!TextUtils.isEmpty(langStr)) {
			builder.append(langStr).append(" ");
		}
		holder.timeAndVersion.setText(builder);
		// Appending an empty string turns the status into text so that it can be compared with the
		// string codes whatever its declared type.
		String orderStatus = order.getOrderStatus() + "";
		// Codes 1 to 4 and 9 each have their own label. Codes 5 and 6 share the failure label and
		// colour. Any other value hides the label.
		if ("1".equals(orderStatus)) {
			holder.orderStatus.setVisibility(View.VISIBLE);
			holder.orderStatus.setText("未支付");
			holder.orderStatus.setTextColor(getColor(R.color.theme_red));
		} else if ("2".equals(orderStatus)) {
			holder.orderStatus.setVisibility(View.VISIBLE);
			holder.orderStatus.setText("已取消");
			holder.orderStatus.setTextColor(getColor(R.color.theme_gray));
		} else if ("3".equals(orderStatus)) {
			// 3出票中 4 出票成功
			holder.orderStatus.setVisibility(View.VISIBLE);
			holder.orderStatus.setText("出票中");
			holder.orderStatus.setTextColor(getColor(R.color.theme_green));
		} else if ("4".equals(orderStatus)) {
			holder.orderStatus.setVisibility(View.VISIBLE);
			holder.orderStatus.setText("购票成功");
			holder.orderStatus.setTextColor(getColor(R.color.theme_green));
		} else if ("5".equals(orderStatus)) {
			holder.orderStatus.setVisibility(View.VISIBLE);
			holder.orderStatus.setText("购票失败");
			holder.orderStatus.setTextColor(getColor(R.color.theme_orange));
		} else if ("6".equals(orderStatus)) {
			holder.orderStatus.setVisibility(View.VISIBLE);
			holder.orderStatus.setText("购票失败");
			holder.orderStatus.setTextColor(getColor(R.color.theme_orange));
		} else if ("9".equals(orderStatus)) {
			holder.orderStatus.setVisibility(View.VISIBLE);
			holder.orderStatus.setText("已退款");
			holder.orderStatus.setTextColor(getColor(R.color.theme_orange));
		} else {
			holder.orderStatus.setVisibility(View.GONE);
		}
		
		return convertView;
	}
}
