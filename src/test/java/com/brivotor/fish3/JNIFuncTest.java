package com.brivotor.fish3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
		assertEquals("community.png;more_games.png;recommend.png", JNIFunc.list("assets/a5"));
		tmp.newFile("save.dat");
		assertEquals("save.dat", JNIFunc.list(tmp.getRoot().getPath()));
	}

	@Test
	public void createsHashesAndDeletesFiles() throws Exception {
		File file = new File(tmp.getRoot(), "data/level/1.txt");
		JNIFunc.createDirForFile(file.getPath());
		assertTrue(file.getParentFile().isDirectory());
		Files.write(file.toPath(), "abc".getBytes("UTF-8"));
		assertEquals("900150983cd24fb0d6963f7d28e17f72", JNIFunc.getFileMD5(file.getPath()));
		JNIFunc.deleteFileOnExist(file.getPath());
		assertFalse(file.exists());
		assertEquals("", JNIFunc.getFileMD5(file.getPath()));
	}

	@Test
	public void answersDeviceQueries() {
		assertTrue(JNIFunc.getNetworkState() > 0);
		String uuid = JNIFunc.getUUID(null);
		assertEquals(36, uuid.length());
		assertEquals(uuid, JNIFunc.getUUID(null));
		assertTrue(JNIFunc.getDeviceId().startsWith("android"));
	}
}
