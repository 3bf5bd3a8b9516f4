/*
 * Adapts A5Pay to the Purchase SDK. The constructor loads the app id, key and fee-code array from
 * resources into static fields. onCreate registers the id and key and starts SDK init with a
 * listener that has no callback, and that listener's onInitFinish sets the static initialized
 * flag. pay posts an MmOrderTask only after that flag is set, and otherwise reports result 0 at
 * once. Each order gets its own MmPurchaseListener carrying the fee index and callback, which
 * turns the billing code into 1 or 0.
 */
package com.brivotor.lib.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.brivotor.lib.util.CommUtils;
import com.chinaMobile.MobileAgent;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class MmPay implements A5Pay{
	private static String appId = null;
	private static String appKey = null;
	private static Purchase purchase;
	Activity activity;
	/**
	 * Static and reset to false by every constructor, so building a second MmPay blocks payments
	 * until init finishes again.
	 */
	private static boolean initialized;
	//计费点数据
	static String[] feeCodes = null;
	private Handler handler; //执行支付逻辑的Handler

	public MmPay(Activity app){
		activity = app;
		handler = new Handler();
		purchase = Purchase.getInstance();
		initialized = false;
		loadConfig();
	}

	//从配置文件初始化MMPay特定的配置
	private void loadConfig(){
		//加载AppId
		appId = activity.getString(CommUtils.getResString(activity.getPackageName(), "a5_sms_mm_app_id"));
		//加载AppKey
		appKey =  activity.getString(CommUtils.getResString(activity.getPackageName(), "a5_sms_mm_app_key"));
		//加载计费点数据
		feeCodes = activity.getResources().getStringArray(CommUtils.getResArray(activity.getPackageName(), "a5_sms_mm_codes"));
	}
	
	/**
	 * setAppInfo must come before init. The init listener has feeIndex -1 and a null callback, so
	 * its only role is to set the flag in onInitFinish.
	 */
	@Override
    public void onCreate() {
	    // 设置AppID及AppKey
	    purchase.setAppInfo(appId, appKey);
	    Log.e("---a5MMpay-----" ,"init 初始化开始");
	    // 初始化
	    purchase.init(activity, new MmPurchaseListener());    
    }
	

	@Override
    public void onDestroy() {
	    
    }

	@Override
    public void onPause() {
		//MMSDK的生命周期
	    MobileAgent.onPause(activity);
    }

	@Override
    public void onResume() {
	  //MMSDK的生命周期
	    MobileAgent.onResume(activity);
    }

	@Override
    public void onStart() {
	    
    }

	@Override
    public void onStop() {
	    
    }

	@Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
	    
    }
	

	@Override
    public void pay(int feeIndex, A5PayCallback payCallback) {
		// Before init completes, the payment fails synchronously with result 0 and nothing is
		// posted.
		if(initialized){
			// 通过handler处理支付逻辑
			handler.post(new MmOrderTask(this, feeIndex, payCallback));			
			Log.e("A5MMPay", "feeIndex:" +feeIndex);
			// Reading feeCodes[feeIndex] here throws ArrayIndexOutOfBoundsException for an index
			// outside the resource array.
			Log.e("A5MMPay", feeCodes[feeIndex]);
		}else{
			payCallback.onPayResult(0, feeIndex);
			Log.e("---a5MMpay-----" ,"pay 初始化未完成");
		}
    }

	@Override
    public String getName() {
		return "MM平台";
    }
	
	@Override
    public A5PayInfo getA5PayInfo(int InfoCase) {
	    return null;
    }

	/** 移动支付的回调监听器 */
	class MmPurchaseListener implements OnPurchaseListener{
		private int feeIndex;
		private A5PayCallback callback;
		
		/**
		 * Constructor for the listener used only at init, which has no fee index and no callback.
		 */
		public MmPurchaseListener(){
			this.feeIndex = -1;
			this.callback = null;
		}
		
		public MmPurchaseListener(int feeIndex, A5PayCallback callback){
			super();
			this.feeIndex = feeIndex;
			this.callback = callback;
		}
		
		@Override
        public void onAfterApply() {
        }

		@Override
        public void onAfterDownload() {
        }

		@Override
        public void onBeforeApply() {
        }

		@Override
        public void onBeforeDownload() {
        }

		//MM订购付费的回调
		@Override
        public void onBillingFinish(int code, HashMap result) {
			
			// 只有在订购结果为 102、104 或 242 时处理成功
			if (code == 102 || code == 104 || code == 242) {
				//支付成功
				Log.e("---a5MMpay-----" ,"pay 成功");
				// The fee index comes from this listener, which was built with the order, not from
				// the SDK result map.
				callback.onPayResult(1, feeIndex);
			} else {
				//支付失败
				Log.e("---a5MMpay-----" ,"pay 初始化完成后失败");
				callback.onPayResult(0, feeIndex);
			}
        }

		@Override
        public void onInitFinish(int code) {
			// The flag is set whatever the code, so pay posts orders after any init result.
			initialized = true;
			Log.e("---a5MMpay-----" ,"pay 初始化完成");
        }

		@Override
        public void onQueryFinish(int code, HashMap result) {
        }

		@Override
        public void onUnsubscribeFinish(int code) {
        }
		
	}
}
