/*
 * Robolectric tests of the cinema screens: the Home cinema tab's list sorted by distance from a
 * GPS fix, a cinema's detail, map and movies, the cinemas showing a movie, picking a cinema for
 * card binding, and a movie's showtimes. The static helpers build on one another. launchAt sets
 * the fix through the shadowed LocationManager before Home starts. cinemaTab and detail() then
 * walk the UI by tapping visible texts, and each step waits with await until the screen has
 * loaded. The data comes from the inherited server object, which one test seeds with an extra
 * showing.
 */
package com.brivezo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.brivezo.AppTestBase;
import com.brivezo.app.MovieApp;
import com.brivezo.huachen.R;
import com.brivezo.lib.map.MapLocationManager;
import com.brivezo.model.Cinema;
import com.brivezo.model.data.ChooseSeatExtra;
import com.brivezo.model.movie.Movie;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CinemasTest extends AppTestBase {

	/** Launches the app in the city with the device's fix (WGS-84, as the system service gives it). */
	private static ActivityHome launchAt(String cityId, String cityName, double lat, double lon) {
		// The fix goes in as the GPS provider's last known location, stamped with the current
		// time. The provider and the location are both set before launchHome, so they are in place
		// when Home starts.
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(lat);
		fix.setLongitude(lon);
		fix.setTime(System.currentTimeMillis());
		LocationManager manager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
		ActivityHome home = launchHome(cityId, cityName);
		// Returns only once MapLocationManager reports a GPS fix, so any cinema list the caller
		// opens next loads after the fix.
		await("fix", MapLocationManager::isGPSLocated);
		return home;
	}

	/** Beijing with the fix at the Haidian cinema (102); the Chaoyang one (101) is about 14 km off. */
	private static ActivityHome launchInHaidian() {
		return launchAt("1", "北京", 39.9834, 116.3158);
	}

	/** Home's cinema tab with the list loaded. */
	private static void cinemaTab(ActivityHome home, String cinemaName) {
		// Selects the tab by its label text, then polls until the given cinema name shows.
		tap(home, "影城");
		await("cinemas", () -> texts(home).contains(cinemaName));
	}

	/** The detail of the Chaoyang cinema, opened from the cinema tab of a device with no fix. */
	private static ActivityCinemaDetail detail() {
		ActivityHome home = launchHome();
		cinemaTab(home, "朝阳星光影城");
		// Without a fix the rows carry no distance, so no text on Home contains km.
		assertFalse("no fix, no distances", texts(home).contains("km"));
		tap(home, "朝阳星光影城");
		return followNext();
	}

	@Test
	public void cinemasOfTheCityNearestFirstWithDistance() {
		ActivityHome home = launchInHaidian();
		cinemaTab(home, "朝阳星光影城");
		String shown = texts(home);
		// (?s) lets .* span lines. The pattern fixes the order: Haidian first with a distance
		// under 1 km (0\.\d), then Chaoyang at 10.0 to 19.9 km (1\d\.\d), then the switch-city
		// link.
		assertTrue(shown, shown.matches("(?s).*海淀银幕影城\n北京市海淀区中关村大街 66 号\n0\\.\\dkm\n"
				+ "朝阳星光影城\n北京市朝阳区光华路 18 号 5 层\n1\\d\\.\\dkm\n找不到影院？切换城市\n.*"));
		// The row is taken as the name view's grandparent, and the await passes once any ImageView
		// inside it has a drawable.
		View row = (View) find(home.getWindow().getDecorView(), "海淀银幕影城").getParent().getParent();
		await("the row's image", () -> find(row, ImageView.class).stream().anyMatch(image -> image.getDrawable() != null));
		tap(home, "找不到影院？切换城市");
		assertEquals(ActivityChooseCity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void cinemaWithoutCoordinatesSortsLast() {
		// Guangzhou: 302 has coordinates, 301 has none.
		ActivityHome home = launchAt("3", "广州", 23.12, 113.32);
		cinemaTab(home, "珠江影城");
		// The cinema with coordinates comes first with its km line; the one without has no
		// distance line and sits directly above the switch-city link.
		assertTrue(texts(home), texts(home).matches("(?s).*花城影城\n[^\n]+\n\\d+\\.\\dkm\n珠江影城\n[^\n]+\n找不到影院.*"));
	}

	@Test
	public void cinemaDetail() {
		ActivityCinemaDetail detail = detail();
		// Detail text order: name, address, the map link, the movies link, then the description.
		assertTrue(texts(detail), texts(detail).contains("朝阳星光影城\n北京市朝阳区光华路 18 号 5 层\n查看地图\n上映影片\n七个影厅，含一个巨幕厅，停车方便。\n"));
		tap(detail, "查看地图");
		assertEquals(ActivityCinemaMap.class.getName(), nextStarted().getComponent().getClassName());
		tap(detail, "上映影片");
		assertEquals(ActivityCinemaMovie.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void cinemaMapMarkerCallAndNavigate() throws Exception {
		ActivityCinemaDetail detail = detail();
		tap(detail, "查看地图");
		ActivityCinemaMap map = followNext();
		assertTrue(texts(map), texts(map).contains("朝阳星光影城\n北京市朝阳区光华路 18 号 5 层\n"));
		// The map's private markers list is read by reflection to get the single marker, and the
		// marker's private position field is read the same way.
		Field markers = BaiduMap.class.getDeclaredField("markers");
		markers.setAccessible(true);
		List<?> shown = (List<?>) markers.get(((MapView) map.findViewById(R.id.map)).getMap());
		assertEquals(1, shown.size());
		Field position = shown.get(0).getClass().getDeclaredField("position");
		position.setAccessible(true);
		LatLng at = (LatLng) position.get(shown.get(0));
		// The marker sits at these coordinates to within 1e-9 degrees, and the geo: link checked
		// below starts with the same pair.
		assertEquals(39.914891, at.latitude, 1e-9);
		assertEquals(116.457012, at.longitude, 1e-9);

		tap(map, "拨打影城电话");
		assertNull("a dialog asks first", nextStarted());
		// Only confirming the dialog starts the ACTION_DIAL intent, with the cinema's number as a
		// tel: URI.
		tapInDialog("确定");
		Intent dial = nextStarted();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:010-60000101", dial.getDataString());

		// A map app that takes geo: links is installed.
		ComponentName maps = new ComponentName("maps", "maps.Navigate");
		IntentFilter geo = new IntentFilter(Intent.ACTION_VIEW);
		geo.addCategory(Intent.CATEGORY_DEFAULT);
		geo.addDataScheme("geo");
		// Registers an activity with a VIEW/DEFAULT filter for the geo scheme in the shadow
		// package manager, so the navigate intent has an activity that resolves it.
		shadowOf(app().getPackageManager()).addActivityIfNotPresent(maps);
		shadowOf(app().getPackageManager()).addIntentFilterForActivity(maps, geo);
		tap(map, "导航到影城");
		Intent navigate = nextStarted();
		assertEquals(Intent.ACTION_VIEW, navigate.getAction());
		assertTrue(navigate.getDataString(), navigate.getDataString().startsWith("geo:39.914891,116.457012"));
	}

	@Test
	public void moviesInCinemaOpenShowtimes() {
		ActivityCinemaDetail detail = detail();
		tap(detail, "上映影片");
		ActivityCinemaMovie movies = followNext();
		await("movies", () -> texts(movies).contains("小城旧事"));
		// The cinema name appears twice: first at the top, then again above its address. 星河远航 is
		// listed before 小城旧事.
		assertTrue(texts(movies), texts(movies).matches("(?s)朝阳星光影城\n.*朝阳星光影城\n北京市朝阳区光华路 18 号 5 层\n.*星河远航.*小城旧事.*"));
		tap(movies, "星河远航");
		assertPlansOpened(nextStarted(), "星河远航", "朝阳星光影城");
	}

	/**
	 * Checks that the intent targets the showtimes screen and carries the movie under "extra_data"
	 * and the cinema under EXTRA_CINEMA, each compared by name.
	 */
	private static void assertPlansOpened(Intent intent, String movie, String cinema) {
		assertEquals(ActivityMoviePlans.class.getName(), intent.getComponent().getClassName());
		assertEquals(movie, ((Movie) intent.getSerializableExtra("extra_data")).getMovieName());
		assertEquals(cinema, ((Cinema) intent.getSerializableExtra(ActivityMoviePlans.EXTRA_CINEMA)).getCinemaName());
	}

	/** The cinemas showing 小城旧事 (101 and 102), opened from the movie tab. */
	private static ActivityCinemas cinemasShowingMovie(ActivityHome home) {
		// Waits for the movie tab to list the movie before tapping it, then for the opened list to
		// show a cinema.
		await("movies", () -> texts(home).contains("小城旧事"));
		tap(home, "小城旧事");
		ActivityCinemas cinemas = followNext();
		await("cinemas", () -> texts(cinemas).contains("朝阳星光影城"));
		return cinemas;
	}

	@Test
	public void cinemasShowingMovieNearestFirst() {
		ActivityCinemas cinemas = cinemasShowingMovie(launchInHaidian());
		String shown = texts(cinemas);
		// Haidian, under 1 km away, is listed before Chaoyang, and distances are shown because the
		// device has a fix.
		assertTrue(shown, shown.indexOf("海淀银幕影城") < shown.indexOf("朝阳星光影城") && shown.contains("km"));
		tap(cinemas, "海淀银幕影城");
		assertPlansOpened(nextStarted(), "小城旧事", "海淀银幕影城");
	}

	@Test
	public void chooseCinemaForCardBinding() {
		launchHome();
		login();
		// A static app flag, set before the bind screen is built and not reset in this test.
		MovieApp.sNeedCinemaWhenBindMembercard = true;
		ActivityMemberCardBind bind = Robolectric.buildActivity(ActivityMemberCardBind.class).setup().get();
		bind.findViewById(R.id.cinema).performClick();
		ActivityCinemas cinemas = followNext();
		await("cinemas", () -> texts(cinemas).contains("海淀银幕影城"));
		tap(cinemas, "海淀银幕影城");
		// Tapping a cinema here finishes the list rather than opening showtimes. After
		// returnResult, the bind screen's cinema button must show the chosen name.
		assertTrue(cinemas.isFinishing());
		returnResult(bind, cinemas);
		assertEquals("海淀银幕影城", ((Button) bind.findViewById(R.id.cinema)).getText().toString());
	}

	@Test
	public void showtimesByDateWithoutImminentOnesAndLoginGated() {
		// A showing about to start (in 3 minutes) is not offered.
		server.addShowing("101", "2", "2", LocalDateTime.now().plusMinutes(3), "日语");
		// The showing added just above starts three minutes from now in Japanese (日语). The
		// assertFalse below checks that it is left out.
		ActivityCinemas cinemas = cinemasShowingMovie(launchHome());
		tap(cinemas, "朝阳星光影城");
		ActivityMoviePlans plans = followNext();
		// Waits for tomorrow's 11:20 row and for the 正在查询 text to go, so the plans of both dates
		// are in before the texts are read.
		await("plans of both shown dates", () -> texts(plans).contains("明天  11:20\n") && !texts(plans).contains("正在查询"));

		LocalDate today = LocalDate.now();
		DateTimeFormatter md = DateTimeFormatter.ofPattern("M月d日");
		String tabs = texts(plans.findViewById(R.id.tab_plans));
		// Each tab reads as a day label plus an M月d日 date. The last three must be tomorrow, the
		// day after, and a third day with no label. A today tab is accepted only in first place.
		// Example: on 5 March, tomorrow's tab reads 明天 3月6日.
		assertTrue(tabs, tabs.endsWith("明天 " + md.format(today.plusDays(1)) + "\n后天 " + md.format(today.plusDays(2))
				+ "\n" + md.format(today.plusDays(3)) + "\n") && (tabs.split("\n").length == 3 || tabs.startsWith("今天 " + md.format(today))));
		String shown = texts(plans);
		assertTrue(shown, shown.contains("朝阳星光影城\n") && shown.contains("明天  11:20\n2号厅  2D  国语  35元\n"));
		assertFalse(shown, shown.contains("日语"));

		tap(plans, "明天 " + md.format(today.plusDays(1)));
		// While logged out, tapping the showtime opens login; after login() the same tap opens
		// seat choice.
		tap(plans, "明天  11:20");
		assertEquals(ActivityLogin.class.getName(), nextStarted().getComponent().getClassName());
		login();
		tap(plans, "明天  11:20");
		Intent seat = nextStarted();
		assertEquals(ActivityChooseSeat.class.getName(), seat.getComponent().getClassName());
		ChooseSeatExtra extra = seat.getParcelableExtra("extra_data");
		assertEquals("小城旧事", extra.getMovieName());
		// The plan time in the seat extra is the epoch millis of tomorrow at 11:20 in the default
		// time zone.
		assertEquals(today.plusDays(1).atTime(11, 20).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(), extra.getPlanTimeLong());
	}
}
