/*
 * A5Lib's downloadData calls exactly one of these per download, with the record or an error
 * message.
 */
package com.brivotor.lib.userrecord;

/**
 * 用户记录下载回调
 */
public interface A5UserRecordCB {
	void onFinished(A5UserRecordData data);
	void onError(String error);
}
