/*
 * Starts BindAoeService each time this receiver gets a broadcast, whatever the incoming intent
 * carries.
 */
package com.brivotor.fish3;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class RebindReceiver extends BroadcastReceiver {
	
	@Override
	public void onReceive(Context context, Intent incomingIntent) {
		Log.w("AoeDemo3 RebindReceiver", "on Receiver start BindAoeService");
		
		Intent intent = new Intent(context, BindAoeService.class);
		context.startService(intent);
		
	}

}
