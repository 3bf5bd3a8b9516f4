/*
 * Contract for a payment provider: A5Lib picks one in onCreate, forwards lifecycle and activity
 * results to it, and passes pay calls through.
 */
package com.brivotor.lib.pay;

import android.content.Intent;

/**
 * 支付方式
 */
public interface A5Pay {
	void onCreate();
	void onDestroy();
	void onPause();
	void onResume();
	void onStart();
	void onStop();
	void onActivityResult(int requestCode, int resultCode, Intent data);
	/** 支付，结果交给callback */
	void pay(int index, A5PayCallback callback);
	String getName();
	A5PayInfo getA5PayInfo(int InfoCase);
}
