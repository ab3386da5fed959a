// Stand-in for Baidu Frontia's com.baidu.frontia.api.FrontiaSocialShareListener (outcome of one share).
package com.baidu.frontia.api;

public interface FrontiaSocialShareListener {
	void onSuccess();

	void onFailure(int errCode, String errMsg);

	void onCancel();
}
