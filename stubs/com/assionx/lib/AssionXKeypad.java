// Stand-in for the AssionX keypad device layer: it only logs the keys it is given.
package com.assionx.lib;

import android.util.Log;

public class AssionXKeypad {
	public static void onKeyDown(int keyCode) {
		Log.d("AssionXKeypad", "onKeyDown " + keyCode);
	}

	public static void onKeyUp(int keyCode) {
		Log.d("AssionXKeypad", "onKeyUp " + keyCode);
	}
}
