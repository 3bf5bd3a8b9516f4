// Stand-in for the MM weak-network (SMS) billing SDK. Init answers 1000; an order answers 1002
// (unpaid) unless a test calls setPaid(true), then 1001, the code MmsPay takes for success.
package mm.sms.purchasesdk;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

public class SMSPurchase {
	private static final SMSPurchase instance = new SMSPurchase();
	private static boolean paid = false;

	public static SMSPurchase getInstance() {
		return instance;
	}

	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public void setAppInfo(String appId, String appKey) {
		Log.d("SMSPurchase", "app " + appId);
	}

	public void smsInit(Context context, OnSMSPurchaseListener listener) {
		listener.onInitFinish(1000);
	}

	public void smsOrder(Context context, String payCode, OnSMSPurchaseListener listener) {
		HashMap<String, String> result = new HashMap<String, String>();
		result.put("Paycode", payCode);
		Log.d("SMSPurchase", "order " + payCode + " paid " + paid);
		listener.onBillingFinish(paid ? 1001 : 1002, result);
	}
}
