package com.brivezo.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.brivezo.AppTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestBase {

	@Test
	public void launcherOpensHomeThenChooseCity() {
		grantPermissions();
		ActivityLoading loading = Robolectric.buildActivity(ActivityLoading.class).setup().get();
		idleFor(1100);
		Activity home = followNext();
		assertTrue(home instanceof ActivityHome);
		Activity city = followNext();
		assertTrue(city instanceof ActivityChooseCity);
		await("cities", () -> texts(city).contains("北京"));
		System.out.println(texts(city));
	}

	@Test
	public void homeWithCityAndLogin() {
		ActivityHome home = launchHome();
		login();
		System.out.println(texts(home));
	}
}
