// Stand-in for the MM billing SDK. It answers unpaid (code 401) unless a test calls setPaid(true);
// then an order finishes with 102, the code MmPay takes for success.
package mm.purchasesdk;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.UUID;

public class Purchase {
	private static final Purchase instance = new Purchase();
	private static boolean paid = false;

	public static Purchase getInstance() {
		return instance;
	}

	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public void setAppInfo(String appId, String appKey) {
		Log.d("Purchase", "app " + appId);
	}

	public void init(Context context, OnPurchaseListener listener) {
		listener.onInitFinish(100);
	}

	public void order(Context context, String payCode, OnPurchaseListener listener) {
		HashMap<String, String> result = new HashMap<String, String>();
		result.put("Paycode", payCode);
		result.put("OrderId", UUID.randomUUID().toString());
		Log.d("Purchase", "order " + payCode + " paid " + paid);
		listener.onBillingFinish(paid ? 102 : 401, result);
	}
}
