/*
 * Bridges a native C++ game layer to the A5Lib Java services. Native code calls these static
 * methods to read menu, about, help, community and payment settings and to start actions. Results
 * come back through the native hooks init, onChallenge, onDownloadDataSuccess,
 * onDownloadDataFailed and onPayResult. onCreate must run first: it stores the Activity, calls
 * A5Lib.onCreate, creates the Handler that the menu actions and pay post to, and then runs the
 * native init. Flag and string getters return at once, while menu commands and payments are posted
 * to that Handler and run later on the thread that called onCreate.
 */
package com.brivotor.lib.cpp;

import android.app.Activity;
import android.os.Handler;
import android.widget.Toast;

import com.brivotor.lib.A5Lib;
import com.brivotor.lib.community.A5AchievementData;
import com.brivotor.lib.community.A5ChallengeDelegate;
import com.brivotor.lib.community.A5ChallengeScoreData;
import com.brivotor.lib.community.A5GameScoreData;
import com.brivotor.lib.menu.A5Menu;
import com.brivotor.lib.pay.A5PayCallback;
import com.brivotor.lib.pay.A5PayInfo;
import com.brivotor.lib.userrecord.A5UserRecordCB;
import com.brivotor.lib.userrecord.A5UserRecordData;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *本类提供了一些接口方法供C++层调用。
 */
public class A5LibCpp {

	/**
	 * Set by onCreate and used as the context for the pay result Toast.
	 */
	static Activity mActivity = null;
	/**
	 * Bound to the Looper of the thread that calls onCreate; the posting methods dereference it,
	 * so calling them before onCreate throws a NullPointerException.
	 */
	private static Handler mHandler = null;
	//==========================生命周期===========================================================
	public static void onCreate(Activity act) throws Exception{
		mActivity = act;
		//A5Lib生命周期
		A5Lib.onCreate(act);
		// Created before the native init call, so the posting methods are usable once native setup
		// starts.
		mHandler = new Handler();
		//初始化native层
		if(init() == false){
			throw new Exception("A5LibCpp Init Error!");
		}
	}
	/**
	 * Each lifecycle hook just forwards to the matching A5Lib method.
	 */
	public static void onPause(){ A5Lib.onPause(); }
	public static void onResume() { A5Lib.onResume(); }
	public static void onDestroy() { A5Lib.onDestroy(); }
	public static void onStart() { A5Lib.onStart(); }
	public static void onStop() { A5Lib.onStop(); }
	//native方法，由C++层实现
	private native static boolean init();
	//==========================社区菜单===========================================================
	public static String menuCommunityMenu(){
		// A missing community menu is returned as an empty string, so native code can test for
		// length zero instead of null.
		A5Menu m = A5Lib.A5Menu.getCommunityMenu();
		return m == null ? "" : m.getResPath();
	}
	public static void menuCommunityMenuAction(){
		// The menu is looked up again when the Runnable runs instead of being captured, and a null
		// menu is skipped without any callback to native code.
		mHandler.post(new Runnable(){
			public void run() {
				A5Menu m = A5Lib.A5Menu.getCommunityMenu();
				if(m != null){ m.getCmd().action(); }
		    }});
	}
	/**
	 * Uses the same empty-string convention as menuCommunityMenu.
	 */
	public static String menuMoreGame(){
		A5Menu m = A5Lib.A5Menu.getMoreGamesMenu();
		return m == null ? "" : m.getResPath();
	}
	public static void menuMoreGameAction(){
		mHandler.post(new Runnable(){
			public void run() {
				A5Menu m = A5Lib.A5Menu.getMoreGamesMenu();
				if(m != null){ m.getCmd().action(); }
		    }});
	}
	public static String menuRecommend(){
		A5Menu m = A5Lib.A5Menu.getRecommendMenu();
		return m == null ? "" : m.getResPath();
	}
	public static void menuRecommendAction(){
		mHandler.post(new Runnable(){
			public void run() {
				A5Menu m = A5Lib.A5Menu.getRecommendMenu();
				if(m != null){ m.getCmd().action(); }
		    }});
	}
	public static void menuExitAction(){
		// Unlike the other menu actions, this runs directly on the caller's thread without going
		// through the Handler.
		A5Lib.A5Menu.exitGame();
	}
	public static boolean menuIsBackToMainMenuNeedsConfirm(){
		return A5Lib.A5Menu.isBackToMainMenuNeedsConfirm();
	}
	public static boolean menuIsStartGameNeedsMusic(){
		return A5Lib.A5Menu.isStartGameNeedsMusic();
	}
	//==========================关于================================================================
	public static boolean aboutCanDrawDesignTeam(){
		return A5Lib.A5About.canDrawDesignTeam();
	}
	public static String aboutGameName(){
		return A5Lib.A5About.getGameName();
	}
	public static String aboutCompanyName(){
		return A5Lib.A5About.getCompanyName();
	}
	public static String aboutDisClainmer(){
		return A5Lib.A5About.getDisClainmer();
	}
	public static String aboutGameType(){
		return A5Lib.A5About.getGameType();
	}
	public static String aboutGameVersionName(){
		return A5Lib.A5About.getGameVersionName();
	}
	public static String aboutServiceCallNumber(){
		return A5Lib.A5About.getServiceCallNumber();
	}
	public static String aboutServiceMail(){
		return A5Lib.A5About.getServiceMail();
	}
	//==========================帮助================================================================
	public static String helpNetworkFlowDesc(){
		return A5Lib.A5Help.getNetworkFlowDesc();
	}
	//==========================挑战================================================================
	public static boolean needsChallengeSystem() { return A5Lib.A5Community.needsChallengeSystem(); }
	public static void setChallengeDelegate(){
		// The delegate forwards each challenge request from A5Lib to native code through
		// onChallenge.
		A5ChallengeDelegate d = new A5ChallengeDelegate(){
			@Override
			public void challenge() {
				onChallenge();
			}};
		A5Lib.A5Community.setChallengeDelegate(d);
	}
	public static void submitChallengeScore(long score){
		A5ChallengeScoreData scoreData = new A5ChallengeScoreData(score);
		A5Lib.A5Community.submitChallengeScore(scoreData);
	}
	public static void clearChallengeState(){
		A5Lib.A5Community.clearChallengeState();
	}
	//==========================排行榜==============================================================
	public static boolean needsSubmitScoreOnExit() { return A5Lib.A5Community.needsSubmitScoreOnExit(); }
	public static void submitScore(String id, long score) {
		// A null leaderboard id is sent as "0"; any other id, including an empty one, passes
		// through unchanged.
		if(id == null){
			id = "0";
		}
		A5GameScoreData data = new A5GameScoreData(id, score);
		A5Lib.A5Community.submitScore(data);
	}
	public static void openAchievement(String id){
		A5AchievementData data = new A5AchievementData(id);
		A5Lib.A5Community.openAchievement(data);
	}
	public static boolean needsAchievementSystem(){
		return A5Lib.A5Community.needsAchievementSystem();
	}
	public static void reportEmigrated(String id, int remain, boolean justReport){
		A5Lib.A5Community.reportEmigrated(id, remain, justReport);
	}
	public static void uploadData(TreeMap tmap){
		// Entries are copied in the TreeMap's sorted key order, and a key mapped to null is passed
		// on as null.
		TreeMap<String, String> map = (TreeMap<String, String>) tmap;
		A5UserRecordData data = new A5UserRecordData();
		Set<String> keys = map.keySet();
		for(String key : keys){
			data.addData(key, map.get(key));
		}
		A5Lib.A5Community.uploadData(data);
	}
	public static void downloadData(String id){
		A5UserRecordCB cb = new A5UserRecordCB(){
			// Stays null unless a Map field is found, and the fallback below then supplies an
			// empty object.
			JSONObject json = null;

			@SuppressWarnings("unchecked")
			@Override
			public void onFinished(A5UserRecordData data) {
				// The record's key/value data is read by reflection: the first declared field
				// whose declared type is exactly java.util.Map, not a subtype such as HashMap, is
				// made accessible and converted to JSON.
				Field[] fs = A5UserRecordData.class.getDeclaredFields();
				for(Field f : fs){
					if(f.getType().getName().equals("java.util.Map")){
						f.setAccessible(true);
						Map<String, String> map = null;
						// A failed read leaves map null and the exception is ignored.
						try {
							map = (Map<String, String>) f.get(data);
						} catch (Exception e) {
							
						}						
						json = new JSONObject(map);
						break;
					}
				}
				// With no Map-typed field, native code receives "{}".
				if(json == null){
					json = new JSONObject();
				}
				onDownloadDataSuccess(json.toString());				
			}
			@Override
			public void onError(String error) {
				onDownloadDataFailed(error);
			}};
			
		A5Lib.A5Community.downloadData(cb, id);
	}
	
	private native static void onChallenge();
	private native static void onDownloadDataSuccess(String json);
	private native static void onDownloadDataFailed(String msg);
	//==========================支付================================================================
	public static boolean canRemindBeforePay(){
		return A5Lib.A5Pay.canRemindBeforePay();
	}
	public static String getA5PayInfo(int InfoCase){
		// Example: a PayInfo with success true and info "ok" becomes {"result":true,"info":"ok"}.
		// JSONObject.put drops the key when info is null, and a null PayInfo yields an empty
		// string.
		A5PayInfo info = A5Lib.A5Pay.getA5PayInfo(InfoCase);
		if(info == null){
			return "";
		}else{
			JSONObject obj = new JSONObject();
			try {
				obj.put("result", info.isSuccess());
				obj.put("info", info.getInfo());
			} catch (JSONException e) {				
			}
			return obj.toString();
		}
	}
	public static String getSmsPrompt(){
		return A5Lib.A5Pay.getSmsPrompt();
	}
	public static boolean isNeedsDrawPayUi() { return A5Lib.A5Pay.isNeedsDrawPayUi(); }
	public static boolean isPayUiNeedsConfirm(){
		return A5Lib.A5Pay.isPayUiNeedsConfirm();
	}
	public static boolean needsSaveActiveInfoToServer(){
		return A5Lib.A5Pay.needsSaveActiveInfoToServer();
	}
	public static void pay(final int index){
		//在主线程Handler中发起支付
		mHandler.post(new Runnable(){
			public void run() {
				// The Runnable captures the final index, and the callback reports the index the
				// pay provider passes back.
				A5Lib.A5Pay.pay(index, new A5PayCallback(){
					@Override
					public void onPayResult(int result, int index) {
						String str = "";
						// Only result 1 shows the success text; other codes, such as 2 or 3 from
						// some providers, show the failure text, while native code still receives
						// the exact code.
						if(result == 1){
							str = "购买成功";
						}
						else{
							str = "购买失败";
						}
						// The Toast uses the Activity stored by onCreate; the result and index
						// then go to native code unchanged.
						Toast.makeText(mActivity, str, Toast.LENGTH_SHORT).show();
						A5LibCpp.onPayResult(result, index); 
					}
				});
		    }});
	}
	
	native static void onPayResult(int result, int index); //支付结果回调函数
}
