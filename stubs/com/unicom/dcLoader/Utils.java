// Stand-in for the China Unicom billing SDK. A pay answers 2 (unpaid) unless a test calls
// setPaid(true), then 1, the code UnicomPay takes for success.
package com.unicom.dcLoader;

import android.app.Activity;
import android.util.Log;

import java.util.UUID;

public class Utils {
	private static final Utils instance = new Utils();
	private static boolean paid = false;

	public interface UnipayPayResultListener {
		void PayResult(String transactionId, int result, String cpparam);
	}

	public static Utils getInstances() {
		return instance;
	}

	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public void initSDK(Activity activity, int mode) {
		Log.d("Utils", "initSDK " + mode);
	}

	public void pay(Activity activity, String payCode, UnipayPayResultListener listener) {
		Log.d("Utils", "pay " + payCode + " paid " + paid);
		listener.PayResult(UUID.randomUUID().toString(), paid ? 1 : 2, payCode);
	}
}
