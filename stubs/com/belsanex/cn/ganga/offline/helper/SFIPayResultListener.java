// Stand-in for the billing SDK's SFIPayResultListener: how a payment ends.
package com.belsanex.cn.ganga.offline.helper;

public interface SFIPayResultListener {
	void onSuccess(String paycode);

	void onFailed(String paycode);

	void onCanceled(String paycode);
}
