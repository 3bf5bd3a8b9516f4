/*
 * Adapts A5Pay to TencentUnipayAPI, with this object registered as the SDK callback. The
 * constructor reads four resource arrays that share one index (points, goods ids, names and
 * amounts), along with the offer, channel, game id and game name strings. It then initialises the
 * API with 0 and registers itself. pay starts a single SMS payment, and OnResult reports the
 * mapped code to the stored callback and frees the slot for the next payment.
 */
package com.brivotor.lib.pay;

import android.app.Activity;
import android.content.Intent;

import com.brivotor.lib.util.CommUtils;
import com.tencent.unipay.offline.TencentUnipayAPI;
import com.tencent.unipay.offline.TencentUnipayCallBack;

/**
 * 腾讯计费
 */
public class TencentPay implements A5Pay, TencentUnipayCallBack{
	private TencentUnipayAPI api;	
    private String gameInfoName;
    private String gameId; 
    private String channelId;
    private String offerId;

    private String[] qqPoints = null;
    private String[] feeIds = null;
    private String[] feeNames = null;
    private String[] feeMoneys = null;
	/**
	 * Doubles as the busy flag: -1 means no payment is pending, and OnResult restores -1 after
	 * reporting.
	 */
	private int pendingIndex = -1;
    private A5PayCallback callback;
	
	public TencentPay(Activity activity) {
		String pkname = activity.getPackageName();
		qqPoints = activity.getResources().getStringArray(CommUtils.getResArray(pkname, "a5_sms_qq_point"));		
		feeIds = activity.getResources().getStringArray(CommUtils.getResArray(pkname, "a5_sms_qq_goods"));
		feeNames = activity.getResources().getStringArray(CommUtils.getResArray(pkname, "a5_sms_fee_names"));
		feeMoneys = activity.getResources().getStringArray(CommUtils.getResArray(pkname, "a5_sms_fee_moneys"));
		//Offer ID
		offerId = activity.getString(CommUtils.getResString(pkname, "qq_offer_id"));
		//渠道号
		channelId = activity.getString(CommUtils.getResString(pkname, "qq_channel_id"));
		//游戏ID
		gameId = activity.getString(CommUtils.getResString(pkname, "qq_game_id"));
		//游戏名字
		gameInfoName = activity.getString(CommUtils.getResString(pkname, "a5_game_info_name"));
		api = new TencentUnipayAPI(activity);
		api.init(0);
		api.setCallBack(this);
	}
	
	@Override
    public void OnResult(int code, String message) {
		if(callback != null)	{
			// 0 maps to success (1), 2 maps to 3, and all other codes to 0; the callback and the
			// pending index are dropped after one result.
			switch(code){
				case 0:
					callback.onPayResult(1, pendingIndex);
					break;
				case 2:
					callback.onPayResult(3, pendingIndex);
					break;
				default:
					callback.onPayResult(0, pendingIndex);
					break;
			}
			callback = null;
			pendingIndex = -1;
		}
    }

	@Override
    public void pay(int index, A5PayCallback payCallback) {
		// One payment at a time: while one is pending, a later call returns without calling back.
		// Indexes beyond qqPoints are ignored silently.
		if(pendingIndex == -1 && index < qqPoints.length){
			pendingIndex = index;
			callback = payCallback;
			// The amount is divided by 100 using integer division, so "600" becomes "6" and "650"
			// also becomes "6"; a non-numeric entry throws NumberFormatException.
			int price = Integer.parseInt(feeMoneys[index]) / 100;
			api.smsPayEntry(offerId, channelId, gameId, gameInfoName, feeIds[index], feeNames[index], Integer.parseInt(qqPoints[index]), String.valueOf(price));
		}
    }

	@Override
    public void onCreate() {
		
    }
	
	@Override
    public void onStart() {
	    
    }

	@Override
    public void onPause() {
	    
    }

	@Override
    public void onResume() {
	    
    }

	@Override
    public void onStop() {
	    
    }
	
	@Override
    public void onDestroy() {
		// Releases the API created in the constructor.
		if(api != null) api.destory();
    }

	@Override
    public String getName() {
		return "腾讯";
    }
	
	@Override
    public A5PayInfo getA5PayInfo(int InfoCase) {
	    return null;
    }
	
	@Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
	    
    }
}
