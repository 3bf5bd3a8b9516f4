/*
 * Adapts A5Pay to the Utils pay SDK. The constructor loads the fee-code array and initialises the
 * SDK in mode 0 or 1, chosen by a boolean string resource. pay posts a UnicomPayTask to the
 * Handler, and that task's UnicomResultListener maps the SDK result onto the callback. No init
 * flag or pending state is kept, so each pay call posts its own task with its own listener, even
 * while an earlier one is still running.
 */
package com.brivotor.lib.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.brivotor.lib.util.CommUtils;
import com.unicom.dcLoader.Utils;

@SuppressWarnings("unused")
public class UnicomPay implements A5Pay{
    Activity activity;
    private Handler handler;
    private static int sdkMode = 0;
    // 计费点数据
    static String[] feeCodes = null;
    
    public UnicomPay(Activity _activity) {
	activity = _activity; 
	handler = new Handler();
	initSdk();
    }
    
    private String getResString(String name)
    {
    	String packname = activity.getPackageName();
    	int resId = CommUtils.getResString(packname, name);
    	// A resource id of 0 or below is treated as missing and gives null instead of a string
    	// lookup.
    	if( resId > 0)
    		return activity.getString(resId);
    	return null;	
    }

    // 初始化联通支付SDK
    private void initSdk() {
    	
    	String pkname = activity.getPackageName();
    	feeCodes =
                activity.getResources().getStringArray(CommUtils.getResArray(pkname, "a5_sms_cu_codes"));	
    	
    	// parseBoolean is true only for "true" in any letter case, so "true" selects mode 0, while
    	// a null, missing or other value selects mode 1.
    	sdkMode = Boolean.parseBoolean(getResString("is_official_version")) ? 0 : 1;
    	Log.d("A5Lib", "is official version: " + sdkMode);
    	Utils.getInstances().initSDK(activity, sdkMode);
    }
    
    /** 说明 */
    public String getName(){ return "中国联通"; }
	/** 支付 */
	public void pay(int index, A5PayCallback callback){ handler.post(new UnicomPayTask(this, index, callback)); }

	/** 获取支付的信息 */
	public A5PayInfo getA5PayInfo(int InfoCase) { return null; }
	/** 长生命周期的一些东西 */
	public void onCreate(){ }
	public void onDestroy(){ }
	public void onPause(){ }
	public void onResume(){ }
	public void onStart(){}
	public void onStop(){}
	public void onActivityResult(int requestCode, int resultCode, Intent data){ }
    
    /**
     * 支付结果监听器;
     */
    class UnicomResultListener implements Utils.UnipayPayResultListener {
	private int feeIndex;
	private A5PayCallback callback;

	public UnicomResultListener(int _feeIndex, A5PayCallback _callback) {
	    feeIndex = _feeIndex;
	    callback = _callback;
	}
	
	@Override
	public void PayResult(String transactionid, int result, String cpparam) {
	    Log.e("A5Lib", String.format("CUPay %s,%d,%s", transactionid, result, cpparam));
	    // Results 1, 9 and 15 report success (1), 3 reports 2, and 2 or any other value reports 0,
	    // always with the index the order was placed with.
	    switch (result) {
		case 1:
		case 9:
		case 15:
		    callback.onPayResult(1, feeIndex);
		    break;
		case 2:
		    callback.onPayResult(0, feeIndex);
		    break;
		case 3:
		    callback.onPayResult(2, feeIndex);
		    break;
		default:
		    callback.onPayResult(0, feeIndex);
		    break;
	    }
	}
    }
}
