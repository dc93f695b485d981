/*
 * Base of a channel adapter: the fusion SDK's calls that each channel maps onto its platform, and
 * the after* methods through which a channel hands each result to the game's FsSDKCallback.
 */
package com.oblelio.fusionsdk.adapter;

import android.app.Activity;

import com.oblelio.fusionsdk.entity.ApiLoginAccount;
import com.oblelio.fusionsdk.entity.FsOrderInfo;
import com.oblelio.fusionsdk.entity.GameRoleInfo;
import com.oblelio.fusionsdk.helper.FusionConfigHelper;
import com.oblelio.fusionsdk.inf.FsSDKCallback;

import org.json.JSONObject;

public abstract class BaseAdapter {

	private FsSDKCallback sdkCallback;

	public void setSDKCallback(FsSDKCallback sdkCallback) {
		this.sdkCallback = sdkCallback;
	}

	public abstract void initSDK(Activity activity);

	public abstract void login(Activity activity, String loginChannel);

	public abstract void logout(Activity activity);

	public abstract void pay(Activity activity, FsOrderInfo orderInfo, GameRoleInfo payParams, JSONObject jsPayArgs);

	public abstract void exit(Activity activity);

	public abstract boolean isShowExitDialog();

	public abstract void submitGameRoleInfo(Activity activity, GameRoleInfo roleInfo);

	public abstract void showFloatView(Activity activity, boolean isShow);

	public void onDestroy(Activity activity) {
	}

	public void onResume(Activity activity) {
	}

	public void onPause(Activity activity) {
	}

	public void onStop(Activity activity) {
	}

	public void afterInitSDK() {
		sdkCallback.onInitSDK();
	}

	public void afterLoginSDK(ApiLoginAccount loginAccount) {
		sdkCallback.onLoginSDK(loginAccount);
	}

	public void afterLoginSDKFailed(int code, String msg) {
		sdkCallback.onLoginSDKFailed(code, msg);
	}

	public void afterPaySDK() {
		sdkCallback.onPaySDK();
	}

	public void afterPaySDKFailed(int code, String msg) {
		sdkCallback.onPaySDKFailed(code, msg);
	}

	/**
	 * The fusion app id, fs_app_id of the fusion config.
	 */
	public int getFsAppID() {
		return Integer.parseInt(FusionConfigHelper.getInstance().getSdkParam("fs_app_id"));
	}
}
