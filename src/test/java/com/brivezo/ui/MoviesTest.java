/*
 * Robolectric tests of Home's movie tab and the movie detail screen. They cover the now-showing
 * and coming-soon lists, reloading by pull-down while the server is stopped and after it restarts,
 * the rotating banner and its web page, and the detail's plot, stills strip and full-screen
 * viewer. moviePage finds a list by walking Home's fragments into the movie tab's child fragments.
 * pullDown feeds a synthetic drag to a list. Loads are waited on with await, and idleFor lets time
 * pass for the banner rotation and the viewer.
 */
package com.brivezo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.brivezo.AppTestBase;
import com.brivezo.adapter.AdapterPrivilege;
import com.brivezo.app.ActivityWebView;
import com.brivezo.huachen.model.Privilege;
import com.brivezo.huachen.R;
import com.brivezo.improver.prl.PRListView;
import com.brivezo.improver.recyclerview.HorizontalRecyclerView;
import com.brivezo.lib.vpi.CirclePageIndicator;
import com.brivezo.model.movie.Movie;
import com.brivezo.ui.fragment.FragmentComingMovie;
import com.brivezo.ui.fragment.FragmentShowingMovie;
import com.brivezo.ui.fragment.FragmentTabMovie;
import com.brivezo.widget.BannerLayout;
import com.brivezo.widget.MaskImageLayout;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.time.LocalDate;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class MoviesTest extends AppTestBase {

	@Test
	public void nowShowingListsCityMoviesAndOpensCinemas() {
		PRListView list = moviePage(launchHome(), FragmentShowingMovie.class);
		// Four movies are showing in the city.
		await("showing movies", () -> movies(list).size() == 4);
		View star = row(list, "星河远航");
		await("poster", () -> ((ImageView) list.findViewById(R.id.img_activity_ticket_movie_item_poster)).getDrawable() != null);
		// The row's text ends with the name, score, director, cast and tags, and starts with the
		// buy button's label.
		assertTrue(texts(star).endsWith("星河远航\n8.6分\n导演：林远\n主演：陈晓光/周雨/马骁\n3D\nIMAX\n优惠\n"));
		assertTrue(texts(star).startsWith("立即购票"));
		// 海底奇遇 opens in two days: sold ahead
		assertTrue(texts(row(list, "海底奇遇")).contains("预售"));
		// Clicking the row content starts the cinema list with movie 1 as EXTRA_MOVIE.
		star.findViewById(R.id.rlt_ticket_movie_item_content).performClick();
		Intent cinemas = nextStarted();
		assertEquals(ActivityCinemas.class.getName(), cinemas.getComponent().getClassName());
		assertEquals("1", ((Movie) cinemas.getSerializableExtra(ActivityCinemas.EXTRA_MOVIE)).getMovieId());
	}

	@Test
	public void pullDownReloadsShowingMoviesAfterFailure() {
		PRListView list = moviePage(launchHome(), FragmentShowingMovie.class);
		await("showing movies", () -> movies(list).size() == 4);
		// With the server stopped, the pull-down reload fails: the list empties, stops refreshing
		// and shows the pull-to-refresh hint. After a restart, one more pull brings the four
		// movies back.
		server.stop();
		pullDown(list);
		await("empty list", () -> movies(list).isEmpty() && !list.getPullProxy().isRefreshing());
		assertTrue(texts(list).contains("请您下拉刷新试试吧"));
		server.start();
		pullDown(list);
		await("showing movies again", () -> movies(list).size() == 4);
	}

	@Test
	public void comingSoonSortedByDateOpensDetail() {
		ActivityHome home = launchHome();
		for (RadioButton tab : find(home.findViewById(R.id.tab_indicator_layout), RadioButton.class))
			if ("即将上映".contentEquals(tab.getText())) tab.performClick();
		assertEquals(1, ((ViewPager) home.findViewById(R.id.movie_view_pager)).getCurrentItem());
		PRListView list = moviePage(home, FragmentComingMovie.class);
		await("coming movies", () -> movies(list).size() == 3);
		// The names come in date order. 海底奇遇's row shows its date as month.day followed by 上映, for
		// example 3.7上映 for 7 March.
		assertEquals("[海底奇遇, 远山之歌, 雪夜追踪]", movies(list).stream().map(Movie::getMovieName).collect(Collectors.toList()).toString());
		LocalDate date = LocalDate.now().plusDays(2);
		View row = row(list, "海底奇遇");
		assertTrue(texts(row).contains(date.getMonthValue() + "." + date.getDayOfMonth() + "上映"));
		assertTrue(texts(row).contains("查看介绍"));
		row.findViewById(R.id.btn_activity_ticket_movie_item).performClick();
		ActivityMovieDetail detail = followNext();
		// The row's button opens the detail of movie 4.
		assertEquals("4", detail.movie.getMovieId());
	}

	@Test
	public void bannerRotatesAndOpensActivityPage() throws IOException {
		ActivityHome home = launchHome();
		BannerLayout banner = (BannerLayout) moviePage(home, FragmentShowingMovie.class).findViewById(R.id.cyclicView);
		await("banner", () -> banner.getVisibility() == View.VISIBLE);
		ViewPager pager = (ViewPager) banner.findViewById(R.id.view_pager);
		assertEquals(2, pager.getAdapter().getCount());
		assertTrue(banner.findViewById(R.id.indicators) instanceof CirclePageIndicator);
		int first = pager.getCurrentItem();
		// After three seconds of idling, the two-page pager must be on another page.
		idleFor(3000);
		assertTrue("banner rotates", pager.getCurrentItem() != first);
		Privilege shown = ((AdapterPrivilege) pager.getAdapter()).getItem(pager.getCurrentItem());
		// The cover clicked is the ImageView whose tag is the very Privilege object shown now,
		// compared by identity.
		for (ImageView cover : find(pager, ImageView.class))
			if (cover.getTag() == shown) cover.performClick();
		ActivityWebView web = followNext();
		assertTrue(texts(web).contains(shown.getTitle()));
		WebView webView = find(web.getWindow().getDecorView(), WebView.class).get(0);
		String url = shadowOf(webView).getLastLoadedUrl();
		// The web view loads the activity page for the shown privilege's id. The page is then
		// fetched again over HTTP with OkHttp and must contain the same title.
		assertEquals("http://127.0.0.1:18080/movie/activie.jsp?activity_id=" + shown.getId(), url);
		try (Response page = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
			assertTrue(page.body().string().contains(shown.getTitle()));
		}
	}

	@Test
	public void movieDetailShowsPlotStillsAndViewer() {
		ActivityMovieDetail detail = detailFromComing("海底奇遇");
		assertTrue(texts(detail).contains("海底奇遇"));
		assertTrue(texts(detail).contains("一条小丑鱼和一只海龟的深海冒险。"));
		await("poster", () -> ((ImageView) detail.findViewById(R.id.iv_activity_movie_detail_poster)).getDrawable() != null);
		HorizontalRecyclerView strip = (HorizontalRecyclerView) detail.findViewById(R.id.rv_activity_movie_detail_gallerylist);
		// This movie has one still, and the strip must have laid out that one child before it is
		// clicked.
		await("stills", () -> strip.getAdapter().getItemCount() == 1 && strip.getChildCount() == 1);
		strip.getChildAt(0).findViewById(R.id.iv_layout_item_activity_movie_detail_photo).performClick();
		MaskImageLayout viewer = detail.maskLayout;
		assertEquals(View.VISIBLE, viewer.getVisibility());
		assertTrue(texts(viewer).contains("1/1"));
		// The first Back only hides the viewer; the second finishes the screen.
		detail.onBackPressed();
		assertEquals(View.GONE, viewer.getVisibility());
		assertFalse(detail.isFinishing());
		detail.onBackPressed();
		assertTrue(detail.isFinishing());
	}

	@Test
	public void movieWithoutPlotOrStills() {
		ActivityMovieDetail detail = detailFromComing("雪夜追踪");
		assertTrue(texts(detail).contains("暂无剧情介绍"));
		// With no stills, the gallery section is hidden.
		assertEquals(View.GONE, detail.galleryLayout.getVisibility());
	}

	@Test
	public void showtimesDetailShowsHtmlPlotAndStripFollowsViewer() {
		PRListView list = moviePage(launchHome(), FragmentShowingMovie.class);
		await("showing movies", () -> movies(list).size() == 4);
		// as the showtimes screen's title button does
		ActivityCtrl.gotoMovieDetail(list.getContext(), movies(list).get(0));
		ActivityMovieDetail detail = followNext();
		HorizontalRecyclerView strip = (HorizontalRecyclerView) detail.findViewById(R.id.rv_activity_movie_detail_gallerylist);
		await("stills", () -> strip.getChildCount() > 0);
		// The plot's two sentences come out with a line break between them.
		assertTrue(texts(detail).contains("寻找失落的家园。\n船长必须"));
		LinearLayoutManager layout = (LinearLayoutManager) strip.getLayoutManager();
		// At first the strip shows items 0 and 1 completely. After the viewer is paged to the
		// third still (counter 3/3), the strip follows so that item 2 is completely visible.
		assertEquals(1, layout.findLastCompletelyVisibleItemPosition());
		strip.getChildAt(0).findViewById(R.id.iv_layout_item_activity_movie_detail_photo).performClick();
		ViewPager viewer = find(detail.maskLayout, ViewPager.class).get(0);
		viewer.setCurrentItem(1);
		viewer.setCurrentItem(2);
		idleFor(100);
		assertTrue(texts(detail.maskLayout).contains("3/3"));
		assertEquals(2, layout.findLastCompletelyVisibleItemPosition());
	}

	private ActivityMovieDetail detailFromComing(String name) {
		ActivityHome home = launchHome();
		PRListView list = moviePage(home, FragmentComingMovie.class);
		await("coming movies", () -> movies(list).size() == 3);
		row(list, name).performClick();
		return followNext();
	}

	/**
	 * Searches Home's fragments for the movie tab, then its child fragments for an instance of the
	 * given page class, and returns that page's prlv list. Fails with the page's simple name when
	 * none is found.
	 */
	private static PRListView moviePage(ActivityHome home, Class<? extends Fragment> page) {
		for (Fragment tab : home.getSupportFragmentManager().getFragments())
			if (tab instanceof FragmentTabMovie)
				for (Fragment f : tab.getChildFragmentManager().getFragments())
					if (page.isInstance(f)) return (PRListView) f.getView().findViewById(R.id.prlv);
		throw new AssertionError("no " + page.getSimpleName());
	}

	/** Drags down from the list's middle: at the top, a rotating banner would catch the finger. */
	private static void pullDown(View list) {
		// All events share the down time t. Twenty moves, 10 ms apart, each add 30 px, so the
		// finger ends 600 px lower at t+200 and lifts at t+300. Example: a 1000 px list is dragged
		// from y 500 to 1100.
		long t = SystemClock.uptimeMillis();
		float y = list.getHeight() / 2f;
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y, 0));
		for (int i = 1; i <= 20; i++)
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 50, y += 30, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 50, y, 0));
	}
}
