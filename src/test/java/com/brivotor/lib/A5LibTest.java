/*
 * Runs A5Lib's pay, about, help and menu calls through A5LibCpp on a launched activity. Each pay
 * test picks a provider through mcc/mnc resource qualifiers and pays twice, first unpaid, then
 * with that provider's billing class set to paid. The other tests check values read from the app's
 * resources and the intents the menu actions start.
 */
package com.brivotor.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;

import com.brivotor.fish3.FeedingFish3_cocos2dx;
import com.brivotor.fish3.StartTest;
import com.brivotor.fish3_youtui.R;
import com.brivotor.lib.cpp.A5LibCpp;
import com.brivotor.lib.util.CommUtils;
import com.tencent.unipay.offline.TencentUnipayAPI;

import java.util.function.Consumer;

import mm.purchasesdk.Purchase;
import mm.sms.purchasesdk.SMSPurchase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowResources;
import org.robolectric.util.reflector.ForType;
import org.robolectric.shadows.ShadowToast;

/** A5Lib through A5LibCpp, as the native game calls it from the launched activity. */
@RunWith(RobolectricTestRunner.class)
public class A5LibTest {

	/** Pays twice through the SIM's provider: unpaid, then paid by the billing stand-in. */
	private static void payUnpaidThenPaid(Consumer<Boolean> setPaid) throws Exception {
		// pay(0) runs with the billing class still unpaid, so the latest toast reports failure.
		StartTest.launch();
		A5LibCpp.pay(0);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("购买失败", ShadowToast.getTextOfLatestToast());
		// The paid flag is static, so finally resets it and later tests start unpaid again.
		setPaid.accept(true);
		try {
			A5LibCpp.pay(1);
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
		} finally {
			setPaid.accept(false);
		}
	}

	@Test
	public void paysThroughTencentByDefault() throws Exception {
		// No qualifiers means the pay-types array gives none of "mm", "mmw" or "cu", so A5Lib
		// falls back to TencentPay.
		payUnpaidThenPaid(TencentUnipayAPI::setPaid);
	}

	/**
	 * Robolectric 4.18.1 casts the configured mnc to a short, so mnc00 (0xFFFF) never matches
	 * values-mcc460-mnc00; this gives that folder's pay type as an MM SIM gets it on a device.
	 */
	@Implements(Resources.class)
	public static class MmSimResources extends ShadowResources {
		@RealObject
		private Resources real;

		@Implementation
		protected String[] getStringArray(int id) {
			// Only the pay-types array is overridden; every other id goes to the real Resources
			// method.
			return id == R.array.a5_app_info_pay_types ? new String[] {"mm"} : reflector(Direct.class, real).getStringArray(id);
		}
	}

	@ForType(Resources.class)
	interface Direct {
		@org.robolectric.util.reflector.Direct
		String[] getStringArray(int id);
	}

	/**
	 * With the shadow installed the array yields "mm", so A5Lib picks MmPay and the Purchase class
	 * decides the result.
	 */
	@Test
	@Config(qualifiers = "mcc460-mnc00", shadows = MmSimResources.class)
	public void paysThroughMm() throws Exception {
		payUnpaidThenPaid(Purchase::setPaid);
	}

	/**
	 * The mnc07 folder's pay type leads A5Lib to MmsPay, whose result the SMSPurchase class
	 * decides.
	 */
	@Test
	@Config(qualifiers = "mcc460-mnc07")
	public void paysThroughMmWeakNetwork() throws Exception {
		payUnpaidThenPaid(SMSPurchase::setPaid);
	}

	@Test
	@Config(qualifiers = "mcc460-mnc01")
	public void paysThroughUnicom() throws Exception {
		// The mnc01 folder's pay type leads A5Lib to UnicomPay.
		payUnpaidThenPaid(com.unicom.dcLoader.Utils::setPaid);
	}

	@Test
	public void givesPayTextsAndFlags() throws Exception {
		StartTest.launch();
		assertEquals("本次购买将发送一条短信，信息费由运营商代收。", A5LibCpp.getSmsPrompt());
		assertTrue(A5LibCpp.canRemindBeforePay());
		assertTrue(A5LibCpp.isPayUiNeedsConfirm());
		assertFalse(A5LibCpp.isNeedsDrawPayUi());
		assertTrue(A5LibCpp.needsSaveActiveInfoToServer());
		// With the default provider the info text for case 0 comes back empty.
		assertEquals("", A5LibCpp.getA5PayInfo(0));
		// A missing resource name yields id 0 rather than an exception.
		assertEquals(0, CommUtils.getResString("com.brivotor.fish3_youtui", "no_such_string"));
	}

	@Test
	public void givesAboutAndHelp() throws Exception {
		StartTest.launch();
		assertEquals("FeedingFish3", A5LibCpp.aboutGameName());
		assertEquals("Brivotor", A5LibCpp.aboutCompanyName());
		assertEquals("本游戏仅供娱乐，游戏内容与现实无关。", A5LibCpp.aboutDisClainmer());
		assertEquals("休闲益智", A5LibCpp.aboutGameType());
		assertEquals("1.0.0", A5LibCpp.aboutGameVersionName());
		assertEquals("010-12345678", A5LibCpp.aboutServiceCallNumber());
		assertEquals("service@brivotor.com", A5LibCpp.aboutServiceMail());
		// The design-team flag resource parses as true.
		assertTrue(A5LibCpp.aboutCanDrawDesignTeam());
		assertEquals("联网功能只产生少量流量，费用由运营商收取。", A5LibCpp.helpNetworkFlowDesc());
	}

	@Test
	public void menusStartTheirPages() throws Exception {
		FeedingFish3_cocos2dx activity = StartTest.launch().get();
		assertEquals("a5/community.png", A5LibCpp.menuCommunityMenu());
		assertEquals("a5/more_games.png", A5LibCpp.menuMoreGame());
		assertEquals("a5/recommend.png", A5LibCpp.menuRecommend());
		// The back-confirm resource parses as false, so returning to the main menu needs no
		// confirmation.
		assertFalse(A5LibCpp.menuIsBackToMainMenuNeedsConfirm());
		assertTrue(A5LibCpp.menuIsStartGameNeedsMusic());

		A5LibCpp.menuCommunityMenuAction();
		shadowOf(Looper.getMainLooper()).idle();
		Intent community = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_VIEW, community.getAction());
		// The community page opens for a result at the community address followed by the fish3
		// game and player query.
		assertTrue(community.getDataString().startsWith("http://127.0.0.1:18765/sns?game=fish3&player="));

		A5LibCpp.menuMoreGameAction();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("market://search?q=pub:Brivotor", shadowOf(activity).getNextStartedActivity().getDataString());

		A5LibCpp.menuRecommendAction();
		shadowOf(Looper.getMainLooper()).idle();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		// The chooser wraps an ACTION_SEND whose text is the game name, a space, then the
		// community address.
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("FeedingFish3 http://127.0.0.1:18765/sns?game=fish3"));

		A5LibCpp.menuExitAction();
		// The exit action finishes the activity.
		assertTrue(activity.isFinishing());
	}
}
