/*
 * Adapts the fusion SDK's channel calls (init, login, pay, logout, exit) to MiCommplatform. Login
 * and pay each hand the platform an anonymous listener, and that listener turns the integer result
 * code into afterLoginSDK/afterPaySDK or their failure variants on BaseAdapter. MiCommplatform is
 * initialised in SDKmiApplication.onCreate, so by the time this adapter runs, its getInstance()
 * calls rely on that earlier Init.
 */
package com.oblelio.fusionsdk.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;
import android.widget.Toast;

import com.oblelio.fusionsdk.entity.ApiLoginAccount;
import com.oblelio.fusionsdk.entity.FsOrderInfo;
import com.oblelio.fusionsdk.entity.GameRoleInfo;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SDKmiAdapter extends BaseAdapter {
	/**
	 * Holds the session id from the most recent successful login; a later successful login
	 * overwrites it.
	 */
	private String session;
	
	public void initSDK(Activity activity){
		// No platform call is made here, because platform init already happened in the
		// Application, so init success is reported at once.
		afterInitSDK();
	}

	@Override
	public void login(Activity activity, String loginChannel) {
		MiCommplatform.getInstance().miLogin(activity,
				new OnLoginProcessListener() {

					@Override
					public void finishLoginProcess(int code,
							MiAccountInfo accountInfo) {
						// Only code 0 yields an account. Code -18006 falls through to break with
						// no callback at all, so the caller gets neither success nor failure for
						// it.
						switch (code) {
						case 0:
							String userId = accountInfo.getUid();
							session = accountInfo.getSessionId();

							// The session id travels to the fusion layer inside the extra map
							// under the key "session", next to the uid.
							Map<String, String> kv = new HashMap<String, String>();
							kv.put("session", session);
							ApiLoginAccount userInfo = new ApiLoginAccount(userId, kv);
							afterLoginSDK(userInfo);
							break;
						case -102:
							afterLoginSDKFailed(code, "登录失败");
							break;
						case -18006:
							break;
						case -12:
							afterLoginSDKFailed(code, "取消登录");
							break;
						default:
							afterLoginSDKFailed(code, "登录失败");
						}
					}
				});
	}

	@Override
	public void logout(Activity activity) {
		// Only a toast is shown. No platform logout runs and no logout callback fires.
		Toast.makeText(activity, "请在手机设置里切换小米账号后重新登录游戏哦", Toast.LENGTH_LONG).show();
	}

	@Override  
	public void pay(final Activity activity, FsOrderInfo orderInfo, GameRoleInfo payParams,JSONObject jsPayArgs) {

		// Amounts below 1 stop here with a toast and a pay failure. For example, 0.5 shows the toast
		// and never reaches miUniPay.
		if (orderInfo.getPayMoney() < 1) {
			Toast.makeText(activity, "充值金额必须大于1元", Toast.LENGTH_LONG).show();
			afterPaySDKFailed(-1, "充值金额必须大于1元");
		} else {
			final MiBuyInfo miBuyInfo = new MiBuyInfo();  
			miBuyInfo.setCpOrderId(orderInfo.getFsBillNo());  //订单号唯一
			// The cp user info slot carries the fusion app id, not a user id.
			miBuyInfo.setCpUserInfo(String.valueOf(getFsAppID()));  
			// The (int) cast drops any fractional part, so 6.9 is sent as 6.
			miBuyInfo.setAmount((int)orderInfo.getPayMoney());// 金额  
			Bundle mBundle = new Bundle();  
			// These role fields go into the extra bundle that is attached to the purchase.
			mBundle.putString("balance", payParams.getCoinNum());  
			mBundle.putString("vip", String.valueOf(payParams.getVipLevel()));  
			mBundle.putString("lv", String.valueOf(payParams.getRoleLevel()));  
			mBundle.putString("partyName", payParams.getFamilyName());  
			mBundle.putString("roleName", payParams.getRoleName());  
			mBundle.putString("roleId",payParams.getRoleID());  
			mBundle.putString("serverName", payParams.getServerName());  
			miBuyInfo.setExtraInfo(mBundle); // 设置透传参数  

			try {
				MiCommplatform.getInstance().miUniPay(activity,miBuyInfo,  
						new OnPayProcessListener() {

							@Override
							public void finishPayProcess(int code) {
								// Only 0 reports success. As with login, -18006 produces no
								// callback, and every other code reports a failure.
								switch (code) {
								case 0:                       
									afterPaySDK();
									break;
								case -18004:
									afterPaySDKFailed(code, "取消购买");
									break;
								case -18003:
									afterPaySDKFailed(code, "购买失败");
									break;
								case -18006:
									break;
								default:
									afterPaySDKFailed(code, "购买失败");
								}
							}
						});
			} catch (RemoteException e) {
				// If miUniPay throws RemoteException, the trace is printed and the pay fails.
				e.printStackTrace();
				afterPaySDKFailed(-1, "购买失败");
			}
		}
		
	}

	@Override
	public void exit(Activity activity) {
        try {
			Toast.makeText(activity, "请注意,没有实现退出方法!!", Toast.LENGTH_LONG).show();
            throw new Exception("没有实现退出方法!!!");
        } catch (Exception e) {
            e.printStackTrace();
        }
	}
	
	@Override
	public boolean isShowExitDialog() {
		// Returning false tells the caller that this adapter shows no exit dialog of its own.
		return false;
	}

	@Override
	public void submitGameRoleInfo(Activity activity, GameRoleInfo roleInfo) {
		
	}
	
	@Override  
	  public void showFloatView(Activity activity, boolean isShow) {  
	  }  
	
	@Override  
	public void onDestroy(Activity activity) {  
	  super.onDestroy(activity);  
	}  
	
	@Override  
	public void onResume(Activity activity) {  
	  super.onResume(activity);  
	}  
	
	@Override  
	public void onPause(Activity activity) {  
	  super.onPause(activity);  
	} 
	
	@Override  
	public void onStop(Activity activity) {  
	  super.onStop(activity);  
	}  
	
	
}
