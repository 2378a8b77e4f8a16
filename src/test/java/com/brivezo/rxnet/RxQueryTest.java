package com.brivezo.rxnet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import com.brivezo.AppTestBase;
import com.brivezo.core.UserManager;
import com.brivezo.model.City;
import com.brivezo.rxnet.query.Query$CityQuery;
import com.brivezo.rxnet.query.Query$UserQuery;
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
		await("cities", () -> !names.isEmpty());
		assertEquals("1 北京", names.get(0));
		assertEquals(4, names.size());
	}

	@Test
	public void refusedLoginShowsServerMessage() {
		Boolean[] done = {null};
		Query$UserQuery.login(app(), DEMO_PHONE, MD5.makeMd5("wrong"), interrupted -> done[0] = interrupted);
		await("login answer", () -> done[0] != null);
		assertFalse(done[0]);
		assertFalse(UserManager.isLogin());
		TextView toast = (TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
		assertEquals("手机号或密码错误", toast.getText().toString());
	}
}
