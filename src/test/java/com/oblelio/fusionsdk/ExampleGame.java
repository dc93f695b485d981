/*
 * Example: plays the game's part against this channel module, under Robolectric, which starts
 * SDKmiApplication from the manifest. Run it with: mvn -B test -Dtest=ExampleGame
 */
package com.oblelio.fusionsdk;

import android.app.Activity;

import com.oblelio.fusionsdk.adapter.SDKmiAdapter;
import com.oblelio.fusionsdk.entity.ApiLoginAccount;
import com.oblelio.fusionsdk.entity.FsInitParams;
import com.oblelio.fusionsdk.entity.FsOrderInfo;
import com.oblelio.fusionsdk.entity.GameRoleInfo;
import com.oblelio.fusionsdk.inf.ApiRequestCallback;
import com.oblelio.fusionsdk.inf.FsSDKCallback;
import com.oblelio.fusionsdk.util.JyJsonObject;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Asserts nothing: each step's result is printed, either from the callback or from the latest
 * toast, so a run is judged by its output.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {

	@Test
	public void play() {
		// setup() takes a plain Activity through create, start and resume, giving the adapter a
		// live host for its toasts.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		SDKmiAdapter adapter = new SDKmiAdapter();
		adapter.setSDKCallback(new FsSDKCallback() {
			public void onInitSDK() { System.out.println("init: ok"); }
			public void onLoginSDK(ApiLoginAccount account) {
				// Reads the session from the account's extra map under the key "session", the same
				// key SDKmiAdapterTest expects the adapter to fill.
				System.out.println("login: uid " + account.getUid() + ", session " + account.getExtra().get("session"));
			}
			public void onLoginSDKFailed(int code, String msg) { System.out.println("login failed: " + code + " " + msg); }
			public void onPaySDK() { System.out.println("pay: paid"); }
			public void onPaySDKFailed(int code, String msg) { System.out.println("pay failed: " + code + " " + msg); }
		});
		GameRoleInfo role = new GameRoleInfo("server 1", "role-1", "hero", 12, 1, "300", "clan");

		adapter.initSDK(activity);
		adapter.login(activity, "mi");
		// 0.5 yuan is under the one-yuan floor that SDKmiAdapterTest checks, so this reports code
		// -1 and leaves the tip as the latest toast, printed next.
		adapter.pay(activity, new FsOrderInfo("bill-1", 0.5), role, null);
		System.out.println("pay 0.5: toast " + ShadowToast.getTextOfLatestToast());
		// 6.9 passes the floor and reaches MiCommplatform.miUniPay, whose default answer is
		// -18003, so onPaySDKFailed prints.
		adapter.pay(activity, new FsOrderInfo("bill-2", 6.9), role, null);
		adapter.logout(activity);
		System.out.println("logout: toast " + ShadowToast.getTextOfLatestToast());
		adapter.exit(activity);
		System.out.println("exit: toast " + ShadowToast.getTextOfLatestToast());

		// Feeds a response straight to onRequestCallback as request type 101 with network success,
		// so no request is sent and the response's code, msg and parsed data are printed.
		new ApiRequestCallback(activity, "http://localhost/api/login") {
			public void onApiRequestCallback(int code, String msg, Map<String, Object> data) {
				System.out.println("api: code " + code + ", msg " + msg + ", data " + data);
			}

			public void onNetworkErrOkCallback() {
			}

			public void onNetworkErrCancelCallback() {
			}

			public JyJsonObject getDataJson(FsInitParams fsInitParams) {
				return null;
			}
		}.onRequestCallback(101, true, "{\"code\":0,\"msg\":\"ok\",\"token\":\"t-1\"}");
	}
}
