/*
 * Launches the game activity as Android does, with A5Server answering on the community address,
 * and checks what start-up, key handling and teardown leave behind. launch and logged are shared
 * with the other test classes, which call launch before each test. Checks go through Robolectric's
 * recorded logs and toasts.
 */
package com.brivotor.fish3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;

import com.brivotor.fish3_youtui.R;
import com.brivotor.server.A5Server;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The game started as Android starts it, with the server stand-in running; the README's start command runs it. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/** Starts the server stand-in (once) and launches the game's activity. */
	public static ActivityController<FeedingFish3_cocos2dx> launch() throws Exception {
		// The port comes from the a5_sns_url resource; A5Server.start ignores a port already
		// bound, so every test can call launch.
		A5Server.start(RuntimeEnvironment.getApplication().getString(R.string.a5_sns_url));
		// setup() drives the activity through create, start and resume.
		ActivityController<FeedingFish3_cocos2dx> controller = Robolectric.buildActivity(FeedingFish3_cocos2dx.class).setup();
		// Runs what start-up posted to the main looper, such as toasts and SDK callbacks.
		shadowOf(Looper.getMainLooper()).idle();
		return controller;
	}

	/**
	 * True when any message logged under tag starts with start.
	 */
	static boolean logged(String tag, String start) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.startsWith(start)) return true;
		}
		return false;
	}

	@Test
	public void startsPushesKeysAndStops() throws Exception {
		ActivityController<FeedingFish3_cocos2dx> controller = launch();
		FeedingFish3_cocos2dx activity = controller.get();

		// The push SDK starts only after A5LibCpp.onCreate went through (native init answered true).
		assertTrue(logged("feedingFish", "onInit result-->0 token="));
		// Start-up shows this toast; its text is checked exactly.
		assertTrue(ShadowToast.showedToast("feedingFish post:01"));
		// A push payload's bytes are shown as a toast after the "feedingFish消息:" prefix.
		activity.cb.onNotifyData(0, "新鱼种".getBytes());
		assertEquals("feedingFish消息:新鱼种", ShadowToast.getTextOfLatestToast());

		// Volume keys are not consumed, so the system still handles them; the back key is consumed
		// on both down and up.
		assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, null));
		assertFalse(activity.onKeyUp(KeyEvent.KEYCODE_VOLUME_DOWN, null));
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, null));
		assertTrue(activity.onKeyUp(KeyEvent.KEYCODE_BACK, null));

		controller.pause().resume().pause().stop().destroy();
		assertTrue(activity.isDestroyed());
		// With default qualifiers the pay type leads to TencentPay, and its "destroyed" log shows
		// that destroy reached the pay provider.
		assertTrue(logged("TencentUnipayAPI", "destroyed"));
	}
}
