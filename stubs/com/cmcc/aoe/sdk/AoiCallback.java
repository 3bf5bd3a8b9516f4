// Stand-in for the push service SDK's callback type, which the app's ThreeCallback extends.
package com.cmcc.aoe.sdk;

import android.content.Context;

public abstract class AoiCallback {
	public abstract void setContext(Context ctx);

	public abstract void onUnregister(int resultCode);

	public abstract void onNotifyData(int resultCode, byte[] data);

	public abstract void onInit(int resultCode, String token);

	public abstract void onPostData(int resultCode, byte[] data);
}
