package com.brivezo;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.brivezo.core.BrivezoUpgradeManager;
import com.brivezo.core.Preferences;
import com.brivezo.core.UserManager;
import com.brivezo.core.UserPreferences;
import com.brivezo.lib.map.MapLocationManager;
import com.brivezo.model.Area;
import com.brivezo.model.movie.Movie;
import com.brivezo.net.query.Query$UserQuery;
import com.brivezo.ui.ActivityHome;
import com.brivezo.ui.ActivityLoading;
import com.brivezo.util.MD5;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewGroup;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

/**
 * Drives the app as its host does: the stand-in server on the manifest's port, the launcher
 * activity, and each activity the app starts, built from the Intent the app sent.
 */
public abstract class AppTestBase {
	public static final String DEMO_PHONE = "13800138000", DEMO_PASSWORD = "123456";

	public static final String[] PERMISSIONS = {
			Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

	protected static StandInServer server;

	/** Each test meets a fresh server and an app with nothing saved or located, as after a new install. */
	@Before
	public void freshServerAndApp() throws Exception {
		server = new StandInServer(18080);
		server.start();
		// The app keeps its preferences and user in statics, which outlive one test's application.
		for (Class<?> holder : new Class<?>[] {Preferences.class, UserPreferences.class}) {
			for (Field field : holder.getDeclaredFields()) {
				if (Modifier.isStatic(field.getModifiers()) && SharedPreferences.class.isAssignableFrom(field.getType())) {
					field.setAccessible(true);
					SharedPreferences preferences = (SharedPreferences) field.get(null);
					if (preferences != null) preferences.edit().clear().commit();
				}
			}
		}
		UserManager.sUser = null;
		// Each test is a new launch: Home asks for the app's version once a launch.
		BrivezoUpgradeManager.hadQueryVersion = false;
		// Alipay's stand-in answers unpaid unless a test says otherwise.
		PayTask.setAnswerPaid(false);
		// The location manager keeps its instance and fix in statics too.
		for (String name : new String[] {"sInstance", "sLocated", "sLocating", "sCityName"}) {
			Field field = MapLocationManager.class.getDeclaredField(name);
			field.setAccessible(true);
			field.set(null, field.getType() == boolean.class ? (Object) false : null);
		}
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Launches the app with a city already chosen and returns the home screen it opens. */
	protected static ActivityHome launchHome(String cityId, String cityName) {
		Preferences.saveSelectedArea(new Area().setCityId(cityId).setCityName(cityName));
		grantPermissions();
		Robolectric.buildActivity(ActivityLoading.class).setup();
		idleFor(1100);
		ActivityHome home = followNext();
		// Home's upgrade offer comes first, so it never covers a dialog that the test awaits.
		await("version checked", () -> BrivezoUpgradeManager.hadQueryVersion);
		return home;
	}

	/** Launches the app in Beijing, the stand-in's city 1. */
	protected static ActivityHome launchHome() {
		return launchHome("1", "北京");
	}

	/** Logs the stand-in's demo user in through the app's own login query. */
	protected static void login() {
		final boolean[] done = {false};
		Query$UserQuery.login(app(), DEMO_PHONE, MD5.makeMd5(DEMO_PASSWORD), new UserManager.IOnLoginListener() {
			@Override
			public void onLoginFinished(boolean interrupted) {
				done[0] = true;
			}
		});
		await("login", () -> done[0]);
		assertTrue("demo user logged in", UserManager.isLogin());
	}

	protected static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Grants what a user tapping "allow" grants. */
	protected static void grantPermissions() {
		shadowOf(app()).grantPermissions(PERMISSIONS);
	}

	/** Runs the main looper's due work and lets the server's answers arrive until the check holds. */
	protected static void await(String what, java.util.function.BooleanSupplier check) {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (check.getAsBoolean()) return;
			if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	protected static void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** The next Intent the app started an activity with, or null; the system's permission screen is not one. */
	protected static Intent nextStarted() {
		Intent intent = shadowOf(app()).getNextStartedActivity();
		while (intent != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
			intent = shadowOf(app()).getNextStartedActivity();
		}
		return intent;
	}

	/** Builds and shows the activity the app asked for last. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T follow(Intent intent) {
		assertNotNull("the app started no activity", intent);
		try {
			Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(cls, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	protected static <T extends Activity> T followNext() {
		return follow(nextStarted());
	}

	/** Hands a finished child's result back to the activity that started it for a result. */
	protected static void returnResult(Activity parent, Activity child) {
		ShadowActivity shadowChild = shadowOf(child);
		ShadowActivity.IntentForResult started = shadowOf(parent).getNextStartedActivityForResult();
		assertNotNull("the parent started nothing for a result", started);
		shadowOf(parent).receiveResult(started.intent, shadowChild.getResultCode(), shadowChild.getResultIntent());
	}

	/** The text of every shown TextView (and so Button) under the view. */
	protected static String texts(View view) {
		StringBuilder out = new StringBuilder();
		collect(view, out);
		return out.toString();
	}

	protected static String texts(Activity activity) {
		return texts(activity.getWindow().getDecorView());
	}

	protected static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** The shown TextView under the root whose text is this text, or null. */
	protected static TextView find(View root, String text) {
		if (root.getVisibility() != View.VISIBLE) return null;
		if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			TextView found = find(((ViewGroup) root).getChildAt(i), text);
			if (found != null) return found;
		}
		return null;
	}

	/** Every view of this type under the view, itself included. */
	protected static <T> List<T> find(View view, Class<T> type) {
		List<T> out = new ArrayList<>();
		if (type.isInstance(view)) out.add(type.cast(view));
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
			out.addAll(find(((ViewGroup) view).getChildAt(i), type));
		return out;
	}

	/**
	 * Taps the shown text as a finger does: the nearest clickable view holding it clicks, or, in a list,
	 * the list's item click of its row; then runs the main looper's due work.
	 */
	protected static void tap(View root, String text) {
		View view = find(root, text);
		assertNotNull("no " + text + " shown in:\n" + texts(root), view);
		while (!view.isClickable() && !(view.getParent() instanceof AdapterView)) {
			if (!(view.getParent() instanceof View)) fail("nothing clickable holds " + text);
			view = (View) view.getParent();
		}
		if (view.isClickable()) {
			view.performClick();
		} else {
			AdapterView<?> list = (AdapterView<?>) view.getParent();
			int position = list.getPositionForView(view);
			list.performItemClick(view, position, list.getItemIdAtPosition(position));
		}
		idleFor(0);
	}

	protected static void tap(Activity activity, String text) {
		tap(activity.getWindow().getDecorView(), text);
	}

	/** Taps the text in the latest dialog, which must be showing. */
	protected static void tapInDialog(String text) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue("no dialog shows", dialog != null && dialog.isShowing());
		tap(dialog.getWindow().getDecorView(), text);
	}

	/** The text of the latest dialog while it shows, else "". */
	protected static String dialogTexts() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog != null && dialog.isShowing() ? texts(dialog.getWindow().getDecorView()) : "";
	}

	/** The latest toast's message (the app's toasts carry their own view), or "". */
	protected static String toast() {
		Toast toast = ShadowToast.getLatestToast();
		return toast == null ? "" : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
	}

	/** The row the list's adapter makes for the first item whose row shows this text. */
	protected static View row(ListView list, String text) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (find(row, text) != null) return row;
		}
		throw new AssertionError("no row shows " + text);
	}

	/** The movies in the list's adapter, in its order. */
	protected static List<Movie> movies(ListView list) {
		List<Movie> out = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (list.getAdapter().getItem(i) instanceof Movie) out.add((Movie) list.getAdapter().getItem(i));
		return out;
	}

	private static void collect(View view, StringBuilder out) {
		if (view.getVisibility() != View.VISIBLE) return;
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			if (text != null && text.length() > 0) out.append(text).append('\n');
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
		}
	}

	/**
	 * Robolectric's own TabHost shadows hang the tab indicators on the TabHost, not its TabWidget:
	 * every test runs the real ones (robolectric.properties names these two).
	 */
	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}
}
