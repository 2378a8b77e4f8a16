/*
 * Robolectric tests that start screens directly, each from an explicit Intent built by open(),
 * then check their views and the Intent each starts next. Most tests call launchHome() first, and
 * the account test also relies on the UserManager login state, which changes part-way through.
 * Lists fill in the background, so tests wait on the adapter's contents before clicking.
 */
package com.brivezo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.brivezo.AppTestBase;
import com.brivezo.app.VideoPalyerActivity;
import com.brivezo.core.UserManager;
import com.brivezo.huachen.R;
import com.brivezo.lib.payment.wxpay.WXPayEntryActivity;
import com.brivezo.model.movie.Movie;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;

import java.util.stream.Collectors;

/** Screens that nothing in the app starts, opened by their own Intent. */
@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest extends AppTestBase {

	@Test
	public void moviesListsShowingMoviesAndOpensCinemas() {
		launchHome();
		ListView list = (ListView) open(ActivityMovies.class).get().findViewById(R.id.list_movie);
		// The list fills in the background, so the test waits until exactly four showing movies
		// are in the adapter before looking for a row.
		await("showing movies", () -> movies(list).size() == 4);
		View row = row(list, "星河远航");
		assertTrue(texts(row).contains("立即购票"));
		// The click goes to the row's content layout rather than to the row itself. The chosen
		// movie reaches the cinema list as a Serializable extra under ActivityCinemas.EXTRA_MOVIE,
		// and here its id is "1".
		row.findViewById(R.id.rlt_ticket_movie_item_content).performClick();
		Intent cinemas = nextStarted();
		assertEquals(ActivityCinemas.class.getName(), cinemas.getComponent().getClassName());
		assertEquals("1", ((Movie) cinemas.getSerializableExtra(ActivityCinemas.EXTRA_MOVIE)).getMovieId());
	}

	@Test
	public void comingMoviesSortedByDateOpenDetail() {
		launchHome();
		ListView list = (ListView) open(ActivityMoviePrepares.class).get().findViewById(R.id.list_movie);
		await("coming movies", () -> movies(list).size() == 3);
		// The adapter must hold exactly these three names in this order, so any change to how the
		// screen orders coming movies breaks this line.
		assertEquals("[海底奇遇, 远山之歌, 雪夜追踪]", movies(list).stream().map(Movie::getMovieName).collect(Collectors.toList()).toString());
		// List positions count header views, so the header count is the position of the first data
		// row: with one header, the click lands on position 1, which is 海底奇遇.
		shadowOf(list).performItemClick(list.getHeaderViewsCount());
		Intent detail = nextStarted();
		assertEquals(ActivityMovieDetail.class.getName(), detail.getComponent().getClassName());
		// The detail screen is handed the movie under the literal key "extra_data", not under a
		// constant.
		assertEquals("4", ((Movie) detail.getSerializableExtra("extra_data")).getMovieId());
	}

	@Test
	public void accountAsksLoginThenLogsOut() {
		launchHome();
		Activity account = open(ActivityAccount.class).get();
		// With no user logged in, opening the account screen at once starts the login screen, and
		// the logout button reads 登录 instead.
		assertEquals(ActivityLogin.class.getName(), nextStarted().getComponent().getClassName());
		assertEquals("登录", ((TextView) account.findViewById(R.id.btn_logout)).getText().toString());
		// backing out of the login screen closes the account screen too
		shadowOf(account).receiveResult(new Intent(app(), ActivityLogin.class), Activity.RESULT_CANCELED, null);
		assertTrue(account.isFinishing());

		login();
		// A new controller is needed because the first account screen is already finishing after
		// the cancelled login.
		ActivityController<ActivityAccount> controller = open(ActivityAccount.class);
		account = controller.get();
		assertTrue(texts(account).contains("客服电话 400-000-0000"));
		account.findViewById(R.id.lay_order).performClick();
		assertEquals(ActivityOrderManager.class.getName(), nextStarted().getComponent().getClassName());
		account.findViewById(R.id.btn_logout).performClick();
		assertTrue(dialogTexts().contains("确定要退出登录吗？"));
		tapInDialog("确定");
		assertFalse(UserManager.isLogin());
		assertTrue(account.isFinishing());
	}

	@Test
	public void playerPlaysGivenUrlAndClosesWhenDone() {
		// The screen must pass the URL extra unchanged to its VideoView, and setup() alone must
		// already have called start.
		String url = "http://127.0.0.1:18080/download/trailer_1.mp4";
		Intent intent = new Intent(app(), VideoPalyerActivity.class).putExtra(VideoPalyerActivity.EXTRA_VIDEO_URI, url);
		VideoPalyerActivity player = Robolectric.buildActivity(VideoPalyerActivity.class, intent).setup().get();
		ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.video_view));
		assertEquals(url, video.getVideoURIString());
		assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
		// The shadow plays nothing, so the listeners are fired by hand with null. On prepared, the
		// screen hides lay_progress; on completion, it finishes.
		video.getOnPreparedListener().onPrepared(null);
		assertEquals(View.GONE, player.findViewById(R.id.lay_progress).getVisibility());
		video.getOnCompletionListener().onCompletion(null);
		assertTrue(player.isFinishing());
	}

	/** WeChat calls back the alias (application id).wxapi.WXPayEntryActivity; the screen reads its WXAPP_ID meta-data. */
	@Test
	public void weChatPayCallbackScreenOpens() {
		Intent intent = new Intent().setComponent(new ComponentName(app(), "com.brivezo.huachen.wxapi.WXPayEntryActivity"));
		WXPayEntryActivity screen = Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get();
		assertTrue(texts(screen).contains("正在处理支付结果"));
	}

	/**
	 * setup() runs the whole launch lifecycle, so the screen is resumed and visible. The
	 * controller is returned so a test can drive later lifecycle steps or reach the activity.
	 */
	private static <T extends Activity> ActivityController<T> open(Class<T> screen) {
		return Robolectric.buildActivity(screen, new Intent(app(), screen)).setup();
	}
}
