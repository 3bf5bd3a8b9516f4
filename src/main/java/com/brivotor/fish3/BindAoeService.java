package com.brivotor.fish3;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.cmcc.aoe.sdk.AoiSDK;

/**
 * Started by RebindReceiver: starts the push SDK again, with the service as the callback's context.
 */
public class BindAoeService extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		ThreeCallback cb = new ThreeCallback();
		cb.setContext(this);
		new AoiSDK().init(getApplicationContext(), FeedingFish3_cocos2dx.APPID, cb);
		// START_STICKY: if the process is killed, Android recreates the service and calls this
		// again, so the SDK is initialised again.
		return START_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
