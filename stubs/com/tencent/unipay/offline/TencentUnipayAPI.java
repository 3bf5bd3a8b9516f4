// Stand-in for the Tencent offline billing SDK. A pay answers 1 (unpaid) unless a test calls
// setPaid(true), then 0, the code TencentPay takes for success.
package com.tencent.unipay.offline;

import android.app.Activity;
import android.util.Log;

public class TencentUnipayAPI {
	private static boolean paid = false;
	private TencentUnipayCallBack callBack;

	public TencentUnipayAPI(Activity activity) {
	}

	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public void init(int mode) {
		Log.d("TencentUnipayAPI", "init " + mode);
	}

	public void setCallBack(TencentUnipayCallBack cb) {
		callBack = cb;
	}

	public void smsPayEntry(String offerId, String channelId, String gameId, String gameName,
			String goodsId, String goodsName, int point, String price) {
		Log.d("TencentUnipayAPI", "pay " + goodsId + " " + goodsName + " " + point + " for " + price + " paid " + paid);
		callBack.OnResult(paid ? 0 : 1, paid ? "paid " + goodsId : "not paid " + goodsId);
	}

	public void destory() {
		Log.d("TencentUnipayAPI", "destroyed");
	}
}
