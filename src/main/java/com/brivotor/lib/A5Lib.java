/*
 * A5Lib keeps static state for one game activity and gives the native side its menu entries, about
 * and help texts, community requests, user records and payments. onCreate must run first: it
 * stores the activity, loads or creates the player id and picks the pay provider, and every other
 * call reads that state. Settings are string resources looked up by name through CommUtils, so a
 * missing resource reads as "" or false and turns the feature off. Community requests go to the
 * configured address plus a game and player query, and they run synchronously on the calling
 * thread. The community page's result comes back through onActivityResult and can start a
 * challenge; mChallengeRunning then lets challenge scores through until clearChallengeState.
 */
package com.brivotor.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import com.brivotor.lib.community.A5AchievementData;
import com.brivotor.lib.community.A5ChallengeDelegate;
import com.brivotor.lib.community.A5ChallengeScoreData;
import com.brivotor.lib.community.A5GameScoreData;
import com.brivotor.lib.menu.A5MenuCmd;
import com.brivotor.lib.pay.A5PayCallback;
import com.brivotor.lib.pay.A5PayInfo;
import com.brivotor.lib.pay.MmPay;
import com.brivotor.lib.pay.MmsPay;
import com.brivotor.lib.pay.TencentPay;
import com.brivotor.lib.pay.UnicomPay;
import com.brivotor.lib.userrecord.A5UserRecordCB;
import com.brivotor.lib.userrecord.A5UserRecordData;
import com.brivotor.lib.util.CommUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A5Lib：菜单、关于、帮助、社区及支付。配置来自资源，由onCreate选定的支付方式处理支付及生命周期。
 */
public class A5Lib {
	private static final String TAG = "A5Lib";
	/** 社区页面的请求码，页面以RESULT_OK返回时开始挑战 */
	private static final int REQUEST_COMMUNITY = 0xA5;

	/**
	 * Set only by onCreate; getString, the menu actions and openCommunity all read it, so none of
	 * them work before onCreate.
	 */
	private static Activity mActivity = null;
	/**
	 * Chosen once in onCreate; the lifecycle methods and A5Pay forward to it unchecked, so they
	 * need onCreate to have run first.
	 */
	private static com.brivotor.lib.pay.A5Pay mPay = null;
	/** 玩家标识，首次运行时生成并保存在SharedPreferences中 */
	private static String mPlayer = null;
	/**
	 * Only when this is non-null does a RESULT_OK from the community page start a challenge.
	 */
	private static A5ChallengeDelegate mChallengeDelegate = null;
	/**
	 * Set true by a RESULT_OK community result, set false only by clearChallengeState;
	 * submitChallengeScore posts only while it is true.
	 */
	private static boolean mChallengeRunning = false;

	//==========================生命周期===========================================================
	public static void onCreate(Activity act){
		// Stored first because the resource lookups below and every later getString go through
		// this activity.
		mActivity = act;
		SharedPreferences prefs = act.getSharedPreferences("a5lib", Context.MODE_PRIVATE);
		// An empty default means no id yet; a generated UUID is 36 characters, so a stored id is
		// never empty.
		mPlayer = prefs.getString("player", "");
		if(mPlayer.length() == 0){
			mPlayer = UUID.randomUUID().toString();
			// commit writes synchronously, so the id is saved before any request carries it.
			prefs.edit().putString("player", mPlayer).commit();
		}
		//按SIM卡选择支付方式
		String payType = act.getResources().getStringArray(CommUtils.getResArray(act.getPackageName(), "a5_app_info_pay_types"))[0];
		// Only the first element of the pay-types array counts, and any value other than "mm",
		// "mmw" or "cu" falls through to TencentPay; the array itself must exist, since
		// getStringArray throws for id 0.
		if("mm".equals(payType)){
			mPay = new MmPay(act);
		}else if("mmw".equals(payType)){
			mPay = new MmsPay(act);
		}else if("cu".equals(payType)){
			mPay = new UnicomPay(act);
		}else{
			mPay = new TencentPay(act);
		}
		Log.d(TAG, "pay: " + mPay.getName());
		// The provider's own onCreate runs only after it has been picked.
		mPay.onCreate();
	}
	public static void onPause(){ mPay.onPause(); }
	public static void onResume(){ mPay.onResume(); }
	public static void onStart(){ mPay.onStart(); }
	public static void onStop(){ mPay.onStop(); }
	public static void onDestroy(){ mPay.onDestroy(); }
	public static void onActivityResult(int requestCode, int resultCode, Intent data){
		// The challenge check comes first, but every result, the community page's included, is
		// still passed on to the pay provider.
		if(requestCode == REQUEST_COMMUNITY && resultCode == Activity.RESULT_OK && mChallengeDelegate != null){
			mChallengeRunning = true;
			mChallengeDelegate.challenge();
		}
		mPay.onActivityResult(requestCode, resultCode, data);
	}

	//==========================配置===============================================================
	/** 字符串资源，没有时返回"" */
	private static String getString(String name){
		int id = CommUtils.getResString(mActivity.getPackageName(), name);
		// CommUtils returns 0 for a missing resource, so a missing name yields "" rather than an
		// exception.
		return id > 0 ? mActivity.getString(id) : "";
	}
	private static boolean getFlag(String name){
		// parseBoolean is true only for "true" in any letter case; a missing resource gives "" and
		// so false.
		return Boolean.parseBoolean(getString(name));
	}
	/** 配置了社区地址时才有社区功能 */
	private static boolean hasCommunity(){
		return getString("a5_sns_url").length() > 0;
	}
	/** 每个请求都带上游戏及玩家 */
	private static String query(String game){
		// Only the game is encoded, and the UUID's letters, digits and hyphens need no encoding;
		// e.g. game "fish3" gives "?game=fish3&player=" followed by the id.
		return "?game=" + urlParam(game) + "&player=" + mPlayer;
	}
	private static String urlParam(String value){
		// The value must be non-null; a space becomes "+" and non-ASCII text is percent-encoded as
		// UTF-8 bytes.
		return URLEncoder.encode(value, StandardCharsets.UTF_8);
	}
	private static String communityUrl(String path){
		return getString("a5_sns_url") + path + query(getString("a5_user_record_info_game_id"));
	}
	private static void openCommunity(){
		// Opened for a result so that onActivityResult, matching REQUEST_COMMUNITY, can start a
		// challenge when the page returns RESULT_OK.
		mActivity.startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse(communityUrl(""))), REQUEST_COMMUNITY);
	}

	//==========================网络===============================================================
	/** 同步请求：body为null时GET，否则POST；返回应答内容 */
	private static String request(String url, String body) throws IOException {
		// Blocks the calling thread until the response has been read.
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			// With a null body no method is set and the request is a plain GET; an empty string
			// still makes a POST with no bytes.
			if(body != null){
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				OutputStream out = conn.getOutputStream();
				out.write(body.getBytes(StandardCharsets.UTF_8));
				// The stream is closed before getResponseCode, which sends the request and waits
				// for the reply.
				out.close();
			}
			// Any status other than 200, a 404 included, becomes an IOException naming the status
			// and the url.
			if(conn.getResponseCode() != HttpURLConnection.HTTP_OK){
				throw new IOException("HTTP " + conn.getResponseCode() + " " + url);
			}
			return new String(conn.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		} finally {
			// Runs on every path, success or throw, and releases the connection.
			conn.disconnect();
		}
	}
	/**
	 * Fire-and-forget: failures are only logged, so callers cannot tell whether the server stored
	 * anything.
	 */
	private static void post(String url, String body){
		try {
			request(url, body);
		} catch (IOException e) {
			Log.e(TAG, "post failed: " + e);
		}
	}

	//==========================菜单===============================================================
	public static class A5Menu {
		/**
		 * Returns null when no community address is configured, so callers must treat null as "no
		 * entry".
		 */
		public static com.brivotor.lib.menu.A5Menu getCommunityMenu(){
			if(!hasCommunity()) return null;
			return new com.brivotor.lib.menu.A5Menu("a5/community.png", new A5MenuCmd(){
				public void action() {
					openCommunity();
				}});
		}
		public static com.brivotor.lib.menu.A5Menu getMoreGamesMenu(){
			final String company = A5About.getCompanyName();
			if(company.length() == 0) return null;
			return new com.brivotor.lib.menu.A5Menu("a5/more_games.png", new A5MenuCmd(){
				public void action() {
					mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + company)));
				}});
		}
		public static com.brivotor.lib.menu.A5Menu getRecommendMenu(){
			final String name = A5About.getGameName();
			if(name.length() == 0) return null;
			return new com.brivotor.lib.menu.A5Menu("a5/recommend.png", new A5MenuCmd(){
				public void action() {
					Intent send = new Intent(Intent.ACTION_SEND);
					send.setType("text/plain");
					// The shared text is the game name, a space, then the community page address
					// with its game and player query.
					send.putExtra(Intent.EXTRA_TEXT, name + " " + communityUrl(""));
					mActivity.startActivity(Intent.createChooser(send, name));
				}});
		}
		public static void exitGame(){ mActivity.finish(); }
		public static boolean isBackToMainMenuNeedsConfirm(){ return getFlag("a5_game_info_back_needs_confirm"); }
		public static boolean isStartGameNeedsMusic(){ return getFlag("a5_game_info_sound_effect"); }
	}

	//==========================关于===============================================================
	public static class A5About {
		public static String getGameName(){ return getString("a5_game_info_name"); }
		public static String getCompanyName(){ return getString("a5_game_info_company_name"); }
		public static String getDisClainmer(){ return getString("a5_app_info_disclainmer"); }
		public static String getGameType(){ return getString("a5_game_info_type"); }
		public static String getGameVersionName(){ return getString("a5_app_info_version_name"); }
		public static String getServiceCallNumber(){ return getString("a5_game_info_service_call_number"); }
		public static String getServiceMail(){ return getString("a5_game_info_service_mail"); }
		public static boolean canDrawDesignTeam(){ return getFlag("a5_game_info_design_team"); }
	}

	//==========================帮助===============================================================
	public static class A5Help {
		public static String getNetworkFlowDesc(){ return getString("a5_app_info_network_flow_desc"); }
	}

	//==========================社区===============================================================
	public static class A5Community {
		/**
		 * All three flags follow the one check, so configuring the community address turns all of
		 * them on together.
		 */
		public static boolean needsChallengeSystem(){ return hasCommunity(); }
		public static boolean needsAchievementSystem(){ return hasCommunity(); }
		public static boolean needsSubmitScoreOnExit(){ return hasCommunity(); }

		public static void setChallengeDelegate(A5ChallengeDelegate d){ mChallengeDelegate = d; }
		/** 只在挑战进行中提交 */
		public static void submitChallengeScore(A5ChallengeScoreData data){
			if(mChallengeRunning){
				// The score is sent as decimal text; e.g. 500 posts the body "500" to
				// ".../challenge?game=…&player=…".
				post(communityUrl("/challenge"), String.valueOf(data.getScore()));
			}
		}
		public static void clearChallengeState(){ mChallengeRunning = false; }

		public static void submitScore(A5GameScoreData data){
			post(communityUrl("/score") + "&id=" + urlParam(data.getId()), String.valueOf(data.getScore()));
		}
		public static void openAchievement(A5AchievementData data){
			// An achievement is reported as a POST with an empty body; only the path and id
			// matter.
			post(communityUrl("/achievement") + "&id=" + urlParam(data.getId()), "");
		}
		/** 上报关卡剩余数，justReport为false时随后打开社区页面 */
		public static void reportEmigrated(String id, int remain, boolean justReport){
			// The report is posted before the page opens, and post returns only after the request
			// finishes.
			post(communityUrl("/emigrated") + "&id=" + urlParam(id), String.valueOf(remain));
			if(!justReport){
				openCommunity();
			}
		}

		public static void uploadData(A5UserRecordData data){
			// Uploads go to the user-record address, not the community one, keyed by the
			// configured game id; the body is the map as a JSON object.
			post(getString("a5_user_record_info_report_url") + query(getString("a5_user_record_info_game_id")),
					new JSONObject(data.getData()).toString());
		}
		public static void downloadData(A5UserRecordCB cb, String id){
			A5UserRecordData data = new A5UserRecordData();
			try {
				// The query uses the given id, so only an id equal to the game id used by
				// uploadData reads back the record it stored.
				JSONObject json = new JSONObject(request(getString("a5_user_record_info_report_url") + query(id), null));
				Iterator<String> keys = json.keys();
				while(keys.hasNext()){
					String key = keys.next();
					data.addData(key, json.getString(key));
				}
			} catch (IOException | JSONException e) {
				// On any failure onError gets the exception's message and onFinished is skipped,
				// so exactly one callback runs.
				cb.onError(e.getMessage());
				return;
			}
			cb.onFinished(data);
		}
	}

	//==========================支付===============================================================
	public static class A5Pay {
		/**
		 * Goes straight to the provider picked in onCreate, which reports the outcome to callback.
		 */
		public static void pay(int index, A5PayCallback callback){ mPay.pay(index, callback); }
		public static A5PayInfo getA5PayInfo(int InfoCase){ return mPay.getA5PayInfo(InfoCase); }
		public static String getSmsPrompt(){ return getString("a5_app_info_sms_prompt"); }
		public static boolean canRemindBeforePay(){ return getFlag("a5_app_info_prompt"); }
		public static boolean isPayUiNeedsConfirm(){ return getFlag("a5_game_info_pay_needs_confirm"); }
		public static boolean isNeedsDrawPayUi(){ return getFlag("a5_game_info_draw_pay_ui"); }
		/**
		 * True only when a user-record address is configured, the same address uploadData and
		 * downloadData use.
		 */
		public static boolean needsSaveActiveInfoToServer(){ return getString("a5_user_record_info_report_url").length() > 0; }
	}
}
