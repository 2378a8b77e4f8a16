/*
 * Robolectric tests of the member card flows reached from Home's account tab. They cover the
 * bound-card list and its empty view, binding and unbinding with an SMS code, and the card detail.
 * They also cover a charge and a card purchase that Alipay leaves unpaid, and changes to a card's
 * password or holder data. Each test logs in and walks the screens by clicking view ids and
 * visible texts, waiting with await for asynchronous loads. The server object supplies the SMS
 * codes and is queried afterwards for balances, bound cards and holder data, so the checks cover
 * what the server kept, not only what the screens show.
 */
package com.brivezo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.brivezo.AppTestBase;
import com.brivezo.huachen.R;
import com.brivezo.net.query.Query$UserQuery;
import com.brivezo.util.MD5;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MemberCardsTest extends AppTestBase {

	/** Logs in, opens Home's account tab and taps one of its buttons. */
	private static <T extends Activity> T fromAccountTab(int button) {
		ActivityHome home = launchHome();
		login();
		return tapOnAccountTab(home, button);
	}

	/**
	 * Selects the account tab by its label, clicks the given button id, and returns the activity
	 * that click started, typed by the caller's assignment.
	 */
	private static <T extends Activity> T tapOnAccountTab(ActivityHome home, int button) {
		tap(home, "我的");
		home.findViewById(button).performClick();
		return followNext();
	}

	private static ActivityMemberCards myCards() {
		ActivityMemberCards cards = fromAccountTab(R.id.btn_member_cards);
		// The list counts as loaded once any row shows the 卡号 label.
		await("cards", () -> texts(cards).contains("卡号"));
		return cards;
	}

	private static ActivityMemberCardDetail detail(ActivityMemberCards cards, String cardNo) {
		tap(cards, "卡号：" + cardNo);
		ActivityMemberCardDetail detail = followNext();
		// The detail counts as loaded once an amount in 元 shows.
		await("card detail", () -> texts(detail).contains("元"));
		return detail;
	}

	/** The bind screen from my cards, with the card, its password and the demo phone typed in. */
	private static ActivityMemberCardBind bind(ActivityMemberCards cards, String cardNo, String password) {
		// The bind screen is opened from the list's action button. The phone field always gets
		// DEMO_PHONE, the number the codes are later looked up under.
		cards.findViewById(R.id.btn_action).performClick();
		ActivityMemberCardBind bind = followNext();
		type(bind, R.id.cardNumber, cardNo);
		type(bind, R.id.password, password);
		type(bind, R.id.phone, DEMO_PHONE);
		return bind;
	}

	/** Taps the code button and types the code the stand-in sent to the demo phone. */
	private static void smsCode(Activity activity, int button, int field, int validType) {
		activity.findViewById(button).performClick();
		// Polls the server until it holds a code for DEMO_PHONE and this validType, then types
		// that code. The validType must match the screen: these tests use 12 for binding and 13
		// for unbinding and the password change.
		await("SMS code", () -> server.smsCode(DEMO_PHONE, validType) != null);
		type(activity, field, server.smsCode(DEMO_PHONE, validType));
	}

	private static void resume(Activity activity) {
		// Calls onResume directly through the instrumentation. The tests use it to make an earlier
		// screen run its resume code after the screen above it has finished.
		InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
	}

	@Test
	public void myCardsListsBoundCards() {
		String shown = texts(myCards());
		// Both bound cards are listed, each with its number and expiry labels.
		assertTrue(shown, shown.contains("朝阳星光影城储值金卡") && shown.contains("卡号：8800001") && shown.contains("卡号：8800002")
				&& shown.contains("有效期至："));
	}

	@Test
	public void noCardShowsTheEmptyViewWithItsBindButton() {
		ActivityHome home = launchHome();
		boolean[] done = {false};
		// Logs in through the login query as a second phone number, one with no card, rather than
		// through login(). The one-element array lets the callback set a flag that the await
		// lambda can read.
		Query$UserQuery.login(app(), "13900139000", MD5.makeMd5(DEMO_PASSWORD), interrupted -> done[0] = true);
		await("login of a user with no card", () -> done[0]);
		ActivityMemberCards cards = tapOnAccountTab(home, R.id.btn_member_cards);
		View empty = cards.findViewById(R.id.ll_activity_membercards_empty);
		// Once the empty list has loaded, the list's own action button is hidden and the empty
		// view's button is the way to bind.
		await("empty view", () -> empty.getVisibility() == View.VISIBLE);
		assertFalse(cards.findViewById(R.id.btn_action).isShown());
		cards.findViewById(R.id.ll_activity_membercards_bindbutton).performClick();
		assertTrue(followNext() instanceof ActivityMemberCardBind);
	}

	@Test
	public void bindAnECardThenItIsListedWithItsDetail() {
		ActivityMemberCards cards = myCards();
		ActivityMemberCardBind bind = bind(cards, "E8800004", "444444");
		smsCode(bind, R.id.validCodeButton, R.id.validCode, 12);
		bind.findViewById(R.id.bind).performClick();
		await("bound", bind::isFinishing);
		// The bind screen finishes with RESULT_OK. The list is then resumed by hand so it reloads
		// and shows the new e-card, whose detail shows a 200.00 balance.
		assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
		resume(cards);
		await("list with the e-card", () -> texts(cards).contains("卡号：E8800004"));
		ActivityMemberCardDetail detail = detail(cards, "E8800004");
		await("e-card balance", () -> texts(detail).contains("200.00元"));
	}

	@Test
	public void bindRefusesPassword000000AndAWrongCode() {
		// Password 000000 is refused first, with a toast naming it, even though a code is typed.
		ActivityMemberCardBind bind = bind(myCards(), "8800003", "000000");
		type(bind, R.id.validCode, "123456");
		bind.findViewById(R.id.bind).performClick();
		assertTrue(toast(), toast().contains("000000"));
		type(bind, R.id.password, "333333");
		smsCode(bind, R.id.validCodeButton, R.id.validCode, 12);
		// Types a code that differs from the one sent: 000002 if the server sent 000001, otherwise
		// 000001.
		type(bind, R.id.validCode, "000001".equals(server.smsCode(DEMO_PHONE, 12)) ? "000002" : "000001");
		bind.findViewById(R.id.bind).performClick();
		await("refused", () -> toast().contains("验证码错误"));
		assertFalse(bind.isFinishing());
		// The screen stays open and the server still has the card unbound.
		assertFalse(server.boundCards(DEMO_PHONE).contains("8800003"));
	}

	@Test
	public void detailShowsBalanceAndPoints() {
		ActivityMemberCardDetail detail = detail(myCards(), "8800001");
		String shown = texts(detail);
		// Card 8800001 holds a 500.00 balance and 1200 points.
		assertTrue(shown, shown.contains("储值金卡") && shown.contains("8800001") && shown.contains("500.00元") && shown.contains("1200分"));
	}

	@Test
	public void chargeThroughAlipayUnpaidLeavesTheBalance() {
		ActivityMemberCardDetail detail = detail(myCards(), "8800001");
		detail.findViewById(R.id.btn_member_value).performClick();
		ActivityMemberCardCharge charge = followNext();
		// Submitting goes to Alipay, which answers unpaid, so the server balance and the screen
		// both still read 500.00.
		assertTrue(texts(charge).contains("2000"));
		charge.findViewById(R.id.btn_submit).performClick();
		await("Alipay answered", () -> dialogTexts().contains("支付失败"));
		assertEquals("500.00", server.cardBalance("8800001"));
		assertTrue(texts(charge).contains("500.00元"));
	}

	@Test
	public void unbindRemovesTheCardFromTheList() {
		ActivityMemberCards cards = myCards();
		ActivityMemberCardDetail detail = detail(cards, "8800002");
		detail.findViewById(R.id.btn_action).performClick();
		ActivityMemberCardUnbind unbind = followNext();
		// Unbinding needs the card password 222222, the phone and an SMS code of validType 13.
		type(unbind, R.id.et_activity_member_card_unbind_member_card_password, "222222");
		type(unbind, R.id.et_activity_membercard_unbind_phone, DEMO_PHONE);
		smsCode(unbind, R.id.btn_activity_membercard_unbind_getvalidcode, R.id.et_activity_membercard_unbind_validcode, 13);
		unbind.findViewById(R.id.btn_activity_common_unbind_commit).performClick();
		await("unbound", unbind::isFinishing);
		// Once the result reaches the detail, the detail finishes too. The list, resumed by hand,
		// loses 8800002 but keeps 8800001.
		returnResult(detail, unbind);
		assertTrue(detail.isFinishing());
		resume(cards);
		await("list without the card", () -> !texts(cards).contains("8800002"));
		assertTrue(texts(cards).contains("8800001"));
	}

	@Test
	public void changeCardPasswordReturnsItToTheDetail() {
		ActivityMemberCardDetail detail = detail(myCards(), "8800001");
		detail.findViewById(R.id.btn_update_card_pwd).performClick();
		ActivityUpdateCardPwd pwd = followNext();
		type(pwd, R.id.et_update_card_pwd_old, "111111");
		type(pwd, R.id.et_update_card_pwd_new, "654321");
		// The confirmation differs from the new password by one digit, so the first submit must be
		// refused with a mismatch toast. The matching second submit finishes the screen.
		type(pwd, R.id.et_update_card_pwd_confirm, "654322");
		smsCode(pwd, R.id.btn_update_card_pwd_validcode, R.id.et_update_card_pwd_validcode, 13);
		pwd.findViewById(R.id.btn_update_card_pwd_submit).performClick();
		assertTrue(toast(), toast().contains("两次输入的密码不一致"));
		type(pwd, R.id.et_update_card_pwd_confirm, "654321");
		pwd.findViewById(R.id.btn_update_card_pwd_submit).performClick();
		await("changed", pwd::isFinishing);
		returnResult(detail, pwd);
		resume(detail);
		// The resumed detail must hold the new password in cardDetail, and the charge that follows
		// must reach Alipay's unpaid answer with it.
		await("detail again", () -> detail.cardDetail != null && "654321".equals(detail.cardDetail.getCardPass()));
		// The detail now hands the new password on: the stand-in accepts the charge with it.
		detail.findViewById(R.id.btn_member_value).performClick();
		ActivityMemberCardCharge charge = followNext();
		charge.findViewById(R.id.btn_submit).performClick();
		await("Alipay answered", () -> dialogTexts().contains("支付失败"));
	}

	@Test
	public void updateHolderInfoIsKeptByTheServer() {
		ActivityMemberCardDetail detail = detail(myCards(), "8800001");
		detail.findViewById(R.id.btn_update_card_info).performClick();
		ActivityUpdateCardInfo info = followNext();
		type(info, R.id.et_update_card_info_name, "张三");
		info.findViewById(R.id.tv_update_card_info_birth).performClick();
		// The birth field opens a picker dialog, and its commit button, an id from the movie
		// library's R, accepts the date the picker shows.
		ShadowDialog.getLatestDialog().findViewById(com.brivezo.lib.special.movie.R.id.btn_commit).performClick();
		type(info, R.id.et_update_card_info_id_card, "110101199001011234");
		info.findViewById(R.id.rb_update_card_info_female).performClick();
		info.findViewById(R.id.btn_update_card_info_submit).performClick();
		await("updated", info::isFinishing);
		assertEquals("张三", server.cardHolder("8800001").get("customerName"));
		// The server kept the holder record: the name as typed and a birth date starting with
		// 1990-01-01.
		assertTrue(server.cardHolder("8800001").get("dateBirth").toString().startsWith("1990-01-01"));
	}

	@Test
	public void buyAnECardThroughAlipayUnpaid() {
		ActivityChooseCinema choose = fromAccountTab(R.id.btn_privilege_cards);
		ListView cinemas = (ListView) choose.findViewById(R.id.prlv);
		await("cinemas", () -> texts(cinemas).contains("朝阳星光影城"));
		// Picking Chaoyang in the cinema chooser lists its two card rules, one of them with an 85%
		// discount.
		tap(cinemas, "朝阳星光影城");
		ActivityInvativeCardList rules = followNext();
		ListView ruleList = (ListView) rules.findViewById(R.id.lvContent);
		await("card rules", () -> ruleList.getAdapter().getCount() == 2);
		assertTrue(texts(ruleList).contains("折扣率85%"));
		tap(ruleList, "电子储值卡");
		ActivityActiveCard active = followNext();
		await("periods", () -> texts(active).contains("两年"));
		// The second child of cardContainer is the period chosen. The pay screen later shows 两年
		// and 300元 for it.
		active.cardContainer.getChildAt(1).performClick();
		active.findViewById(R.id.btnSubmit).performClick();
		// nextStarted is polled inside the await, and the array keeps the non-null Intent it
		// returned so that follow can open it.
		Intent[] started = {null};
		await("pay screen", () -> (started[0] = nextStarted()) != null);
		ActivityMemberCardPay pay = follow(started[0]);
		String shown = texts(pay);
		assertTrue(shown, shown.contains("朝阳星光影城") && shown.contains("两年") && shown.contains("300元"));
		pay.findViewById(R.id.btn_submit).performClick();
		await("Alipay answered", () -> dialogTexts().contains("支付失败"));
		// The unpaid purchase leaves the phone with its two cards.
		assertEquals(2, server.boundCards(DEMO_PHONE).size());
	}
}
