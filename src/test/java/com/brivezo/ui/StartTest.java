/*
 * Robolectric tests of app start on a fixed 360x640 dp screen. The loading screen asks for the two
 * permissions in ASKED with request code 8 and starts the home screen only after 1000 ms of idle
 * time. On a first run with no saved city, the home screen starts the city chooser. The tests
 * check the result of that choice through MovieApp's selected city and a home resume. Location
 * comes from Android's LocationManager, and the BeijingGeocoder shadow turns it into a city.
 */
package com.brivezo.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TabHost;
import android.widget.TextView;

import com.brivezo.AppTestBase;
import com.brivezo.StartApp;
import com.brivezo.app.MovieApp;
import com.brivezo.downloader.DownloadService;
import com.brivezo.huachen.R;
import com.brivezo.lib.map.MapLocationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** App start (issue 4): launcher, permissions, home and its tabs, the first run's city choice. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class StartTest extends AppTestBase {
	static final String[] ASKED = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

	/** The device's geocoder places any fix in Beijing. */
	@Implements(Geocoder.class)
	public static class BeijingGeocoder {
		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int max) {
			Address address = new Address(Locale.CHINA);
			address.setLocality("北京市");
			return Collections.singletonList(address);
		}
	}

	@Test
	public void launcherAsksPermissionsThenOpensHomeWithTabs() {
		// Both values are set when the application starts, before any activity is built.
		assertEquals("http://127.0.0.1:18080/cias", MovieApp.sServerCias);
		assertSame(app(), Thread.getDefaultUncaughtExceptionHandler());

		ActivityLoading loading = Robolectric.buildActivity(ActivityLoading.class).setup().get();
		PermissionsRequest asked = shadowOf(loading).getLastRequestedPermission();
		assertEquals(8, asked.requestCode);
		assertArrayEquals(ASKED, asked.requestedPermissions);
		allow(loading, asked);
		// Granting does not finish the launcher at once; it finishes only after 1000 ms of idle
		// time.
		assertFalse(loading.isFinishing());
		idleFor(1000);
		assertTrue(loading.isFinishing());

		ActivityHome home = followNext();
		TabHost tabs = home.findViewById(android.R.id.tabhost);
		assertEquals(3, tabs.getTabWidget().getTabCount());
		assertEquals("movie", tabs.getCurrentTabTag());
		assertTrue(texts(home).endsWith("影片\n影城\n我的\n"));
		assertNotNull(home.findViewById(R.id.movie_city));

		// The upgrade offer appears in the background, after the home screen opens; tapping 马上升级
		// must start DownloadService.
		await("upgrade offer", () -> dialogTexts().contains("1.3 版：选座更流畅"));
		tapInDialog("马上升级");
		assertEquals(DownloadService.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void rationaleDialogLeadsToTheRequestAndRefusedStorageStillOpensHome() {
		// With a rationale due for storage, the launcher first shows a dialog and requests nothing
		// until 确定 is tapped.
		shadowOf(app().getPackageManager()).setShouldShowRequestPermissionRationale(ASKED[1], true);
		ActivityLoading loading = Robolectric.buildActivity(ActivityLoading.class).setup().get();
		assertNull(shadowOf(loading).getLastRequestedPermission());
		tapInDialog("确定");
		PermissionsRequest asked = shadowOf(loading).getLastRequestedPermission();
		assertEquals(8, asked.requestCode);

		// 0 is PERMISSION_GRANTED and -1 is PERMISSION_DENIED, so phone state is allowed and
		// storage refused. The refusal only shows a toast, and home still opens.
		loading.onRequestPermissionsResult(8, asked.requestedPermissions, new int[] {0, -1});
		assertEquals("你拒绝了访问外部存储的权限，这将导致一定的性能损失\n", texts(ShadowToast.getLatestToast().getView()));
		idleFor(1000);
		assertTrue(followNext() instanceof ActivityHome);
	}

	@Test
	public void firstRunChoosesCityAndHomeShowsIt() {
		ActivityController<ActivityHome> home = firstRunHome();
		ActivityChooseCity choose = followNext();
		await("cities", () -> texts(choose).contains("上海"));
		// No fix exists here, so the GPS group reads 正在定位; cities follow under their letter
		// headers B, C, G and S.
		assertTrue(texts(choose).contains("GPS定位城市\n正在定位\nB\n北京\nC\n重庆\nG\n广州\nS\n上海\n"));

		tap(choose, "上海");
		assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
		assertTrue(choose.isFinishing());
		assertEquals("2", MovieApp.getSelectedCityId());
		// Pausing and resuming lets the home screen read the newly saved city before its label is
		// checked.
		home.pause().resume();
		assertEquals("上海", ((TextView) home.get().findViewById(R.id.movie_city)).getText().toString());
	}

	@Test
	@Config(shadows = BeijingGeocoder.class)
	public void locatedCityShowsInTheGpsGroup() {
		LocationManager manager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(39.91);
		fix.setLongitude(116.40);
		fix.setTime(System.currentTimeMillis());
		shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
		// Permissions are granted before launch, so the launcher can take its fix without a
		// request round-trip.
		grantPermissions();
		Robolectric.buildActivity(ActivityLoading.class).setup();
		await("the launcher's fix", MapLocationManager::isGPSLocated);
		idleFor(1000);
		// The first started screen is home; the second, started by home, is the city chooser.
		followNext();
		ActivityChooseCity choose = followNext();
		await("located city", () -> texts(choose).contains("GPS定位城市\n北京\nB\n北京\n"));
	}

	@Test
	public void backWithNoCityAsksAndExitsOnYes() {
		ActivityController<ActivityHome> home = firstRunHome();
		ActivityChooseCity choose = followNext();
		choose.onBackPressed();
		// Cancelling the exit question keeps the chooser open.
		tapInDialog("取消");
		assertFalse(choose.isFinishing());

		choose.onBackPressed();
		tapInDialog("确定");
		assertTrue(choose.isFinishing());
		Intent exit = nextStarted();
		assertEquals(ActivityHome.class.getName(), exit.getComponent().getClassName());
		// The Intent the chooser started is handed back to home as a new intent, and home then
		// finishes, so the app exits.
		home.newIntent(exit);
		assertTrue(home.get().isFinishing());
	}

	@Test
	public void accountAndCinemaTabsOpenFromHome() {
		ActivityHome home = launchHome();
		tap(home, "我的");
		assertTrue(texts(home).contains("我的账户"));
		assertFalse(texts(home).contains("正在上映"));

		tap(home, "影城");
		await("Beijing's cinemas", () -> texts(home).contains("朝阳星光影城") && texts(home).contains("海淀银幕影城"));
		// The cinema tab lists only Beijing's cinemas; 浦江影城 must not appear.
		assertFalse(texts(home).contains("浦江影城"));
	}

	/** A first run: no city saved, the user allows the permissions; returns the home screen. */
	private static ActivityController<ActivityHome> firstRunHome() {
		ActivityLoading loading = Robolectric.buildActivity(ActivityLoading.class).setup().get();
		allow(loading, shadowOf(loading).getLastRequestedPermission());
		idleFor(1000);
		// Home is built from the exact Intent the launcher started, so it gets any extras the
		// launcher put on it.
		return Robolectric.buildActivity(ActivityHome.class, nextStarted()).setup();
	}

	private static void allow(Activity activity, PermissionsRequest asked) {
		// The grant is made app-wide as well, so later permission checks agree with the result
		// delivered below.
		shadowOf(app()).grantPermissions(asked.requestedPermissions);
		// A new int array is all zeros, that is PERMISSION_GRANTED for every requested permission.
		activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
				new int[asked.requestedPermissions.length]);
	}
}
