/*
 * Shows one ticket order: status message, pickup QR code, order number, movie, cinema, show time,
 * hall and seats, discount and mobile number. All fields live in a header view on a PRListView
 * whose EmptyAdapter supplies no rows, so the screen gets pull-to-refresh without list items.
 * onCreate reads the order from the Intent and onResume renders it through refreshViews.
 * Pull-to-refresh calls sendQueryOrderDetail, which swaps in the server's copy of the order and
 * renders again. The QR bitmap is cached in qrBitmap, recycled in onStop, and rebuilt by
 * refreshViews on the next onResume.
 */
package com.brivezo.ui;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivezo.app.ActivityBaseCommonTitle;
import com.brivezo.app.ActivityController;
import com.brivezo.app.MovieApp;
import com.brivezo.core.UMeng;
import com.brivezo.dialog.DialogUtil;
import com.brivezo.huachen.R;
import com.brivezo.huachen.model.TicketOrder;
import com.brivezo.improver.prl.IOnRefreshListener;
import com.brivezo.improver.prl.PRListView;
import com.brivezo.lib.zxing.ZXing;
import com.brivezo.model.Cinema;
import com.brivezo.model.movie.Movie;
import com.brivezo.model.movie.Plan;
import com.brivezo.net.result.HttpResult;
import com.brivezo.net.wrapper.SimpleRespondListener;
import com.brivezo.widget.adapter.EmptyAdapter;

import query.HuaChenQuery;

public class ActivityOrderDetail extends ActivityBaseCommonTitle implements OnClickListener, IOnRefreshListener {
	
	/**
	 * Set from the Intent in onCreate and replaced by each successful detail query, so
	 * refreshViews always renders the latest copy.
	 */
	TicketOrder order;
	
	PRListView listView;
	
	/** 错误消息提示，根据订单的状态显示相应的提示消息 */
	private TextView orderMsgText;
	/** 取票二维码 */
	private ImageView qrCodeView;
	/** 订单号 */
	private TextView orderIdText;
	/** 电影名称 */
	private TextView movieNameText;
	/** 影院名称 */
	private TextView cinemaNameText;
	/** 放映时间 */
	private TextView showTimeText;
	/** 影厅名称及座位 */
	private TextView hallSeatText;
	/** 优惠信息 */
	private TextView agioText;
	/** 电话号码 */
	private TextView mobileText;
	/** 联系客服 */
	private Button callButton;
	
	/** 取凭证二维码资源 */
	private Bitmap qrBitmap;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_movies);
		
		listView = (PRListView)findViewById(R.id.list_movie);
		
		View headerView = View.inflate(mContext, R.layout.list_header_order_detail, null);
		orderMsgText = (TextView)headerView.findViewById(R.id.text_status);
		qrCodeView = (ImageView)headerView.findViewById(R.id.image_qr_code);
		orderIdText = (TextView)headerView.findViewById(R.id.text_order_id);
		movieNameText = (TextView)headerView.findViewById(R.id.text_movie_name);
		cinemaNameText = (TextView)headerView.findViewById(R.id.text_cinema_name);
		showTimeText = (TextView)headerView.findViewById(R.id.text_show_time);
		hallSeatText = (TextView)headerView.findViewById(R.id.text_hall_seat);
		agioText = (TextView)headerView.findViewById(R.id.text_agio);
		mobileText = (TextView)headerView.findViewById(R.id.text_mobile);
		callButton = (Button)headerView.findViewById(R.id.btn_call);
		callButton.setOnClickListener(this);
		listView.addHeaderView(headerView);
		// The adapter adds no rows, so only the header is shown, yet the list still handles
		// pull-to-refresh.
		listView.setAdapter(new EmptyAdapter(mContext));
		listView.setIOnRefreshListener(this);
		
		order = (TicketOrder)getIntent().getSerializableExtra("extra_data");
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// 显示订单详情
		refreshViews();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_call:// 拨打客服热线
			UMeng.event(mContext, "event_call_cinema");
			String content = "拨打客服热线吗？";
			DialogInterface.OnClickListener confirm = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					String serviceTel = MovieApp.sServiceTel;
					// Non-digits are stripped before dialing, so "12-34 5" becomes "12345".
					String plainTel = serviceTel.replaceAll("\\D", "");
					ActivityController.awakenDialApplication(mContext, plainTel);
				}
			};
			DialogUtil.showDialog(mContext, content, "确定", confirm, "取消", null);
			break;
		default:
			break;
		}
	}
	
	final void refreshViews(){
		// 显示订单状态
		String orderMsg = order.getOrderMsg();
		// With no server message, status 3 gets the paid-and-wait-then-refresh text, and every
		// other status gets the failure-and-refund text.
		if(TextUtils.isEmpty(orderMsg)){
			if(order.getOrderStatus() == 3){
				orderMsgText.setText("您已成功支付，请耐心等待后台处理您的订单，稍后下拉刷新查看~");
			}else{
				orderMsgText.setText("对不起，订单处理失败，可能是由于影院本地网络问题。您的款项将退回余额账户，烦请再次下单试试~");
			}
		}else{
			orderMsgText.setText(orderMsg);
		}
		
		orderIdText.setText(order.getChannelOrderId());
		Plan plan = order.getPlan();
		if(plan != null){
			Movie movie = plan.getMovie();
			if(movie != null){
				movieNameText.setText(movie.getMovieName());
			}
			Cinema cinema = plan.getCinema();
			if(cinema != null){
				cinemaNameText.setText(cinema.getCinemaName());
			}
			
			StringBuilder sb = new StringBuilder();
			// The last three characters of the feature time are dropped, so "18:30:00" shows as
			// "18:30". Language and screen type are appended only when non-empty, each followed by
			// a space.
			sb.append(plan.getFeatureTime().substring(0, plan.getFeatureTime().length() - 3) + " ");
			String language = plan.getLanguage();
			if(!TextUtils.isEmpty(language)){
				sb.append(language).append(" ");
			}
			String screenType = plan.getScreenType();
			if(!TextUtils.isEmpty(screenType)){
				sb.append(screenType).append(" ");
			}
			showTimeText.setText(sb);
		}
		// The hall name is prefixed only when a plan exists, and the seat info follows it directly
		// with no separator.
		hallSeatText.setText((plan != null ? plan.getHallName() : "") + order.getSeatInfo());
		mobileText.setText(order.getMobile());
		
		StringBuilder sb = new StringBuilder();
		// The discount amount is shown followed by the yuan unit.
		sb.append(order.getAgio()).append("元");
		
		agioText.setText(sb);
		if(TextUtils.isEmpty(order.getQrCode())){
			qrCodeView.setVisibility(View.GONE);
		}else{
			// A 150 dp square QR code is built only when no usable bitmap is cached, as on first
			// display or after onStop recycled it.
			if(qrBitmap == null || qrBitmap.isRecycled() == true){
				qrBitmap = ZXing.createQRCode(order.getQrCode(), dp2px(150), dp2px(150));
			}
			qrCodeView.setImageBitmap(qrBitmap);
			qrCodeView.setVisibility(View.VISIBLE);
		}
	}
	
	protected void sendQueryOrderDetail() {
		HuaChenQuery.detail(mContext, order.getOrderId(), new SimpleRespondListener<TicketOrder>() {
			@Override
			public void onSuccess(TicketOrder data) {
				// 保存服务端返回的最新订单数据
				order = data;
				// Renders the fresh order before the refresh indicator is dismissed.
				refreshViews();
				listView.onRefreshComplete();
			}
			@Override
			public void onFailure(int errCode, String errMsg, HttpResult result) {
				// On failure the old order stays on screen, the server message is shown, and the
				// refresh still completes.
				toastShort(errMsg);
				listView.onRefreshComplete();
			}
		});
	}
	@Override
	public void onRefresh() {
		sendQueryOrderDetail();
	}
	@Override
	public void loadMore() {
	}
	@Override
	protected void onStop() {
		super.onStop();
		// Recycling frees the bitmap's pixel memory. The image is cleared and hidden so the view
		// never draws a recycled bitmap, and the next onResume builds a new one through
		// refreshViews.
		if(qrBitmap != null && qrBitmap.isRecycled() == false){
			qrBitmap.recycle();
			qrCodeView.setVisibility(View.GONE);
			qrCodeView.setImageBitmap(null);
		}
	}
}
