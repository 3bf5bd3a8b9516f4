/*
 * Posted by UnicomPay.pay; when run, it logs and orders the fee code at feeIndex through the Utils
 * SDK, passing a new UnicomResultListener that carries the index and callback for reporting the
 * result.
 */
package com.brivotor.lib.pay;

import android.util.Log;

import com.unicom.dcLoader.Utils;

/**
 * 使用handler执行的支付任务
 */
class UnicomPayTask implements Runnable
{
	/** 支付对象 */
	final UnicomPay owner;
	/** 支付的点 */
	private final int feeIndex;
	/** 支付回调 */
	private final A5PayCallback callback;
	
	UnicomPayTask(UnicomPay _owner, int _feeIndex, A5PayCallback _callback)
	{
		this.owner = _owner;
	    feeIndex = _feeIndex;
	    callback = _callback;
	}
	
	/**
	 * 开始支付任务 
	 */
	@Override
    public void run()
    {
	    // feeCodes is static and is read when the task runs, so it holds the array loaded by the
	    // most recently built UnicomPay.
	    Log.d("A5Lib", "CUPay feeCodes" + UnicomPay.feeCodes[feeIndex]);
	    Utils.getInstances().pay(owner.activity , UnicomPay.feeCodes[feeIndex], owner.new UnicomResultListener(feeIndex, callback));
    }
}
