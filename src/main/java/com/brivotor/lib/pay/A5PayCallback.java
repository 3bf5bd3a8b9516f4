/*
 * Gets a payment's result code together with the index of the item that was paid for.
 */
package com.brivotor.lib.pay;

/**
 * 支付结果回调
 */
public interface A5PayCallback {
	void onPayResult(int result, int index);
}
