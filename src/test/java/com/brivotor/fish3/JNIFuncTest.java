/*
 * Runs JNIFunc's file, device and browser helpers the way the native game calls them, after
 * StartTest.launch has brought the activity up. Files go in a JUnit temporary folder, and memory
 * figures are checked against what the host and the shadowed ActivityManager report.
 */
package com.brivotor.fish3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** JNIFunc as the native game calls it, once the game has started. */
@RunWith(RobolectricTestRunner.class)
public class JNIFuncTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Before
	public void launch() throws Exception {
		StartTest.launch();
	}

	@Test
	public void listsAssetsAndFolders() throws Exception {
		// A path starting with "assets/" lists the packaged assets, with names joined by ";" in
		// the order shown; any other path lists that folder on disk.
		assertEquals("community.png;more_games.png;recommend.png", JNIFunc.list("assets/a5"));
		tmp.newFile("save.dat");
		assertEquals("save.dat", JNIFunc.list(tmp.getRoot().getPath()));
	}

	@Test
	public void createsHashesAndDeletesFiles() throws Exception {
		File file = new File(tmp.getRoot(), "data/level/1.txt");
		// The missing parent folders "data/level" must be created, since the file itself is
		// written afterwards.
		JNIFunc.createDirForFile(file.getPath());
		assertTrue(file.getParentFile().isDirectory());
		Files.write(file.toPath(), "abc".getBytes("UTF-8"));
		// The expected value is the hex MD5 digest of the three bytes "abc" just written.
		assertEquals("900150983cd24fb0d6963f7d28e17f72", JNIFunc.getFileMD5(file.getPath()));
		JNIFunc.deleteFileOnExist(file.getPath());
		assertFalse(file.exists());
		// Once the file is gone, the digest comes back as the empty string rather than an error.
		assertEquals("", JNIFunc.getFileMD5(file.getPath()));
	}

	@Test
	public void answersDeviceQueries() {
		assertTrue(JNIFunc.getNetworkState() > 0);
		String uuid = JNIFunc.getUUID(null);
		// The id is 36 characters, the length of a hyphenated UUID, and a second call returns the
		// same one.
		assertEquals(36, uuid.length());
		assertEquals(uuid, JNIFunc.getUUID(null));
		assertTrue(JNIFunc.getDeviceId().startsWith("android"));
	}

	@Test
	public void reportsMemoryAboveTwoGigabytesWithoutWrapping() throws Exception {
		try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
			// The first line of /proc/meminfo gives total memory in kB; e.g. 16,000,000 kB is
			// 16,384,000,000 bytes, which the expectation caps at Integer.MAX_VALUE
			// (2,147,483,647).
			long bytes = Long.parseLong(reader.readLine().replaceAll("[^0-9]", "")) * 1024;
			assertEquals(Math.min(bytes, Integer.MAX_VALUE), JNIFunc.getTotalMemory());
		}
		Context app = RuntimeEnvironment.getApplication();
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		// 3L << 30 is 3,221,225,472 bytes, above Integer.MAX_VALUE, so the int result must be
		// capped rather than wrap to a negative number.
		info.availMem = 3L << 30;
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
		assertEquals(Integer.MAX_VALUE, JNIFunc.getAvailMemory());
	}

	@Test
	public void opensUrlInAnyBrowserWhenTheStockOneIsMissing() {
		// With checkActivities on, starting an intent that no activity resolves throws; only a
		// resolver for the plain VIEW intent is registered, so openUrl must end up starting that.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1/"));
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(view, new ResolveInfo());
		JNIFunc.openUrl("http://127.0.0.1/");
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(view.getData(), started.getData());
	}
}
