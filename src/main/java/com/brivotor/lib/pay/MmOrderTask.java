/*
 * Posted by MmPay to its Handler; when run, it orders the fee code at feeIndex through Purchase
 * and passes a new MmPurchaseListener that reports to the stored callback.
 */
package com.brivotor.lib.pay;

import mm.purchasesdk.Purchase;

/**
 * 使用handler执行的支付任务
 */
class MmOrderTask implements Runnable
{
	/** 支付对象 */
	final MmPay owner;
	/** 支付的点 */
	private final int feeIndex;
	/** 支付回调 */
	private final A5PayCallback callback;
	
	MmOrderTask(MmPay mmPay, int _feeIndex, A5PayCallback _payCallback)
	{
		this.owner = mmPay;
		this.feeIndex = _feeIndex;
		this.callback = _payCallback;
	}
	
	/**
	 * 开始支付任务 
	 */
	@Override
	public void run()
	{		
		Purchase.getInstance().order(owner.activity, 
				MmPay.feeCodes[feeIndex], 
				owner.new MmPurchaseListener(feeIndex,callback));
	}
}
