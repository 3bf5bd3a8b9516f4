/*
 * Adapts A5Pay to the SMSPurchase SDK, with the class itself acting as the SDK listener. The
 * constructor reads the app id, key and fee codes from resources, registers the id and key, and
 * starts smsInit; onInitFinish then sets the static initialized flag. pay stores one pending
 * callback and index and posts an SmsOrderTask, and onBillingFinish reports to that pending
 * callback and clears it. Only one order's state is held, so a second pay call before the first
 * result replaces the pending pair.
 */
package com.brivotor.lib.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.brivotor.lib.util.CommUtils;
import com.chinaMobile.MobileAgent;

import java.util.HashMap;

import mm.sms.purchasesdk.OnSMSPurchaseListener;
import mm.sms.purchasesdk.SMSPurchase;

/**
 * MM平台(弱联网版)
 */
public class MmsPay implements A5Pay, OnSMSPurchaseListener
{
	private static String appId = null;
	private static String appKey = null;
	Activity activity;
	private static SMSPurchase smsPurchase;
	/**
	 * -1 when no order is pending; pay sets it and each billing result resets it.
	 */
	private int pendingIndex = -1;
	private A5PayCallback pendingCallback = null;
	private Handler handler = null;
	private static boolean initialized;

	// 计费点数据
	static String[] feeCodes = null;

	/**
	 * 构造函数
	 */
	public MmsPay(Activity _activity)
	{
		activity = _activity;
		smsPurchase = SMSPurchase.getInstance();	
		initialized = false;
		handler = new Handler();
		//加载AppId
		appId = activity.getString(CommUtils.getResString(activity.getPackageName(), "a5_sms_mmw_app_id"));
		//加载AppKey
		appKey =  activity.getString(CommUtils.getResString(activity.getPackageName(), "a5_sms_mmw_app_key"));
		//加载计费点数据
		feeCodes = activity.getResources().getStringArray(CommUtils.getResArray(activity.getPackageName(), "a5_sms_mmw_codes"));
		//设置APPID及APPKEY
		smsPurchase.setAppInfo(appId, appKey);
		//SDK初始化
		SMSPurchase.getInstance().smsInit(activity, this);
	}

	/**
	 * MM平台不需要激活
	 */
	@Override
	public A5PayInfo getA5PayInfo(int InfoCase)
	{
		return null;
	}

	/**
	 * 返回名称：MM平台(弱联网版)
	 */
	@Override
	public String getName()
	{
		return "MM平台(弱联网版)";
	}

	/**
	 * 不需要
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
	}

	/**
	 * 计费结果回调
	 */
	@Override
	public void onBillingFinish(int code, HashMap result)
	{
		// Only code 1001 reports success (1), and any other code reports 0. With no pending
		// callback the result is dropped, and either way the pending state is cleared afterwards.
		if (code == 1001 && pendingCallback != null)
		{
			pendingCallback.onPayResult(1, pendingIndex);
		}
		else if (pendingCallback != null)
		{
			pendingCallback.onPayResult(0, pendingIndex);
		}
		pendingIndex = -1;
		pendingCallback = null;
	}

	/**
	 * 输出初始化信息
	 */
	@Override
	public void onCreate()
	{	
		Log.e("A5MMWPayInit", String.valueOf(appId));
	}
	

	/**
	 * 初始化回调
	 */
	@Override
	public void onInitFinish(int code)
	{
		// The flag is set even when the code is not 1000, so pay proceeds after any init result; a
		// code other than 1000 is only logged.
		initialized = true;
		if(code != 1000)
		{
			Log.e("A5Lib:A5MMWPay:","init failed code " + code);
		}
	}

	/**
	 * 不需要
	 */
	public void onDestroy()
	{
	}

	/**
	 * MM平台生命周期
	 */
	@Override
	public void onPause()
	{
		//MMSDK的生命周期
	    MobileAgent.onPause(activity);
	}

	/**
	 * MM平台生命周期
	 */
	@Override
	public void onResume()
	{
		//MMSDK的生命周期
	    MobileAgent.onResume(activity);
	}

	@Override
	public void onStart()
	{
	    
	}

	@Override
	public void onStop()
	{
	    
	}

	/**
	 * 支付
	 */
	@Override
	public void pay(int rowIndex, A5PayCallback callback)
	{
		// Before init the call fails at once; the callback is stored only for an order that starts.
		if(!initialized){
			callback.onPayResult(0, rowIndex);
		}else{
			pendingCallback = callback;
			pendingIndex = rowIndex;
			Log.e("A5MMWPayFeeCode","计费点：" + feeCodes[rowIndex]+":计费点索引:"+rowIndex);
			// The order runs later on the Handler's thread, and its result arrives in
			// onBillingFinish of this object.
			handler.post(new SmsOrderTask(this, rowIndex));
		}
	}
}
