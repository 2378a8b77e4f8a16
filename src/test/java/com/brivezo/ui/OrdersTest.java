/*
 * Robolectric tests of choosing seats, creating and paying ticket orders, and listing them. The
 * seat helpers tap a SeatView where it draws a seat, computed from the view's private scale and
 * offset fields read by reflection. order, cancel and payByCard call the app's query classes
 * directly and block with await until their callbacks run. plan() supplies tomorrow's first
 * showtime, which each test orders from. The server object holds the order statuses, card balances
 * and payment marks that the tests assert on, and one test changes a mark.
 */
package com.brivezo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.brivezo.AppTestBase;
import com.brivezo.huachen.R;
import com.brivezo.huachen.model.TicketOrder;
import com.brivezo.improver.prl.PullMode;
import com.brivezo.model.data.ExtraDataHelper;
import com.brivezo.model.movie.MoviePlan;
import com.brivezo.model.movie.Plan;
import com.brivezo.net.AsyncHttpResponseHandler;
import com.brivezo.net.query.Query$MovieQuery;
import com.brivezo.net.query.Query$OrderQuery;
import com.brivezo.net.result.HttpResult;
import com.brivezo.net.wrapper.SimpleRespondListener;
import com.brivezo.payer.PayResult;
import com.brivezo.widget.seat.Seat;
import com.brivezo.widget.seat.SeatView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;

import query.HuaChenQuery;

/** Seats, orders and paying (issue 8), on a phone-sized screen: the seat map needs 200 px each way. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class OrdersTest extends AppTestBase {

	@Test
	public void chooseSeatsLocksThemAndReplacesAnUnpaidOrder() throws Exception {
		ActivityHome home = launchHome();
		login();
		Plan plan = plan();
		ActivityChooseSeat screen = openSeats(home, plan);
		assertTrue("the broken seat is not for sale", !seat(screen.seatView, 4, 6).isSelectable());
		tap(screen.seatView, 1, 1);
		tap(screen.seatView, 1, 2);
		String shown = texts(screen);
		assertTrue(shown, shown.contains("1排1座") && shown.contains("1排2座"));
		// After submit, the first order's server status is "1", and reopening the same plan shows
		// its two seats as sold.
		String first = submit(screen).order.getOrderId();
		assertEquals("1", server.orderStatus(first));

		ActivityChooseSeat again = openSeats(home, plan);
		assertTrue("sold seats marked", !seat(again.seatView, 1, 1).isSelectable() && !seat(again.seatView, 1, 2).isSelectable());
		tap(again.seatView, 2, 1);
		// With an unpaid order already held for the same showing, submitting brings up a dialog.
		// Choosing 删除 sets the old order to "2" and opens the new order on the pay screen with
		// status "1".
		again.findViewById(R.id.button_submit).performClick();
		await("unpaid order offered", () -> dialogTexts().contains("已有同场次订单"));
		tapInDialog("删除");
		// peekNextStartedActivity only looks, leaving the intent for followNext to take.
		await("pay screen", () -> shadowOf(app()).peekNextStartedActivity() != null);
		ActivityPayOrder pay = followNext();
		assertEquals("2", server.orderStatus(first));
		assertEquals("1", server.orderStatus(pay.order.getOrderId()));
	}

	@Test
	public void seatRulesMaxCountLoversPairsAndNoSingleGap() throws Exception {
		ActivityHome home = launchHome();
		login();
		ActivityChooseSeat screen = openSeats(home, plan());
		SeatView view = screen.seatView;
		// Tapping 8-1 also selects its pair, and tapping 8-2 frees both.
		tap(view, 8, 1);
		assertEquals("a lovers' seat takes its pair", 2, view.getSelectSeatCount());
		tap(view, 8, 2);
		assertEquals("and frees it", 0, view.getSelectSeatCount());
		// Taking 1-1 and then 1-3 would leave 1-2 alone, so 1-3 is refused with a toast. By the
		// counts that follow it stays unselected: 1-2 and 1-3 then make three seats, and the
		// lovers' pair would make five, over the limit of four.
		tap(view, 1, 1);
		tap(view, 1, 3);
		assertEquals("亲，请不要留下单个座位哦～", toast());
		tap(view, 1, 2);
		tap(view, 1, 3);
		tap(view, 8, 1);
		assertEquals("a pair needs two free places", "每次最多选择4个座位", toast());
		// 1-4 makes four. The toast is reset so the check after 1-5 sees only the toast that tap
		// raised.
		tap(view, 1, 4);
		ShadowToast.reset();
		tap(view, 1, 5);
		assertEquals("每次最多选择4个座位", toast());
		String shown = texts(screen);
		assertTrue(shown, view.getSelectSeatCount() == 4 && shown.contains("1排4座") && !shown.contains("1排5座"));
	}

	@Test
	public void alipayAnswersUnpaidAndBackCancelsTheOrder() throws Exception {
		ActivityPayOrder pay = payScreen();
		String id = pay.order.getOrderId(), shown = texts(pay);
		// The money line shows the order total with a 2.0 yuan fee per ticket, and both pay
		// methods are offered.
		assertTrue(shown, shown.contains(pay.order.getChannelOrderId()) && shown.contains(pay.order.getMoney() + "元(含服务费2.0元/张)")
				&& shown.contains("支付宝") && shown.contains("会员卡支付"));
		pay.findViewById(R.id.btn_submit_order_and_pay).performClick();
		// Alipay answers unpaid and the order stays at "1". Back then asks to cancel, and
		// confirming sets it to "2" and finishes the screen.
		await("Alipay's answer", () -> dialogTexts().contains("支付失败"));
		assertEquals("1", server.orderStatus(id));
		tapInDialog("确定");
		pay.onBackPressed();
		assertTrue(dialogTexts().contains("返回将取消此订单"));
		tapInDialog("确定");
		await("cancelled", pay::isFinishing);
		assertEquals("2", server.orderStatus(id));
	}

	@Test
	public void payByMemberCard() throws Exception {
		ActivityPayOrder pay = payScreen();
		ActivityPayByMemberCard cards = cardScreen(pay, "8800001");
		cards.findViewById(R.id.btn_submit_order_and_pay).performClick();
		await("success screen", () -> shadowOf(app()).peekNextStartedActivity() != null);
		// Card 8800001 starts at 500, so spent is what the server took. It prints as a Java
		// double: a spend of 76.0 shows as 76.0元(含服务费4.0元).
		double spent = 500 - Double.parseDouble(server.cardBalance("8800001"));
		assertTrue(texts(cards), spent > 0 && texts(cards).contains(spent + "元(含服务费4.0元)"));
		// A card payment takes the order to status "4".
		assertEquals("4", server.orderStatus(pay.order.getOrderId()));
		ActivityPayOrderSuccess success = followNext();
		String shown = texts(success);
		assertTrue(shown, shown.contains("购票成功") && shown.contains(pay.order.getChannelOrderId()));
		await("pickup code", () -> success.findViewById(R.id.iv_pay_success_qr_code).getVisibility() == View.VISIBLE);
		success.onBackPressed();
		// Back on the success screen starts Home with FLAG_ACTIVITY_CLEAR_TOP and finishes the
		// success screen.
		Intent home = nextStarted();
		assertEquals("Back goes home, over the pay screen", ActivityHome.class.getName(), home.getComponent().getClassName());
		assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 && success.isFinishing());
	}

	@Test
	public void cardWithTooSmallBalanceIsRefused() throws Exception {
		ActivityPayOrder pay = payScreen();
		ActivityPayByMemberCard cards = cardScreen(pay, "8800002");
		cards.findViewById(R.id.btn_submit_order_and_pay).performClick();
		await("refusal", () -> dialogTexts().contains("会员卡余额不足"));
		// The refused payment leaves both the 5.00 balance and the order status unchanged.
		assertEquals("5.00", server.cardBalance("8800002"));
		assertEquals("1", server.orderStatus(pay.order.getOrderId()));
	}

	@Test
	public void alipayPaidShowsTheOrderBeingIssued() throws Exception {
		ActivityPayOrder pay = payScreen();
		// A static switch on PayTask makes the pay call answer paid. The finally block turns it
		// off again even if the await fails.
		PayTask.setAnswerPaid(true);
		try {
			pay.findViewById(R.id.btn_submit_order_and_pay).performClick();
			await("success screen", () -> shadowOf(app()).peekNextStartedActivity() != null);
		} finally {
			PayTask.setAnswerPaid(false);
		}
		// The screen is built from the started intent. Its order right after create is kept, so
		// the test can tell when the screen replaces it with one fetched again.
		ActivityController<ActivityPayProcessSuccess> c = Robolectric.buildActivity(ActivityPayProcessSuccess.class, nextStarted()).create();
		TicketOrder fromPayScreen = c.get().order;
		c.start().resume().visible();
		await("order asked", () -> c.get().order != fromPayScreen);
		assertTrue(texts(c.get()).contains("您已成功支付"));
		// Only after the server marks the order paid, and the screen pauses and resumes, does it
		// show the issued state and the pickup QR code.
		server.markOrderPaidByAlipay(pay.order.getOrderId());
		c.pause().resume();
		await("issued", () -> texts(c.get()).contains("购票成功"));
		assertEquals(View.VISIBLE, c.get().findViewById(R.id.iv_pay_success_qr_code).getVisibility());
	}

	@Test
	public void myOrdersTenAPageNewestFirst() throws Exception {
		ActivityHome home = launchHome();
		login();
		String plan = plan().getPlanId();
		// Ten orders are made on seat 1_1_1, each cancelled before the next takes the same seat,
		// then one paid order and one unpaid: twelve in all.
		for (int i = 0; i < 10; i++) cancel(order(plan, "1_1_1"));
		String paid = order(plan, "1_3_1");
		payByCard(paid);
		String unpaid = order(plan, "1_5_1");
		ActivityOrderManager orders = myOrders(home);
		// A page holds ten orders, newest first, so the unpaid order is item 0 and the paid one
		// item 1. The footer refresh loads the other two.
		assertEquals(10, orders.orderAdapter.getCount());
		assertEquals(unpaid, orders.orderAdapter.getItem(0).getOrderId());
		assertEquals(paid, orders.orderAdapter.getItem(1).getOrderId());
		String shown = texts(orders);
		assertTrue(shown, shown.contains("未支付") && shown.contains("购票成功") && shown.contains("已取消") && shown.contains("星河远航"));
		orders.listView.onRefreshing(PullMode.Footer);
		await("page 2", () -> orders.orderAdapter.getCount() == 12);
		// Item 0, unpaid, opens the pay screen; item 1, paid, opens the order detail.
		clickOrder(orders, 0);
		assertEquals(ActivityPayOrder.class.getName(), nextStarted().getComponent().getClassName());
		clickOrder(orders, 1);
		assertEquals(ActivityOrderDetail.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void orderDetailShowsTheTicketAndRefreshes() throws Exception {
		ActivityHome home = launchHome();
		login();
		payByCard(order(plan().getPlanId(), "1_3_1"));
		clickOrder(myOrders(home), 0);
		ActivityOrderDetail detail = followNext();
		idleFor(100);
		TicketOrder order = detail.order;
		String shown = texts(detail);
		assertTrue(shown, shown.contains("出票成功") && shown.contains(order.getChannelOrderId()) && shown.contains("星河远航")
				&& shown.contains("朝阳星光影城") && shown.contains(order.getPlan().getFeatureTime().substring(0, 16) + " 国语 3D")
				&& shown.contains("1号厅3排1座") && shown.contains(DEMO_PHONE) && shown.contains(order.getAgio() + "元"));
		assertEquals("pickup QR code", View.VISIBLE, detail.findViewById(R.id.image_qr_code).getVisibility());
		// A header refresh fetches the order again, seen as a new object in detail.order.
		detail.listView.onRefreshing(PullMode.Header);
		await("refreshed", () -> detail.order != order);
		detail.findViewById(R.id.btn_call).performClick();
		tapInDialog("确定");
		// The call button asks first; confirming starts a tel: intent for the service number.
		assertEquals("tel:4000000000", nextStarted().getDataString());
	}

	// ------------------------------------------------------------ seats

	/** Tomorrow's first showtime of movie 1 in cinema 101, fetched as the showtimes screen fetches it. */
	static Plan plan() {
		final Plan[] got = {null};
		// Tomorrow is now plus 86,400,000 ms (one day), formatted as yyyy-MM-dd in the default
		// zone.
		String tomorrow = new SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis() + 86400000L);
		Query$MovieQuery.queryPlans(app(), "1", "101", tomorrow, new SimpleRespondListener<MoviePlan>() {
			@Override
			public void onSuccess(MoviePlan data) {
				// Takes the first plan in the answer. The one-element array carries it out of the
				// callback for await to poll.
				got[0] = data.getPlanInfo().get(0);
			}
		});
		await("plans", () -> got[0] != null);
		return got[0];
	}

	/** Opens the seat screen with the Intent the showtimes screen sends, once the seat map is in. */
	static ActivityChooseSeat openSeats(Activity from, Plan plan) {
		// The extra is built from the plan's own movie and cinema.
		ActivityCtrl.gotoChooseSeat(from, ExtraDataHelper.createChooseSeatExtra(plan, plan.getMovie(), plan.getCinema()));
		ActivityChooseSeat seats = followNext();
		idleFor(250);
		// After a short idle, the screen counts as ready once its empty view is gone.
		await("seat map", () -> seats.findViewById(R.id.view_empty).getVisibility() == View.GONE);
		return seats;
	}

	static Seat seat(SeatView view, int row, int col) {
		// Row and column are compared as strings, so seat(view, 1, 2) looks for "1" and "2". A
		// missing seat fails the test.
		for (Seat s : view.getData()) if (s.getSeatRow().equals("" + row) && s.getSeatCol().equals("" + col)) return s;
		throw new AssertionError("no seat " + row + "-" + col);
	}

	/** Taps the seat where the view draws it now. */
	static void tap(SeatView view, int row, int col) throws Exception {
		// Draws once so the offsets and scale read next match the current layout.
		view.onDraw(new Canvas());
		Seat s = seat(view, row, col);
		float scale = (Float) field(view, "scale");
		// The centre of cell graphCol lies (graphCol - 0.5) scaled cells from drawX. Example:
		// drawX 10, graphCol 3, seatWidth 40 and scale 1.5 give 10 + 2.5 × 40 × 1.5 = 160.
		float x = (Float) field(view, "drawX") + (s.getGraphCol() - 0.5f) * (Integer) field(view, "seatWidth") * scale;
		float y = (Float) field(view, "drawY") + (s.getGraphRow() - 0.5f) * (Integer) field(view, "seatHeight") * scale;
		long t = SystemClock.uptimeMillis();
		// A down and an up at the same point and time make a tap.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
		idleFor(400); // the zoom to the first seat
	}

	static Object field(SeatView view, String name) throws Exception {
		// Reads a private SeatView field by name; a renamed field throws NoSuchFieldException.
		Field f = SeatView.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(view);
	}

	static ActivityPayOrder submit(ActivityChooseSeat screen) {
		screen.findViewById(R.id.button_submit).performClick();
		// Waits without consuming the intent, then followNext opens the pay screen.
		await("pay screen", () -> shadowOf(app()).peekNextStartedActivity() != null);
		return followNext();
	}

	/** Logged in, seats 1-1 and 1-2 of tomorrow's first showtime ordered: the pay screen. */
	static ActivityPayOrder payScreen() throws Exception {
		ActivityHome home = launchHome();
		login();
		ActivityChooseSeat screen = openSeats(home, plan());
		tap(screen.seatView, 1, 1);
		tap(screen.seatView, 1, 2);
		return submit(screen);
	}

	/** Member card chosen on the pay screen, then this card on the card screen, with its member price shown. */
	static ActivityPayByMemberCard cardScreen(ActivityPayOrder pay, String cardNo) {
		tap(pay, "会员卡支付");
		// Choosing the member card turns the submit button into 下一步, which opens the card list.
		assertEquals("the button follows the choice", "下一步", ((TextView) pay.findViewById(R.id.btn_submit_order_and_pay)).getText().toString());
		pay.findViewById(R.id.btn_submit_order_and_pay).performClick();
		ActivityPayByMemberCard cards = followNext();
		await("cards", () -> texts(cards).contains("卡号：" + cardNo));
		tap(cards, "卡号：" + cardNo);
		// The amount with the 4.0 service fee shows once the chosen card's price has loaded.
		await("member price", () -> texts(cards).contains("含服务费4.0元)"));
		return cards;
	}

	// ------------------------------------------------------------ orders made through the app's own queries

	static String order(String planId, String seatInfo) {
		final String[] id = {null};
		// Places the order for DEMO_PHONE with an empty second argument. The order id is read from
		// the "order" object in the result's JSON data.
		Query$OrderQuery.addTicketOrder(app(), DEMO_PHONE, "", seatInfo, planId, new AsyncHttpResponseHandler.SimpleHttpResponseHandler() {
			@Override
			public void onFinish(HttpResult result) {
				id[0] = JSONObject.parseObject(result.getData()).getJSONObject("order").getString("orderId");
			}
		});
		await("order", () -> id[0] != null);
		return id[0];
	}

	static void cancel(String orderId) {
		final boolean[] done = {false};
		// Cancelling goes through the delete query.
		Query$OrderQuery.delete(app(), orderId, new SimpleRespondListener<Void>() {
			@Override
			public void onSuccess(Void v) {
				done[0] = true;
			}
		});
		await("cancel", () -> done[0]);
	}

	static void payByCard(String orderId) {
		final boolean[] done = {false};
		// Pays with card 8800001 and its password 111111; the remaining argument is passed as it
		// stands.
		HuaChenQuery.payByMemberCard(app(), orderId, "8800001", "111111", 28, new SimpleRespondListener<PayResult>() {
			@Override
			public void onSuccess(PayResult r) {
				done[0] = true;
			}
		});
		await("paid", () -> done[0]);
	}

	/** Home's account tab → my orders, with the first page shown. */
	static ActivityOrderManager myOrders(ActivityHome home) {
		tap(home, "我的");
		home.findViewById(R.id.btn_my_order).performClick();
		ActivityOrderManager orders = followNext();
		// Waits until at least one order is listed.
		await("orders", () -> orders.orderAdapter.getCount() > 0);
		return orders;
	}

	static void clickOrder(ActivityOrderManager orders, int index) {
		// The list's positions count its header views, so the order index is shifted by them. The
		// view argument is null and the id is 0.
		orders.listView.performItemClick(null, index + orders.listView.getHeaderViewsCount(), 0);
	}
}
