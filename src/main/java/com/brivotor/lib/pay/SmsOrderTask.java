/*
 * Posted by MmsPay.pay; when run, it orders the fee code at feeIndex through SMSPurchase, and the
 * owning MmsPay receives the billing result.
 */
package com.brivotor.lib.pay;

import mm.sms.purchasesdk.SMSPurchase;

/**
 * 使用handler执行的支付任务
 */
class SmsOrderTask implements Runnable
{
	/** 支付对象 */
	final MmsPay owner;
	/** 支付的点 */
	private final int feeIndex;
	
	SmsOrderTask(MmsPay mmsPay, int _feeIndex)
	{
		this.owner = mmsPay;
		this.feeIndex = _feeIndex;
	}
	
	/**
	 * 开始支付任务 
	 */
	@Override
	public void run()
	{
		SMSPurchase.getInstance().smsOrder(owner.activity, MmsPay.feeCodes[feeIndex], owner);
	}
}
