/*
 * Walks the account screens as a user would: opening login from Home's account tab, logging in,
 * registering, resetting and changing the password, logging out, calling the service line, and
 * losing the session. The static helpers build on one another: accountTab switches Home to its
 * account fragment, openLogin follows that tab's login button, and findPassword and fetchCode fill
 * in forms using the SMS codes the server records per phone and type (1 for register, 2 for
 * finding the password). Child screens hand their result back to the login screen through
 * returnResult. loginWith and restoredLogin then check the server's and the saved login state.
 */
package com.brivezo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brivezo.AppTestBase;
import com.brivezo.core.UserManager;
import com.brivezo.huachen.R;
import com.brivezo.net.query.Query$UserQuery;
import com.brivezo.net.wrapper.SimpleRespondListener;
import com.brivezo.util.MD5;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppTestBase {
	/**
	 * This number is used only by the register flow and differs from DEMO_PHONE, so the account it
	 * logs into is the one just registered.
	 */
	static final String NEW_PHONE = "13700137000";

	/** Home's account tab. */
	static View accountTab(ActivityHome home) {
		tap(home, "我的");
		// The fragment is found by its tag after the tap, and callers search its view for the
		// tab's buttons.
		return home.getSupportFragmentManager().findFragmentByTag("account").getView();
	}

	static void awaitToast(String text) {
		// Passes as soon as the latest toast's text equals the one given.
		await("toast " + text, () -> text.equals(toast()));
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	/** The login screen, from the account tab's login button. */
	static ActivityLogin openLogin() {
		View tab = accountTab(launchHome());
		// While logged out, this button opens login; logOutAndCallService shows its label changing
		// to 登录 after logging out.
		tab.findViewById(R.id.btn_logout).performClick();
		return followNext();
	}

	/** Asks the stand-in for a code with the screen's CountDownButton and types it in. */
	static void fetchCode(Activity screen, int button, int field, String phone, int type) {
		click(screen, button);
		// It waits first for the server to record the code and then for the button to turn
		// disabled, so the countdown has started before the code is typed.
		await("SMS code", () -> server.smsCode(phone, type) != null);
		await("countdown", () -> !screen.findViewById(button).isEnabled());
		type(screen, field, server.smsCode(phone, type));
	}

	/** The find-password screen from the login screen, filled in: the demo phone, its SMS code, new password abcdef. */
	static ActivityFindPassword findPassword(ActivityLogin login) {
		click(login, R.id.findP);
		ActivityFindPassword find = followNext();
		type(find, R.id.phone, DEMO_PHONE);
		fetchCode(find, R.id.btn_get_validcode, R.id.input_validcode, DEMO_PHONE, 2);
		type(find, R.id.input_newpassword, "abcdef");
		type(find, R.id.confirm_password, "abcdef");
		return find;
	}

	/** Logs in through the app's own query; returns whether the stand-in accepted. */
	static boolean loginWith(String phone, String password) {
		// The one-element box lets the lambda set the result, and null means the answer is still
		// pending.
		final Boolean[] ok = {null};
		Query$UserQuery.login(app(), phone, MD5.makeMd5(password), success -> ok[0] = success);
		await("login answer", () -> ok[0] != null);
		return ok[0];
	}

	/** Whether the saved user, read again as at the app's start, is logged in. */
	static boolean restoredLogin() {
		// Clearing sUser leaves isLogin to reflect only what init reads back from the app's saved
		// state.
		UserManager.sUser = null;
		UserManager.init(app());
		return UserManager.isLogin();
	}

	@Test
	public void logInFromAccountTabAndPhoneIsPrefilledNextTime() {
		ActivityLogin login = openLogin();
		type(login, R.id.phone, DEMO_PHONE);
		type(login, R.id.password, DEMO_PASSWORD);
		click(login, R.id.login);
		// Login finishes its screen on success, and RESULT_OK is asserted once it has finished.
		await("login", login::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		assertTrue(UserManager.isLogin());
		assertEquals(DEMO_PHONE, UserManager.getUserName());
		assertTrue(restoredLogin());
		// A fresh login screen must prefill the phone saved from the last login.
		ActivityLogin again = follow(new Intent(app(), ActivityLogin.class));
		assertEquals(DEMO_PHONE, ((EditText) again.findViewById(R.id.phone)).getText().toString());
	}

	@Test
	public void refusedInputs() {
		ActivityLogin login = openLogin();
		click(login, R.id.login);
		awaitToast("请输入手机号码");
		type(login, R.id.phone, DEMO_PHONE);
		click(login, R.id.login);
		awaitToast("请输入密码");
		type(login, R.id.password, "654321");
		click(login, R.id.login);
		awaitToast("手机号或密码错误");
		// A wrong password keeps the login screen open and leaves the user logged out.
		assertFalse(login.isFinishing());
		assertFalse(UserManager.isLogin());

		ActivityFindPassword find = findPassword(login);
		// Appending a digit makes the code wrong while still leaving a value in the field.
		type(find, R.id.input_validcode, server.smsCode(DEMO_PHONE, 2) + "0");
		click(find, R.id.submit);
		awaitToast("验证码错误");
		assertFalse(find.isFinishing());
		// The refused reset left the password unchanged, so the original password still logs in.
		assertTrue(loginWith(DEMO_PHONE, DEMO_PASSWORD));
	}

	@Test
	public void registerLogsInAndClosesLogin() {
		ActivityLogin login = openLogin();
		click(login, R.id.register);
		ActivityRegister register = followNext();
		type(register, R.id.et_register_phone, NEW_PHONE);
		type(register, R.id.et_register_password, "abc123");
		// The confirm password is mistyped on purpose, so the first submit must be refused with
		// the mismatch toast.
		type(register, R.id.et_register_confirm_password, "abc124");
		fetchCode(register, R.id.btn_register_validcode, R.id.et_register_validcode, NEW_PHONE, 1);
		click(register, R.id.btn_register_submit);
		awaitToast("两次输入的密码不一致");
		type(register, R.id.et_register_confirm_password, "abc123");
		click(register, R.id.btn_register_submit);
		await("registered", register::isFinishing);
		// The register screen's result goes back to login, which must then finish with RESULT_OK
		// and the new phone logged in.
		returnResult(login, register);
		assertTrue(login.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		assertTrue(UserManager.isLogin());
		assertEquals(NEW_PHONE, UserManager.getUserName());
	}

	@Test
	public void findPasswordBySmsCode() {
		ActivityLogin login = openLogin();
		ActivityFindPassword find = findPassword(login);
		click(find, R.id.submit);
		await("reset", find::isFinishing);
		returnResult(login, find);
		assertTrue(login.isFinishing());
		assertTrue(UserManager.isLogin());
		// After the reset the old password is refused; findPassword had set the new one to abcdef.
		assertFalse(loginWith(DEMO_PHONE, DEMO_PASSWORD));
	}

	@Test
	public void changePassword() {
		View tab = accountTab(launchHome());
		// The tab view is taken before login(), and the same view is then used for the
		// change-password button.
		login();
		tab.findViewById(R.id.btn_change_password).performClick();
		ActivityChangePassword change = followNext();
		type(change, R.id.etChangePswOldPassword, DEMO_PASSWORD);
		type(change, R.id.etChangePswNewPassword, "abcdef");
		type(change, R.id.etChangePswConfirmPassword, "abcdef");
		click(change, R.id.btnChangePswSubmit);
		await("changed", change::isFinishing);
		assertEquals("密码已更新", toast());
		assertFalse(loginWith(DEMO_PHONE, DEMO_PASSWORD));
		assertTrue(loginWith(DEMO_PHONE, "abcdef"));
	}

	@Test
	public void logOutAndCallService() {
		ActivityHome home = launchHome();
		login();
		View tab = accountTab(home);
		TextView button = (TextView) tab.findViewById(R.id.btn_logout);
		assertEquals("退出登录", button.getText().toString());
		button.performClick();
		tapInDialog("确定");
		// Confirming the dialog must clear both the saved login and the button label.
		assertFalse(restoredLogin());
		assertEquals("登录", button.getText().toString());

		assertTrue(texts(tab).contains("客服电话 400-000-0000"));
		tab.findViewById(R.id.btn_call_cinema).performClick();
		tapInDialog("确定");
		Intent dial = nextStarted();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:4000000000", dial.getDataString()); // the manifest's 400-000-0000, digits only
	}

	@Test
	public void expiredLoginLogsOutAndOpensLogin() {
		ActivityHome home = launchHome();
		login();
		View tab = accountTab(home);
		server.expireSessions();
		tab.findViewById(R.id.btn_my_order).performClick();
		followNext(); // my orders, whose query the stand-in answers -99
		await("logged out", () -> !UserManager.isLogin());
		// The login screen that the expiry opens is the next intent started after my orders.
		assertEquals(ActivityLogin.class.getName(), nextStarted().getComponent().getClassName());

		// A request made with a context that is no Activity takes the same path.
		login();
		server.expireSessions();
		// A plain listener with the application context: the expiry must still log out and open
		// login with FLAG_ACTIVITY_NEW_TASK.
		Query$UserQuery.changePassword(app(), MD5.makeMd5(DEMO_PASSWORD), MD5.makeMd5("abcdef"), new SimpleRespondListener<Void>());
		await("logged out", () -> !UserManager.isLogin());
		Intent intent = nextStarted();
		assertEquals(ActivityLogin.class.getName(), intent.getComponent().getClassName());
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}
}
