/*
 * Drives the app's older query stack through what a screen relies on: lists and details, a server
 * refusal, an expired session, a non-JSON body and no network. Each test launches Home first,
 * hands a recording Answer to a query, then blocks in data() or failure() until either callback
 * has fired. data() turns any failure into an assertion error carrying the server's message, while
 * failure() checks the exact status and message. The expired-session case needs login() and then
 * server.expireSessions() before the request, and it drains the started intents so that the login
 * intent it checks is the one the expiry caused.
 */
package com.brivezo.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.brivezo.AppTestBase;
import com.brivezo.core.UserManager;
import com.brivezo.model.City;
import com.brivezo.model.movie.Movie;
import com.brivezo.model.movie.MovieGallery;
import com.brivezo.net.query.Query$CityQuery;
import com.brivezo.net.query.Query$MovieQuery;
import com.brivezo.net.request.MovieRequest;
import com.brivezo.net.result.HttpResult;
import com.brivezo.net.wrapper.IRespondListener;
import com.brivezo.ui.ActivityHome;
import com.brivezo.ui.ActivityLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import query.HuaChenQuery;

/** The app's query classes against the stand-in server, as the screens call them. */
@RunWith(RobolectricTestRunner.class)
public class NetQueryTest extends AppTestBase {

	/** Records what the stack hands the listener. */
	static final class Answer<T> implements IRespondListener<T> {
		/**
		 * data holds the success value and status and message the failure; either callback sets
		 * done, and status stays null on success, which data() checks.
		 */
		T data;
		Integer status;
		String message;
		boolean done;

		public void onStart() {}
		public void onFetchCache(T t) {}
		public void onSuccess(T t) { data = t; done = true; }
		public void onFailure(int s, String m, HttpResult<T> r) { status = s; message = m; done = true; }
		public void onCancel() {}

		/**
		 * Waits for either callback; if it was a failure, assertNull fails and shows the server's
		 * message in the report.
		 */
		T data(String what) {
			await(what, () -> done);
			assertNull(what + " failed: " + message, status);
			return data;
		}

		/**
		 * A success also fails this check, because status is then still null and cannot equal the
		 * boxed expected status.
		 */
		void failure(String what, int expectedStatus, String expectedMessage) {
			await(what, () -> done);
			assertEquals(what, Integer.valueOf(expectedStatus), status);
			assertEquals(what, expectedMessage, message);
		}
	}

	private static List<String> ids(List<Movie> movies) {
		List<String> out = new ArrayList<>();
		for (Movie m : movies) out.add(m.getMovieId());
		return out;
	}

	@Test
	public void cityListArrives() {
		ActivityHome home = launchHome();
		Answer<List<City>> cities = new Answer<>();
		Query$CityQuery.queryCitys(home, cities);
		List<String> names = new ArrayList<>();
		// Id, name and pinyin are joined with no separator, so city 1 becomes 1北京beijing in the
		// expected list.
		for (City c : cities.data("cities")) names.add(c.getId() + c.getCityName() + c.getPinyi());
		assertEquals("[1北京beijing, 2上海shanghai, 3广州guangzhou, 4重庆chongqing]", names.toString());
	}

	@Test
	public void moviesShowingComingDetailAndStills() {
		ActivityHome home = launchHome();
		Answer<List<Movie>> showing = new Answer<>(), coming = new Answer<>();
		Query$MovieQuery.queryMovieInCity(home, "1", showing);
		Query$MovieQuery.queryComming(home, "1", coming);
		// those with showtimes in Beijing (movie 4 sells ahead); 5 and 6 have none
		List<String> inCity = ids(showing.data("showing"));
		// The check uses containsAll rather than an exact list, because the showing list may also
		// hold movie 4, which sells ahead.
		assertTrue(inCity.toString(), inCity.containsAll(Arrays.asList("1", "2", "3")) && !inCity.contains("5") && !inCity.contains("6"));
		// the stand-in sends 6, 5, 4: 4 opens first, 5 and 6 open the same day and go by name
		assertEquals("[4, 5, 6]", ids(coming.data("coming")).toString());

		Answer<Movie> detail = new Answer<>();
		Answer<List<MovieGallery>> stills = new Answer<>();
		// The detail and stills requests are both sent before either one is awaited, so the two
		// are in flight at once.
		Query$MovieQuery.queryDetail(home, "1", detail);
		Query$MovieQuery.queryGalleries(home, "1", stills);
		Movie movie = detail.data("detail");
		assertEquals("星河远航 林远 科幻/冒险 128", movie.getMovieName() + " " + movie.getDirector() + " "
				+ movie.getMovieType() + " " + movie.getMovieLen());
		// The show date must parse to a positive epoch millisecond value that lies in the past.
		assertTrue(movie.getShowdateLong() > 0 && movie.getShowdateLong() < System.currentTimeMillis());
		List<MovieGallery> galleries = stills.data("stills");
		assertEquals(3, galleries.size());
		// Image addresses must point at the local server on port 18080.
		assertTrue(galleries.get(0).getImgBig(), galleries.get(0).getImgBig().startsWith("http://127.0.0.1:18080/img/"));
	}

	@Test
	public void serverRefusalReachesListenerAndExpiredLoginOpensLogin() {
		ActivityHome home = launchHome();
		Answer<Movie> unknown = new Answer<>();
		Query$MovieQuery.queryDetail(home, "999", unknown);
		// The refusal keeps the server's status 1 and its message text unchanged all the way to
		// onFailure.
		unknown.failure("unknown movie", 1, "影片不存在：999");

		// -99 from a screen: logged out, the login screen opened for a result, the listener not told
		login();
		server.expireSessions();
		while (nextStarted() != null) ;
		Answer<Object> cards = new Answer<>();
		HuaChenQuery.queryBindedCards(home, cards);
		await("logout", () -> !UserManager.isLogin());
		assertLogin(shadowOf(home).getNextStartedActivityForResult().intent, false);
		assertFalse(cards.done);

		// -99 where the app passes the application context (ActivityMemberCardPay): a new task, no crash
		login();
		server.expireSessions();
		// The application context has no activity to start a screen for a result, so the login
		// intent is checked with assertLogin(..., true).
		HuaChenQuery.cardPay(app(), "101", "21", "2", 29.5f, null, new Answer<>());
		await("logout", () -> !UserManager.isLogin());
		assertLogin(nextStarted(), true);
	}

	private static void assertLogin(Intent intent, boolean newTask) {
		assertEquals(ActivityLogin.class.getName(), intent.getComponent().getClassName());
		// The flag is checked both ways: a screen's context must not add FLAG_ACTIVITY_NEW_TASK,
		// and the application context must add it.
		assertEquals(newTask, (intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	@Test
	public void clientSideErrors() {
		launchHome();
		// a body that is not JSON (here the stand-in's download bytes) gives -204
		Answer<Void> illegal = new Answer<>();
		// The request goes through RequestWrapper directly rather than through a Query class, so
		// any URL can be given.
		RequestWrapper.query(app(), new MovieRequest(app(), "http://127.0.0.1:18080/download/x",
				new RequestParams().add("action", "user_Login")), illegal);
		illegal.failure("non-JSON body", -204, "返回数据不合法");

		// no network: -202 before any call goes out
		shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		Answer<List<City>> offline = new Answer<>();
		// The server keeps running here, so only the connectivity check, which now sees null
		// network info, can produce this failure.
		Query$CityQuery.queryCitys(app(), offline);
		offline.failure("offline", -202, "当前网络不可用，请检查网络连接");
	}
}
