/*
 * Shows the seat map for one screening, lets the user pick seats and enter a phone number, then
 * creates a ticket order. onResume reads the ChooseSeatExtra from the intent, fills the header,
 * clears any selection and queries the seats 200 ms later; the empty layout's retry link runs the
 * same query. SeatView reports selection changes through updateSelectedSeatInfo, which rebuilds
 * the row of selected seats. The submit button checks seat data, the selection, the phone and the
 * login before submitOrder sends the order. The response then opens payment, offers to delete an
 * existing unpaid order and resubmit, sends the user to login, or shows the error.
 */
package com.brivezo.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brivezo.app.ActivityBaseCommonTitle;
import com.brivezo.app.ActivityController;
import com.brivezo.app.MovieApp;
import com.brivezo.core.UMeng;
import com.brivezo.core.UserManager;
import com.brivezo.dialog.DialogUtil;
import com.brivezo.huachen.R;
import com.brivezo.huachen.model.TicketOrder;
import com.brivezo.improver.view.EmptyLayout;
import com.brivezo.model.data.ChooseSeatExtra;
import com.brivezo.net.AsyncHttpResponseHandler;
import com.brivezo.net.RequestWrapper;
import com.brivezo.net.query.Query$OrderQuery;
import com.brivezo.net.query.Query$SeatQuery;
import com.brivezo.net.result.HttpResult;
import com.brivezo.net.wrapper.SimpleRespondListener;
import com.brivezo.util.CollectionUtil;
import com.brivezo.util.Progress;
import com.brivezo.util.TimeUtil;
import com.brivezo.util.VerifyUtil;
import com.brivezo.widget.seat.Seat;
import com.brivezo.widget.seat.SeatView;

import java.util.List;

public class ActivityChooseSeat extends ActivityBaseCommonTitle implements OnClickListener,
		SeatView.IOnChooseSeatListener {

	/**
	 * Assigned in onResume, not onCreate; the retry listener and submitOrder both read it, so they
	 * rely on onResume having run first.
	 */
	ChooseSeatExtra extraData;	// 页面跳转携带的数据对象

    private TextView cinemaNameView;
    private TextView hallInfoView;
    SeatView seatView;
    private RelativeLayout seatViewContainer;
    private LinearLayout selectedSeatsLayout;
    private LinearLayout noSeatTipLayout;
    
    private EditText phoneEdit;
    private Button submitButton;

	EmptyLayout emptyLayout;
	/**
	 * Created at field initialisation, so it posts to the looper of the thread that builds the
	 * activity; it is used only to delay the first seat query.
	 */
	private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_seat);

		// 影城名称
		cinemaNameView = (TextView) findViewById(R.id.view_info_cinema_name);

		// 厅名
		hallInfoView = (TextView) findViewById(R.id.tv_hall_info);

		// 座位层
        seatView = new SeatView(mContext);
		// This activity is the listener, so selection changes in the map reach
		// updateSelectedSeatInfo and refresh the selected-seat row.
		seatView.setOnChooseSeatListener(this);
        seatViewContainer = (RelativeLayout) findViewById(R.id.seat_view_container);
        // The seat map is built in code and added to the container rather than inflated from the
        // layout.
        seatViewContainer.addView(seatView);

        // 选择的座位列表
		selectedSeatsLayout = (LinearLayout) findViewById(R.id.view_selected_seats);
		noSeatTipLayout = (LinearLayout) findViewById(R.id.layout_no_seat_tip);

		// 手机号输入框
		phoneEdit = (EditText) findViewById(R.id.edittext_phone);
		// Prefilled with the phone that submitOrder saves through UserManager.saveTradePhone after
		// an order succeeds.
		phoneEdit.setText(UserManager.getLastTradePhone());

		// 购票按钮
		submitButton = (Button) findViewById(R.id.button_submit);
        submitButton.setOnClickListener(this);

		emptyLayout = (EmptyLayout) findViewById(R.id.view_empty);
        // The retry link on the empty layout reruns the same seat query as onResume, but
        // immediately and without clearing the selection first.
        emptyLayout.setLinkClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyLayout.showLoadingProgress();
                Query$SeatQuery.seats(mContext, extraData.getPlanId(), new SimpleRespondListener<List<Seat>>() {
                    @Override
                    public void onSuccess(List<Seat> seats) {
                        // An empty result keeps the empty layout up with its no-data tip instead
                        // of drawing a blank map.
                        if (CollectionUtil.size(seats) == 0) {
                            emptyLayout.showNoDataTip();
                        } else {
                            seatView.getSelectedSeat();
                            seatView.setData(seats);
                            seatView.invalidate();

                            // Any selection from an earlier load is dropped once new data arrives;
                            // the refresh then shows the no-seat tip.
                            seatView.clearSelectedSeats();
                            refreshSelectedSeats();

                            // The empty layout is hidden only after seats are loaded, so a failed
                            // or empty load leaves the retry link reachable.
                            emptyLayout.setVisibility(View.GONE);
                        }
                    }
                    @Override
                    public void onFailure(int error, String msg, HttpResult result) {
                        // On failure the server message is shown and the no-data tip remains, from
                        // which the retry link can be tapped.
                        toastShort(msg);
                        emptyLayout.showNoDataTip();
                    }
                });
            }
        });
	}

    @Override
    protected void onResume() {
        super.onResume();

        // 获取参数数据
        extraData = getIntent().getParcelableExtra("extra_data");

        /** 显示影片信息 */
        // 影片名称
        setTitleText(extraData.getMovieName());
        // 影城名称
        cinemaNameView.setText(extraData.getCinemaName());
        // 厅名、时间
        long timeLong = extraData.getPlanTimeLong();
        // relativeDay is a relative day label and can be empty, in which case it is left out of the header.
        String relativeDay = TimeUtil.getDateRelativeNow(timeLong);
        // Example: hall H1, an empty language, screen type 3D and an empty relative day give "H1
        // 3D " followed by this formatted time.
        String dateTime = TimeUtil.formatTime(timeLong, "MM月dd日 HH:mm");
        StringBuilder sb = new StringBuilder();
        // The hall name is always written; language, screen type and relative day are added only
        // when non-empty, each followed by a space to keep the parts apart.
        sb.append(extraData.getHallName()).append(" ");
        if(!TextUtils.isEmpty(extraData.getLanguage()))
            sb.append(extraData.getLanguage()).append(" ");
        if(!TextUtils.isEmpty(extraData.getScreenType()))
            sb.append(extraData.getScreenType()).append(" ");
        if(!TextUtils.isEmpty(relativeDay))
            sb.append(relativeDay).append(" ");
        sb.append(dateTime);
        hallInfoView.setText(sb.toString());


        // 清除已选座位
        seatView.clearSelectedSeats();
        refreshSelectedSeats();
        // The loading progress stays until the delayed query reports success or failure.
        emptyLayout.showLoadingProgress();
        // The seat query runs 200 ms after resume through the handler instead of directly.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 加载座位
                Query$SeatQuery.seats(mContext, extraData.getPlanId(), new SimpleRespondListener<List<Seat>>() {
                    @Override
                    public void onSuccess(List<Seat> seats) {
                        if (CollectionUtil.size(seats) == 0) {
                            emptyLayout.showNoDataTip();
                        } else {
                            seatView.getSelectedSeat();
                            seatView.setData(seats);
                            seatView.invalidate();

                            seatView.clearSelectedSeats();
                            refreshSelectedSeats();

                            emptyLayout.setVisibility(View.GONE);
                        }
                    }
                    @Override
                    public void onFailure(int error, String msg, HttpResult result) {
                        toastShort(msg);
                        emptyLayout.showNoDataTip();
                    }
                });
            }
        }, 200);

    }
	
	/**
	 * Rebuilds the selected-seat row from SeatView's current selection. All child views are
	 * removed first, so repeated calls never duplicate entries. With zero seats, the no-seat tip
	 * is shown instead of the row.
	 */
	final void refreshSelectedSeats ()
	{
		selectedSeatsLayout.removeAllViews();
		
		List<Seat> selectSeats = seatView.getSelectedSeat();
		int count = CollectionUtil.size(selectSeats);
		if (count == 0) {
            noSeatTipLayout.setVisibility(View.VISIBLE);
            selectedSeatsLayout.setVisibility(View.GONE);
		} else {
            noSeatTipLayout.setVisibility(View.GONE);
            selectedSeatsLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < count; i++)
            {
                Seat aSeat = selectSeats.get(i);

                // A fresh item is inflated for each selected seat, showing its getSeatInfo text;
                // three selected seats give three items in list order.
                View item = View.inflate(mContext, R.layout.layout_chinemadetail_activity_seatlistitem, null);
                ((TextView) item.findViewById(R.id.SeatItem)).setText(aSeat.getSeatInfo());

                item.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.FILL_PARENT));
                selectedSeatsLayout.addView(item);
            }
        }
	}

	/**
	 * Returns the raw field text, untrimmed; onClick checks it with VerifyUtil before submitOrder
	 * uses it.
	 */
	final String getPhone ()
	{
		return phoneEdit.getText().toString();
	}
	

	@Override
	public void onClick(View v) 
	{
		// Only the submit button is handled; other ids fall through without action.
		switch (v.getId())
		{
		case R.id.button_submit:

			/** 校验 */
			boolean isValid = seatView.getData() != null && seatView.getData().size() != 0;
			if(isValid){
				isValid = seatView.getSelectSeatCount() != 0;
				if(!isValid) toastShort(R.string.chooseSeatBeforeBuy);
			}
			if(isValid) isValid = VerifyUtil.isPhoneEnable(mContext, phoneEdit);
            if (isValid) {
                // A logged-out user gets a toast and the login screen, and the break leaves the
                // switch before any request; on return, onResume clears the selection.
                if(!UserManager.isLogin()){
                    toastShort("请先登录");
                    ActivityController.gotoActivityLogin(mContext);
                    break;
                }
            }
			if(isValid){
                // The analytics event is recorded before the progress dialog appears and the order
                // request is sent.
                UMeng.event(mContext, "event_add_order");
                Progress.showProgress(mContext);
                submitOrder();
            }
			
			break;
		}
	}

	@Override
	public void updateSelectedSeatInfo() {
		refreshSelectedSeats();
	}

    /**
     * Sends the selected seats in two forms, the seat numbers from buildSeatNos and area_row_col
     * triples, together with the phone and plan id. It is called again after an unpaid order is
     * deleted, rebuilding both strings from the current selection.
     */
    final void submitOrder()
    {
        StringBuilder sbNo = new StringBuilder();
        List<Seat> selectSeats = seatView.getSelectedSeat();
        int count = selectSeats.size();
        for (int i = 0; i < count; i++)
        {
            Seat aSeat = selectSeats.get(i);
            // Each seat becomes area_row_col; for example, seats in area A at row 5 columns 7 and
            // 8 give "A_5_7,A_5_8".
            sbNo.append(aSeat.getSeatAreaId()).append("_").append(aSeat.getSeatRow()).append("_").append(aSeat.getSeatCol());
            // The comma goes only between entries, so there is no trailing separator.
            if (i != count - 1) {
                sbNo.append(",");
            }
        }
        String areaRowColNo = sbNo.toString();

        Query$OrderQuery.addTicketOrder(mContext, this.getPhone(), buildSeatNos(), areaRowColNo, extraData.getPlanId(),
                new AsyncHttpResponseHandler.SimpleHttpResponseHandler() {
                    @Override
                    public void onFinish(HttpResult result) {
                        // The progress dialog is dismissed first, whatever the outcome.
                        Progress.dismissProgress(mContext);

                        JSONObject data = null;
                        // If the body does not parse, data stays null, the selection is cleared
                        // and the failure toast below is shown.
                        try {
                            data = JSONObject.parseObject(result.getData());
                        } catch (Exception e) {
                            e.printStackTrace();
                            if(seatView != null)
                                seatView.clearSelectedSeats();
                            refreshSelectedSeats();
                        }
                        if(data == null){
                            toastShort(R.string.order_create_failed);
                        }else{
                            // The key present in the response decides the outcome. "order" means
                            // the order was created: the phone is saved, the shared static
                            // MovieApp.sRefreshOrderList flag is set, and the new order opens on
                            // the payment screen.
                            if(data.containsKey("order")){
                                toastShort(R.string.order_create_succeed);
                                UserManager.saveTradePhone(getPhone());
                                MovieApp.sRefreshOrderList = true;
                                TicketOrder order = data.getObject("order", TicketOrder.class);
                                ActivityCtrl.gotoPayOrder(mContext, order);
                            } else if(data.containsKey("unpaid")){
                                final TicketOrder oldOrder = data.getObject("unpaid", TicketOrder.class);
                                DialogUtil.showDialog(mContext, "已有同场次订单，是否删除原订单重新下单？",
                                        "删除", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                Progress.showProgress(mContext);
                                                Query$OrderQuery.delete(mContext, oldOrder.getOrderId(), new SimpleRespondListener<Void>() {
                                                    @Override
                                                    public void onSuccess(Void body) {
                                                        // Progress is shown again before resubmitting; the
                                                        // new request's onFinish dismisses it.
                                                        Progress.showProgress(mContext);
                                                        // 重新提交
                                                        submitOrder();
                                                    }
                                                    @Override
                                                    public void onFailure(int errCode, String msg, HttpResult result) {
                                                        Progress.dismissProgress(mContext);
                                                        toastShort(msg);
                                                    }
                                                });
                                            }
                                        }, "取消", null);
                            } else if(RequestWrapper.isLoginExpired(result)){
                                ActivityController.gotoActivityLogin(mContext);
                            } else {
                                RequestWrapper.toastResultError(mContext, result);
                            }
                        }
                    }
                }
        );
	}

    /**
     * Joins each selected seat's getSeatNo with commas, walking getSelectedSeat in the same way
     * submitOrder builds the area_row_col string, so the two lists line up entry by entry.
     */
    private String buildSeatNos(){
        StringBuilder sbNo = new StringBuilder();
        List<Seat> selectSeats = seatView.getSelectedSeat();
        int count = selectSeats.size();
        for (int i = 0; i < count; i++) {
            sbNo.append(selectSeats.get(i).getSeatNo());
            if (i != count - 1) {
                sbNo.append(",");
            }
        }
        return sbNo.toString();
    }
}
