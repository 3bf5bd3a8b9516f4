// Stand-in for China Mobile's analytics agent: it only logs the lifecycle calls.
package com.chinaMobile;

import android.content.Context;
import android.util.Log;

public class MobileAgent {
	public static void onPause(Context context) {
		Log.d("MobileAgent", "onPause " + context.getClass().getSimpleName());
	}

	public static void onResume(Context context) {
		Log.d("MobileAgent", "onResume " + context.getClass().getSimpleName());
	}
}
