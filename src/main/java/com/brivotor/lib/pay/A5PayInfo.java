/*
 * Read-only pair of a success flag and an info text that a pay provider returns.
 */
package com.brivotor.lib.pay;

/**
 * 支付信息
 */
public class A5PayInfo {
	private boolean success;
	private String info;

	public A5PayInfo(boolean success, String info){
		this.success = success;
		this.info = info;
	}

	public boolean isSuccess(){ return success; }
	public String getInfo(){ return info; }
}
