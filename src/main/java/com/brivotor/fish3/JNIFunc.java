/*
 * Static helpers that give the game platform services: memory figures, network type, device model
 * and identifiers, text measurement, directory listings from disk or packaged assets, file hashing
 * and deletion, opening a URL, and ending the process. init must run first with the main activity.
 * It stores that activity and its AssetManager in static fields that several helpers read. getUUID
 * keeps its generated value in SharedPreferences, and getDeviceId caches its result there on some
 * paths.
 */
package com.brivotor.fish3;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JNIFunc {
	/**
	 * getTextHeight and getTextWidth share this Paint. Each call sets the text size before
	 * measuring, so one call's size never carries into the next.
	 */
	private static Paint paint = new Paint();  
	private static Paint.FontMetricsInt fontM  = null;  
	/**
	 * Only init sets this. getAvailMemory, restartApp, openUrl, getUUID and getDeviceId
	 * dereference it without a null check, while getNetworkState checks it.
	 */
	private static Activity mainActivity = null;
	private static AssetManager assetManager = null;
	/**
	 * list cuts everything up to and including the first occurrence of this marker, because
	 * AssetManager paths are relative to the assets root.
	 */
	private static String assetsStr = "assets/";
	
	/**
	 * A null argument is ignored, so any activity and AssetManager stored earlier stay in place.
	 */
	public static void init(Activity context){
		if(context != null){
			mainActivity = context;
			assetManager = context.getAssets();
		}
	}
	
	public static String getApplicationVersion(){
		return "100";
	}
    //获得数字  
	private static String getNumber(String content) {  
	    // The pattern matches every non-digit, so replaceAll keeps only digits. "MemTotal:   2048
	    // kB" becomes "2048", and digits from separate parts of a line are joined together.
	    String regEx="[^0-9]";  
	    Pattern p = Pattern.compile(regEx);   
	    Matcher m = p.matcher(content);   
	    return m.replaceAll("").trim();  
	}  
	//获得手机内存大小  
	public static int getTotalMemory() {  
	    String meminfoPath = "/proc/meminfo";  //系统内存信息文件  
	    String firstLine;  
	    long initial_memory = 0;   
	    try {  
	        FileReader localFileReader = new FileReader(meminfoPath);  
	        BufferedReader localBufferedReader = new BufferedReader(localFileReader, 8192);  
	        firstLine=localBufferedReader.readLine();//读取meminfo第一行，系统总内存大小  
	        firstLine = getNumber(firstLine);  
	        // Multiplying by 1024 is done in long; the int result stops at Integer.MAX_VALUE above
	        // about 2 GB. A line with no digits makes valueOf throw NumberFormatException, which is
	        // not caught here.
	        initial_memory = Integer.valueOf(firstLine).longValue() * 1024;//获得系统总内存，单位是KB，乘以1024转换为Byte  
	        localBufferedReader.close();  
	
	        Log.i("getTotalMemory", firstLine + " -> " + initial_memory);  
	    } catch (IOException e) {  
	    }  
	    // Example: a first line of 2048 kB gives 2048 * 1024 = 2097152 bytes, which is returned as
	    // is. An IOException leaves the result at 0.
	    return (int)Math.min(initial_memory, Integer.MAX_VALUE);  
	}
	
	public static int getAvailMemory() {  
	    ActivityManager am = (ActivityManager)mainActivity.getSystemService(Context.ACTIVITY_SERVICE);//获得系统可用内存，保存在MemoryInfo对象上  
	    ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();  
	    // getMemoryInfo fills mi in place; availMem is in bytes.
	    am.getMemoryInfo(mi);  
	    // availMem is a long; the int result stops at Integer.MAX_VALUE above about 2 GB.
	    return (int)Math.min(mi.availMem, Integer.MAX_VALUE);
	}
    /**
     * Finishes the activity unless it is already finishing, then kills this process. System.exit
     * runs only if killProcess returns, and this method schedules no new launch.
     */
    public static void restartApp(){  
		if(!mainActivity.isFinishing()){
			try{
	    		mainActivity.finish();
	    	}catch(Exception ex){
	    		ex.printStackTrace();
	    	}
		}
        android.os.Process.killProcess(android.os.Process.myPid());  
        System.exit(0);  
    }
    
    public static void createDirForFile(String fileFullPath){
    	// getParentFile returns null for a bare name such as "a.txt", and then nothing is created.
    	// mkdirs also creates any missing ancestors.
    	File dir = new File(fileFullPath).getParentFile();
    	if(dir != null && !dir.exists()){
    		dir.mkdirs();
    	}
    }
    
    public static void deleteFileOnExist(String fileFullPath){
    	File f = new File(fileFullPath);
    	if(f.exists()){
    		f.delete();
    	}
    }
    
    /**
     * Returns the file's MD5 as 32 lower-case hex digits, or "" when the file cannot be read.
     */
    public static String getFileMD5(String fileFullPath){
    	try {
    		// The whole file is read into memory. A missing file, a read error or an unavailable
    		// MD5 algorithm all reach the catch, which returns "".
    		byte[] digest = MessageDigest.getInstance("MD5").digest(Files.readAllBytes(new File(fileFullPath).toPath()));
    		StringBuilder s = new StringBuilder();
    		for (byte b : digest) {
    			// "%02x" prints a negative byte as its unsigned value, so -1 becomes "ff". Every
    			// byte adds exactly two characters.
    			s.append(String.format("%02x", b));
    		}
    		return s.toString();
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	return "";
    }
    
    public static int getNetworkState(){
    	if(mainActivity != null){
			final ConnectivityManager conn =  (ConnectivityManager)mainActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
			final NetworkInfo activeNetInfo = conn.getActiveNetworkInfo();
			// Returns 0 before init or with no available network, 1 for Wi-Fi, and 2 for any other
			// connection type, such as mobile data.
			if (activeNetInfo != null && activeNetInfo.isAvailable() ) {
				switch(activeNetInfo.getType()){
				case ConnectivityManager.TYPE_WIFI:
	                return 1; 
	            default:
	                return 2;
				}
			}
    	}
    	return 0;
    }
    
    public static String getDeviceName(){
    	return android.os.Build.MODEL;
    }
    
    public static float getTextHeight(String text, float fontSize) {  
        paint.setTextSize(fontSize);  
        fontM = paint.getFontMetricsInt();  
        // The height is bottom minus top of the integer font metrics at fontSize. For example, top
        // -20 and bottom 5 give 25.
        return fontM.bottom - fontM.top;  
    }  
  
    /* 
     *  Get the text width 
     *  @text : the input text 
     *  @fontSize : font size 
     *  @return float 
     */  
    public static float getTextWidth(String text, float fontSize) {  
        paint.setTextSize(fontSize);  
        return paint.measureText(text);  
    }
    
    
    public static String list(String fullPath) {
    	if(assetManager != null){
    		try {
    			String[] fileStrings;
    			// A path that exists on disk is listed directly. Otherwise it is treated as a path
    			// inside the packaged assets.
    			File f = new File(fullPath);
    			if(f.exists()){
    				fileStrings = f.list();
    			}
    			else{
    				// Example: "/data/x/assets/fonts" becomes "fonts". A path without "assets/"
    				// goes to the AssetManager unchanged.
    				if(fullPath.contains(assetsStr)){
	    				int index = fullPath.indexOf(assetsStr);
	    				index += assetsStr.length();
	    				fullPath = fullPath.substring(index, fullPath.length());
    				}
    				fileStrings = assetManager.list(fullPath);
    			}
    			// Names are joined with ";", so {"a.png", "b.png"} gives "a.png;b.png". An empty
    			// listing is logged and falls through to "".
    			if (fileStrings.length > 0) {
	    			String s = "";
	    			for (int i = 0; i < fileStrings.length; i++) {
	    				if (i != 0)
	    					s += ";";
	    				s += fileStrings[i];
	    			}
	    			return s;
    			}
    			Log.e("JNIFunc", "list fileStrings.length == 0! dir:" + fullPath);
    		} catch (IOException e) {
    			e.printStackTrace();
    		}
    	}
    	else{
    		Log.e("JNIFunc", "list assetManager null!");
    	}
    	
		// Callers get the same "" for an empty directory, an IOException or a missing
		// AssetManager.
		return "";
    }
    
    public static void openUrl(String url){
    	Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(url));  
    	// Prefers the stock browser component; where it is not installed, any browser opens the url.
    	it.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
    	try {
    		mainActivity.startActivity(it);
    	} catch (ActivityNotFoundException e) {
    		mainActivity.startActivity(it.setComponent(null));
    	}
    }
    //手机唯一标识
    public static String getUUID(Context context) {
        // Uses the "cola_uuid" preferences of mainActivity. When no value is stored, the ""
        // default triggers a random UUID, which is committed so later calls and restarts return
        // the same string.
        SharedPreferences mShare = mainActivity.getSharedPreferences("cola_uuid", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mShare.edit();
        String uuid = new String();

            if(mShare != null) {
                uuid = mShare.getString("uuid", "");
            }

            //没有UUID,生成并保存在SharedPreferences。
            if(uuid.length() == 0) {
                uuid = UUID.randomUUID().toString();
                editor.putString("uuid", uuid);
                editor.commit();
            }
            Log.v("getUUID", uuid);
        return uuid;
    }
    public static String getDeviceId()
    {
        SharedPreferences mShare = mainActivity.getSharedPreferences("cola_device_id", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mShare.edit();
        // Once "device_id" holds a value it is returned unchanged, and none of the lookups below
        // run.
        String ret = mShare.getString("device_id", "");
        if(ret.length() != 0)
        {
            Log.v("JNIFunc", "getDeviceID:" + ret);
        }
        else
        {
            StringBuilder deviceId = new StringBuilder();

            // The result is "android", then a source tag, then the value. Sources are tried in
            // order: wifi (MAC), imei, sn (SIM serial), id (UUID). For example, an IMEI gives
            // "androidimei" followed by the IMEI.
            deviceId.append("android");
            // 相当于获取wifi mac ，wifi的方式来保存deviceID
            try{
                WifiManager wifi = (WifiManager) mainActivity.getSystemService(Context.WIFI_SERVICE);
                WifiInfo info = wifi.getConnectionInfo();
                String wifiMac = info.getMacAddress();
                // Each successful branch returns here directly, before the save at the end. Only
                // the catch and the fall-through path store "device_id".
                if(wifiMac.length() != 0){
                    deviceId.append("wifi");
                    deviceId.append(wifiMac);
                    Log.v("getDeviceId : ", deviceId.toString());
                    ret = deviceId.toString();
                    return ret;
                }else{
                    TelephonyManager tm = (TelephonyManager) mainActivity.getSystemService(Context.TELEPHONY_SERVICE);
                    String imei = tm.getDeviceId();
                    if (imei.length() != 0) {
                        deviceId.append("imei");
                        deviceId.append(imei);
                        Log.v("getDeviceId : ", deviceId.toString());
                        ret = deviceId.toString();
                        return ret;
                    }
                    else{
                               String sn = tm.getSimSerialNumber();
                               if(sn.length() != 0){
                                   deviceId.append("sn");
                                   deviceId.append(sn);
                                   Log.v("getDeviceId : ", deviceId.toString());
                                   ret = deviceId.toString();
                                   return ret;
                               }else{
                                   String uuid = JNIFunc.getUUID(mainActivity);
                                   if(uuid.length() != 0){
                                       deviceId.append("id");
                                       deviceId.append(uuid);
                                       Log.v("getDeviceId : ", deviceId.toString());
                                       ret = deviceId.toString();
                                       return ret;
                                   }
                               }
                }
            }
            }catch (Exception exception){
                // Any exception lands here, such as a null MAC, IMEI or serial, or a denied
                // telephony permission. The result becomes "androiduuid" plus the value from
                // getUUID, and that is stored below.
                exception.printStackTrace();
                       deviceId.append("uuid").append(getUUID(mainActivity));
        }
            // Reached after the catch, or when getUUID returned an empty string, in which case
            // only "android" is stored.
            ret = deviceId.toString();
            editor.putString("device_id", ret);
            editor.commit();
            Log.v("JNIFunc", "getDeviceID:" + ret);
        }
        return ret;
    }
}
