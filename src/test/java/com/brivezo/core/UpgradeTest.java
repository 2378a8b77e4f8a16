package com.brivezo.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.brivezo.AppTestBase;
import com.brivezo.downloader.DownloadAction;
import com.brivezo.downloader.DownloadService;
import com.brivezo.downloader.InstallApkReceiver;
import com.brivezo.huachen.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

/** The upgrade that Home offers once a launch: the stand-in offers 1.3, the app is 1.2.0. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeTest extends AppTestBase {
	static final String APK = "/download/app-release-1.3.apk";

	/** FileProvider keeps its roots in a static cache; each test's app has its own data folder. */
	@Before
	public void forgetFileProviderRoots() throws Exception {
		Field cache = FileProvider.class.getDeclaredField("sCache");
		cache.setAccessible(true);
		((Map<?, ?>) cache.get(null)).clear();
	}

	@Test
	public void newerVersionIsDownloadedAndHandedToInstaller() throws Exception {
		launchHome();
		DownloadService service = upgradeFromDialog();
		Intent install = awaitInstaller();
		File apk = downloaded(service, install.getData());

		// the install broadcast hands the same file to the installer
		app().sendBroadcast(new Intent(DownloadAction.ACTION_INSTALL_APK).setPackage(app().getPackageName())
				.putExtra(InstallApkReceiver.EXTRA_APK_FILE_PATH, apk.getPath()));
		assertEquals(install.getData(), awaitInstaller().getData());
	}

	@Test
	public void failedDownloadNotifiesAndRetries() throws Exception {
		launchHome(); // Home's offer is on screen when it returns
		server.stop(); // the download fails
		DownloadService service = upgradeFromDialog();
		String retry = app().getString(R.string.download_failed_retry);
		await("failure notification", () -> notifications(service).length == 1 && retry.equals(
				String.valueOf(notifications(service)[0].getNotification().extras.getCharSequence(Notification.EXTRA_TEXT))));
		server.start();
		notifications(service)[0].getNotification().contentIntent.send();
		downloaded(service, awaitInstaller().getData());
	}

	/** Version parts compare as numbers: 1.10.0 is newer than the app's 1.2.0. */
	@Test
	public void twoDigitVersionPartIsNewer() {
		server.publishVersion("1.10.0");
		launchHome();
		assertTrue(dialogTexts().contains("1.3 版：选座更流畅"));
	}

	/** Taps "马上升级" on the offer and runs the service the app asked for. */
	private static DownloadService upgradeFromDialog() {
		await("upgrade offer", () -> dialogTexts().contains("1.3 版：选座更流畅"));
		tapInDialog("马上升级");
		Intent started = shadowOf(app()).getNextStartedService();
		assertEquals(DownloadService.class.getName(), started.getComponent().getClassName());
		return Robolectric.buildService(DownloadService.class, started).create().startCommand(0, 1).get();
	}

	private static Intent awaitInstaller() {
		Intent[] install = {null};
		await("installer", () -> (install[0] = nextStarted()) != null);
		assertEquals(Intent.ACTION_VIEW, install[0].getAction());
		assertEquals("application/vnd.android.package-archive", install[0].getType());
		return install[0];
	}

	private static android.service.notification.StatusBarNotification[] notifications(Context service) {
		return shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).getActiveNotifications();
	}

	private static String served() {
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < 64; i++) out.append("stand-in download " + APK + "\n");
		return out.toString();
	}

	/** The installer's content Uri names the file the stand-in served, in the app's cache folder. */
	private static File downloaded(Context service, Uri uri) throws Exception {
		assertEquals("content://com.brivezo.huachen.fileprovider/cache/" + uri.getLastPathSegment(), uri.toString());
		File apk = new File(service.getCacheDir(), uri.getLastPathSegment());
		assertEquals(served(), new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
		return apk;
	}
}
