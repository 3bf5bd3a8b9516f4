// Stand-in for the Tencent offline billing SDK's callback interface.
package com.tencent.unipay.offline;

public interface TencentUnipayCallBack {
	void OnResult(int code, String message);
}
