/*
 * Checks SDKmiAdapter under Robolectric through the FsSDKCallback results it hands back. setUp
 * registers a callback that records each result as text in results and each login account in
 * accounts, so a test compares the whole sequence at once. A test needing another platform answer
 * calls use, which swaps the object MiCommplatform.getInstance returns before the adapter's next
 * call; otherwise the default MiCommplatform logs in with success and answers every payment with
 * -18003.
 */
package com.oblelio.fusionsdk.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.RemoteException;

import com.oblelio.fusionsdk.entity.ApiLoginAccount;
import com.oblelio.fusionsdk.entity.FsOrderInfo;
import com.oblelio.fusionsdk.entity.GameRoleInfo;
import com.oblelio.fusionsdk.helper.FusionConfigHelper;
import com.oblelio.fusionsdk.inf.FsSDKCallback;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SDKmiAdapterTest {

	/**
	 * Callback text in arrival order, such as "init", "paid" or "pay -1" with its message.
	 */
	private final List<String> results = new ArrayList<String>();
	private final List<ApiLoginAccount> accounts = new ArrayList<ApiLoginAccount>();
	private final SDKmiAdapter adapter = new SDKmiAdapter();
	private final GameRoleInfo role = new GameRoleInfo("s1", "r1", "hero", 10, 2, "100", "clan");
	private Activity activity;

	/** Answers every login and pay with one code, as the platform does; set in by tests alone. */
	private static class AnsweringPlatform extends MiCommplatform {
		/**
		 * Login hands this code over with a null account, so the tests answer login only with
		 * codes that fail.
		 */
		private final int code;

		AnsweringPlatform(int code) {
			this.code = code;
		}

		@Override
		public void miLogin(Activity activity, OnLoginProcessListener listener) {
			listener.finishLoginProcess(code, null);
		}

		@Override
		public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
			listener.finishPayProcess(code);
		}
	}

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		adapter.setSDKCallback(new FsSDKCallback() {
			public void onInitSDK() { results.add("init"); }
			public void onLoginSDK(ApiLoginAccount account) { accounts.add(account); }
			public void onLoginSDKFailed(int code, String msg) { results.add("login " + code + " " + msg); }
			public void onPaySDK() { results.add("paid"); }
			public void onPaySDKFailed(int code, String msg) { results.add("pay " + code + " " + msg); }
		});
	}

	private void answer(int code) throws Exception {
		use(new AnsweringPlatform(code));
	}

	private void use(MiCommplatform platform) throws Exception {
		// The static field is private, so setAccessible must come before set(null, ...) can
		// replace it; the swap holds until the field is set again.
		Field instance = MiCommplatform.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, platform);
	}

	@Test
	public void appStartLoadsConfigAndInitsPlatform() {
		// The config values come from the fusion_sdk_config.properties asset, a key it lacks reads
		// as null, and a non-null platform shows MiCommplatform.Init ran at app start.
		assertTrue(RuntimeEnvironment.getApplication() instanceof SDKmiApplication);
		assertEquals("1000", FusionConfigHelper.getInstance().getSdkParam("fs_app_id"));
		assertEquals("0", FusionConfigHelper.getInstance().getSdkParam("is_bugly"));
		assertNull(FusionConfigHelper.getInstance().getSdkParam("missing"));
		assertNotNull(MiCommplatform.getInstance());
	}

	@Test
	public void initReportsSuccess() {
		adapter.initSDK(activity);
		assertEquals(List.of("init"), results);
	}

	@Test
	public void loginHandsOnPlatformAccount() {
		adapter.login(activity, "mi");
		adapter.login(activity, "mi");
		// The default platform keeps one uid for the process but makes a new random session per
		// login, so two logins share the uid and differ in session.
		assertEquals(2, accounts.size());
		ApiLoginAccount first = accounts.get(0), second = accounts.get(1);
		assertNotNull(first.getUid());
		assertEquals(first.getUid(), second.getUid());
		assertNotNull(first.getExtra().get("session"));
		assertNotEquals(first.getExtra().get("session"), second.getExtra().get("session"));
	}

	@Test
	public void loginFailuresReportTheirCode() throws Exception {
		// -18006 must end with neither a failure nor an account, which is why four logins leave
		// three results and no accounts.
		for (int code : new int[] { -102, -12, -7, -18006 }) {
			answer(code);
			adapter.login(activity, "mi");
		}
		assertEquals(List.of("login -102 登录失败", "login -12 取消登录", "login -7 登录失败"), results);
		assertTrue(accounts.isEmpty());
	}

	@Test
	public void payBelowOneShowsToastAndFails() {
		// 0.5 is under one yuan, so the adapter shows the tip as a toast and reports code -1 with
		// the same text.
		adapter.pay(activity, new FsOrderInfo("b1", 0.5), role, null);
		assertEquals("充值金额必须大于1元", ShadowToast.getTextOfLatestToast());
		assertEquals(List.of("pay -1 充值金额必须大于1元"), results);
	}

	@Test
	public void payReportsPlatformAnswer() throws Exception {
		// 6.9 goes to the default platform, which answers -18003; the later payments of exactly 1
		// are accepted too, so the floor admits one yuan.
		adapter.pay(activity, new FsOrderInfo("b1", 6.9), role, null);
		// 0 reports success, -18004 a cancel and -18006 nothing, so these three answers add only
		// two results.
		for (int code : new int[] { 0, -18004, -18006 }) {
			answer(code);
			adapter.pay(activity, new FsOrderInfo("b1", 1), role, null);
		}
		// A RemoteException from miUniPay is reported as code -1 with the purchase-failed message
		// of -18003.
		use(new MiCommplatform() {
			public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) throws RemoteException {
				throw new RemoteException();
			}
		});
		adapter.pay(activity, new FsOrderInfo("b1", 1), role, null);
		assertEquals(List.of("pay -18003 购买失败", "paid", "pay -18004 取消购买", "pay -1 购买失败"), results);
	}

	@Test
	public void logoutAndExitShowToasts() {
		adapter.logout(activity);
		assertEquals("请在手机设置里切换小米账号后重新登录游戏哦", ShadowToast.getTextOfLatestToast());
		adapter.exit(activity);
		assertEquals("请注意,没有实现退出方法!!", ShadowToast.getTextOfLatestToast());
		assertFalse(adapter.isShowExitDialog());
	}
}
