/*
 * Runs A5Lib's community and user-record calls through A5LibCpp, as the native side does, and
 * reads back what A5Server stored. Each request is checked by a GET of the same path and query,
 * which returns the last POST body or 404. Challenge tests feed community page results to the
 * activity to move the challenge state on and off.
 */
package com.brivotor.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.brivotor.fish3.FeedingFish3_cocos2dx;
import com.brivotor.fish3.StartTest;
import com.brivotor.lib.cpp.A5LibCpp;
import com.brivotor.lib.userrecord.A5UserRecordCB;
import com.brivotor.lib.userrecord.A5UserRecordData;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.TreeMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A5Lib's community through A5LibCpp, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class A5CommunityTest {
	private FeedingFish3_cocos2dx activity;
	private String query;

	@Before
	public void launch() throws Exception {
		activity = StartTest.launch().get();
		// Rebuilds A5Lib's query from the game id fish3 and the player id that A5Lib.onCreate
		// saved under "player" in "a5lib".
		query = "?game=fish3&player=" + activity.getSharedPreferences("a5lib", Context.MODE_PRIVATE).getString("player", null);
	}

	/** What the server keeps at that path and query, or "404". */
	private String fetch(String path) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL("http://127.0.0.1:18765" + path).openConnection();
		// Any non-200 status is returned as its number, so a path never posted reads as "404".
		if (conn.getResponseCode() != 200) return String.valueOf(conn.getResponseCode());
		return new String(conn.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
	}

	@Test
	public void reportsScoresAchievementsAndLevels() throws Exception {
		assertTrue(A5LibCpp.needsChallengeSystem());
		assertTrue(A5LibCpp.needsAchievementSystem());
		assertTrue(A5LibCpp.needsSubmitScoreOnExit());

		A5LibCpp.submitScore("1", 900);
		assertEquals("900", fetch("/sns/score" + query + "&id=1"));
		// A null id reaches the server as id=0.
		A5LibCpp.submitScore(null, 50);
		assertEquals("50", fetch("/sns/score" + query + "&id=0"));
		// Nothing is stored before the call, and afterwards the empty POST body reads back as "".
		assertEquals("404", fetch("/sns/achievement" + query + "&id=a1"));
		A5LibCpp.openAchievement("a1");
		assertEquals("", fetch("/sns/achievement" + query + "&id=a1"));

		A5LibCpp.reportEmigrated("3", 2, true);
		assertEquals("2", fetch("/sns/emigrated" + query + "&id=3"));
		// justReport true posts only; no page is started.
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
		A5LibCpp.reportEmigrated("4", 0, false);
		assertEquals("0", fetch("/sns/emigrated" + query + "&id=4"));
		// justReport false also opens the community page for a result, at the address plus the
		// game and player query.
		assertEquals("http://127.0.0.1:18765/sns" + query, shadowOf(activity).getNextStartedActivityForResult().intent.getDataString());
	}

	@Test
	public void challengeRunsFromCommunityPageUntilCleared() throws Exception {
		A5LibCpp.setChallengeDelegate();
		A5LibCpp.submitChallengeScore(300);
		// No delegate result has arrived yet, so the challenge is not running and nothing is
		// posted.
		assertEquals("404", fetch("/sns/challenge" + query));

		A5LibCpp.menuCommunityMenuAction();
		shadowOf(Looper.getMainLooper()).idle();
		Intent page = shadowOf(activity).getNextStartedActivityForResult().intent;
		// A cancelled page result does not start the challenge, so 400 is not posted either.
		shadowOf(activity).receiveResult(page, Activity.RESULT_CANCELED, null);
		A5LibCpp.submitChallengeScore(400);
		assertEquals("404", fetch("/sns/challenge" + query));

		// RESULT_OK with a delegate set starts the challenge, so the next score reaches the
		// server.
		shadowOf(activity).receiveResult(page, Activity.RESULT_OK, null);
		A5LibCpp.submitChallengeScore(500);
		assertEquals("500", fetch("/sns/challenge" + query));

		A5LibCpp.clearChallengeState();
		A5LibCpp.submitChallengeScore(700);
		// After clearing, 700 is not posted and the stored value stays 500.
		assertEquals("500", fetch("/sns/challenge" + query));
	}

	@Test
	public void uploadedRecordDownloadsAgain() throws Exception {
		TreeMap<String, String> map = new TreeMap<String, String>();
		map.put("level", "12");
		map.put("coins", "3400");
		// Posts the map as JSON to the record address under the game id fish3.
		A5LibCpp.uploadData(map);

		final StringBuilder got = new StringBuilder();
		A5UserRecordCB cb = new A5UserRecordCB() {
			public void onFinished(A5UserRecordData data) {
				got.append("finished ").append(data.getData());
			}

			public void onError(String error) {
				got.append("error");
			}
		};
		A5Lib.A5Community.downloadData(cb, "fish3");
		// Downloading with id fish3 reads the same key back; A5UserRecordData keeps a TreeMap, so
		// its text matches the TreeMap's sorted {coins=3400, level=12}.
		assertEquals("finished " + map, got.toString());
		got.setLength(0);
		// An id with nothing stored gets a 404, which becomes an IOException and so onError.
		A5Lib.A5Community.downloadData(cb, "no_such_game");
		assertEquals("error", got.toString());
	}
}
