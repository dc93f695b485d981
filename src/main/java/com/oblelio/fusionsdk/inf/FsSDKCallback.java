/*
 * The game's side of the fusion SDK: a channel adapter hands each result of init, login and pay
 * here.
 */
package com.oblelio.fusionsdk.inf;

import com.oblelio.fusionsdk.entity.ApiLoginAccount;

public interface FsSDKCallback {

	void onInitSDK();

	void onLoginSDK(ApiLoginAccount loginAccount);

	void onLoginSDKFailed(int code, String msg);

	void onPaySDK();

	void onPaySDKFailed(int code, String msg);
}
