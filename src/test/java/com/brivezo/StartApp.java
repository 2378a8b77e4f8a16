package com.brivezo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivezo.ui.ActivityLoading;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README "Start", mvn -B test -Pstart): the app in its host, Robolectric, from the
 * launcher against the stand-in server (started by AppTestBase on the manifest's port, 18080). It
 * follows each activity the app starts, answers "allow" to each permission request, prints each
 * screen's text and writes its picture to target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTestBase {

	@Test
	public void start() throws Exception {
		File dir = new File(System.getProperty("screens", "target/screens"));
		dir.mkdirs();
		ActivityController<? extends Activity> shown = Robolectric.buildActivity(ActivityLoading.class,
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
		for (int n = 1; shown != null; n++) {
			Activity activity = shown.get();
			settle(activity);
			String name = String.format("%02d-%s", n, activity.getClass().getSimpleName());
			System.out.println("=== " + name + "\n" + shown(activity));
			View decor = activity.getWindow().getDecorView();
			Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
			decor.draw(new Canvas(bitmap));
			try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
			if (asked != null) {
				System.out.println("allow: " + String.join(", ", asked.requestedPermissions));
				shadowOf(app()).grantPermissions(asked.requestedPermissions);
				activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
						new int[asked.requestedPermissions.length]);
			}
			idleFor(1000);
			Intent next = nextStarted();
			if (next != null) {
				if (!activity.isFinishing()) shown.pause().stop();
				shown = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
						.asSubclass(Activity.class), next).setup();
			} else {
				shown = null;
			}
		}
	}

	/** The text on screen: shown views that lie inside the window. */
	private static String shown(Activity activity) {
		StringBuilder out = new StringBuilder();
		collect(activity.getWindow().getDecorView(), out);
		return out.toString();
	}

	private static void collect(View view, StringBuilder out) {
		if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) return;
		if (view instanceof TextView && ((TextView) view).length() > 0) out.append(((TextView) view).getText()).append('\n');
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
		}
	}

	/** Idles the main looper until the screen's text has not changed for a second (server answers). */
	private static void settle(Activity activity) throws InterruptedException {
		String last = null;
		long stable = System.currentTimeMillis(), end = stable + 15000;
		while (System.currentTimeMillis() < end && System.currentTimeMillis() - stable < 1000) {
			idleFor(100);
			String now = shown(activity);
			if (!now.equals(last)) {
				last = now;
				stable = System.currentTimeMillis();
			}
			Thread.sleep(50);
		}
	}
}
