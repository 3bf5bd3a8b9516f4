/*
 * Handles AoiSDK events for the game. Init results are only logged, and unregister results are
 * ignored. Notified and posted payloads are decoded to text, logged with their result code, and
 * shown as a long toast once setContext has supplied a context.
 */
package com.brivotor.fish3;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.cmcc.aoe.sdk.AoiCallback;

/*
* 回调函数
* */
public class ThreeCallback extends AoiCallback{
    private static final String TAG = "feedingFish";
    private Context mContext;

    public ThreeCallback() {
            Log.d(TAG, "ThreeCallback !");
    }

    @Override
    public void setContext(Context ctx) {
            mContext = ctx;
    }

    @Override
    public void onUnregister(int resultCode) {
    }

    @Override
    public void onNotifyData(int resultCode, byte[] data) {
            // new String(data) decodes with the platform default charset, which is UTF-8 on
            // Android.
            String temp = new String(data);
            Log.d(TAG, "onNotifyData result-->" + resultCode + " data=" + temp);
            // Without a context the payload is only logged, because a toast needs a Context.
            if (mContext != null){
                    Toast.makeText(mContext, "feedingFish消息:" + temp, Toast.LENGTH_LONG).show();
            }
    }

    @Override
    public void onInit(int resultCode, String token) {
            Log.d(TAG, "onInit result-->" + resultCode+" token="+token);
    }

    @Override
    public void onPostData(int resultCode, byte[] data) {
            String temp = new String(data);
            Log.d(TAG, "onPostData result-->" + resultCode + " data=" + temp);
            if (mContext != null){
                    Toast.makeText(mContext, "feedingFish post:" + temp, Toast.LENGTH_LONG).show();
            }

    }

}
