/*
 * Hosts the game on the cocos2d-x activity and connects it to several libraries. Loading the class
 * loads the native "game" library. onCreate hands the activity to JNIFunc and A5LibCpp, then sets
 * up AoiSDK with a ThreeCallback and sends report "01". Each lifecycle event goes to A5LibCpp
 * before the superclass handles it. Key events go to AssionXKeypad.
 */
package com.brivotor.fish3;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import com.brivotor.lib.A5Lib;
import com.brivotor.lib.cpp.A5LibCpp;
import com.assionx.lib.AssionXKeypad;
import com.cmcc.aoe.sdk.AoiSDK;

import org.cocos2dx.lib.Cocos2dxActivity;

public class FeedingFish3_cocos2dx extends Cocos2dxActivity{
	static{
		// The static block runs when the class loads, so libgame.so is mapped before onCreate or
		// any native call.
		System.loadLibrary("game");
	}
    
    public static TextView tx_result; 
    public final static String APPID = "YOUR_AOI_APP_ID";
    private AoiSDK aoi;
    public ThreeCallback cb;
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Any exception during setup is printed and swallowed, so the activity keeps running with
        // aoi or cb possibly unset.
        try{
        	JNIFunc.init(this);
        	A5LibCpp.onCreate(this);
        	aoi = new AoiSDK();
            cb = new ThreeCallback();

            // The callback gets its context before init, so any callback that arrives later can
            // show a toast.
            cb.setContext(this);
            aoi.init(getApplicationContext(), APPID, cb);
            aoi.dataReport("01", null);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		AssionXKeypad.onKeyDown(keyCode);
		// Returning false leaves volume keys to the system. Returning true consumes every other
		// key, so the superclass never sees them, including Back.
		if(keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP)return false;
		return true;
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event){
		AssionXKeypad.onKeyUp(keyCode);
		if(keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP)return false;
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		A5Lib.onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onPause(){
		A5LibCpp.onPause();
		super.onPause();
	}
	
	@Override
	protected void onResume(){
		A5LibCpp.onResume();
		super.onResume();
	}

	@Override
	protected void onStart(){
		A5LibCpp.onStart();
		super.onStart();
	}
	
	@Override
	protected void onStop(){
		A5LibCpp.onStop();
		super.onStop();
	}
	
	@Override
	protected void onDestroy(){
		A5LibCpp.onDestroy();
        super.onDestroy();
    }
}
