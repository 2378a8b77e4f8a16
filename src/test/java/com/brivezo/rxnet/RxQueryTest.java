/*
 * Calls the rxnet stack against the test server: the city query through both its query class and
 * the generic client, a code request whose reply handling throws, and a refused login.
 * HttpExecutor.init() is called before each test, ahead of any query. Each callback writes into a
 * local list or a one-element array, and await polls that value until the answer lands.
 */
package com.brivezo.rxnet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import com.brivezo.AppTestBase;
import com.brivezo.app.MovieApp;
import com.brivezo.core.UserManager;
import com.brivezo.model.City;
import com.brivezo.rxnet.entity.HttpResult;
import com.brivezo.rxnet.query.BaseHttpRequest;
import com.brivezo.rxnet.query.CIASRequest;
import com.brivezo.rxnet.query.KokoHttpClient;
import com.brivezo.rxnet.query.Query$CityQuery;
import com.brivezo.rxnet.query.Query$UserQuery;
import com.brivezo.rxnet.query.Query$ValidcodeQuery;
import com.brivezo.rxnet.subscriber.SimpleHttpResponseListener;
import com.brivezo.util.MD5;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The other network stack (rxnet), called as a caller would, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class RxQueryTest extends AppTestBase {

	@Before
	public void initClient() {
		HttpExecutor.init();
	}

	@Test
	public void cityListReachesTheServer() {
		List<String> names = new ArrayList<>();
		Query$CityQuery.queryCitys(app(), new SimpleHttpResponseListener<List<City>>() {
			@Override
			public void onSuccess(List<City> cities) {
				for (City city : cities) names.add(city.getId() + " " + city.getCityName());
			}
		});
		// The wait ends at the first item, but onSuccess adds all the cities in a single call, so
		// the size can be checked right after.
		await("cities", () -> !names.isEmpty());
		assertEquals("1 北京", names.get(0));
		assertEquals(4, names.size());

		// The business client's list items come as the element class asked for.
		BaseHttpRequest request = new CIASRequest(MovieApp.sServerCias);
		request.addParam("action", "getcitysofcinemas").addParam("method", "getcitysofcinemas").addParam("uid", MovieApp.sServerUid);
		List<String> clientNames = new ArrayList<>();
		KokoHttpClient.fromJsonArray(request, new SimpleHttpResponseListener<List<City>>() {
			@Override
			public void onSuccess(List<City> cities) {
				for (City city : cities) clientNames.add(city.getId() + " " + city.getCityName());
			}
		}, City.class);
		await("the client's cities", () -> !clientNames.isEmpty());
		// Both paths must give the same ids and names in the same order.
		assertEquals(names, clientNames);
	}

	/** The caller hears back even when handling the reply throws (here, reading it as Void). */
	@Test
	public void codeRequestAnswersItsCaller() {
		// The one-element array lets the anonymous listener store a result, and null means no
		// answer yet.
		Integer[] code = {null};
		Query$ValidcodeQuery.registerValidcode(app(), "13900000000", new SimpleHttpResponseListener<Void>() {
			@Override
			public void onSuccess(Void result) {
				code[0] = 0;
			}

			@Override
			public void onFailure(int errCode, String errMsg, HttpResult result) {
				code[0] = errCode;
			}
		});
		// Either callback counts here; the test then checks that the server recorded a type-1 code
		// for the number.
		await("an answer", () -> code[0] != null);
		assertNotNull(server.smsCode("13900000000", 1));
	}

	@Test
	public void refusedLoginShowsServerMessage() {
		Boolean[] done = {null};
		// The callback's boolean is stored as given, and the assertion below expects false for the
		// refused login.
		Query$UserQuery.login(app(), DEMO_PHONE, MD5.makeMd5("wrong"), interrupted -> done[0] = interrupted);
		await("login answer", () -> done[0] != null);
		assertFalse(done[0]);
		assertFalse(UserManager.isLogin());
		// The toast's text is read from the TextView with id android.R.id.message inside its view.
		TextView toast = (TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
		assertEquals("手机号或密码错误", toast.getText().toString());
	}
}
