/*
 * Checks that a boot broadcast starts BindAoeService, and that the started service asks to be
 * restarted when killed and brings the push SDK up.
 */
package com.brivotor.fish3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindAoeServiceTest {

	@Test
	public void bootRestartsPushService() {
		Application app = RuntimeEnvironment.getApplication();
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		// The broadcast is delivered on the main looper, so idling is needed before any receiver
		// can start the service.
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(BindAoeService.class.getName(), started.getComponent().getClassName());

		// onStartCommand is called directly with the started intent; START_STICKY asks Android to
		// recreate the service after it is killed.
		int mode = Robolectric.buildService(BindAoeService.class, started).create().get().onStartCommand(started, 0, 1);
		assertEquals(Service.START_STICKY, mode);
		// The same log line StartTest checks, written after the push SDK has started.
		assertTrue(StartTest.logged("feedingFish", "onInit result-->0 token="));
	}
}
