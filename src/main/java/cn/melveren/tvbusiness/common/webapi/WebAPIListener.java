/*
 * Callbacks from WebAPI: onStart before sending, then onSuccess or onFail, then onFinish.
 */
package cn.melveren.tvbusiness.common.webapi;

public interface WebAPIListener {
	void onStart();

	void onSuccess(String result);

	void onFail(int what, String error);

	void onFinish();
}
