// Stand-in for the push service SDK: init answers with a token it makes, and a data report is
// answered with the bytes of the reported type.
package com.cmcc.aoe.sdk;

import android.content.Context;
import android.util.Log;

import java.util.UUID;

public class AoiSDK {
	private AoiCallback callback;

	public void init(Context context, String appId, AoiCallback cb) {
		callback = cb;
		String token = UUID.randomUUID().toString();
		Log.d("AoiSDK", "init " + appId + " token " + token);
		cb.onInit(0, token);
	}

	public void dataReport(String type, byte[] data) {
		Log.d("AoiSDK", "dataReport " + type);
		callback.onPostData(0, type.getBytes());
	}
}
