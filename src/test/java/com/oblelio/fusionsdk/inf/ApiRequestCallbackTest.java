/*
 * Checks how ApiRequestCallback turns one request's outcome into hook calls, dialogs, toasts and
 * logs. Recorder subclasses it and writes each hook call into calls as text, and each test drives
 * it by calling onRequestCallback directly with a network result and a response. FsLocalSaveHelper
 * is a process-wide singleton, so setUp turns its loading dialog and error tip off and its
 * reconnect type to 0 before each test.
 */
package com.oblelio.fusionsdk.inf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.view.View;

import com.oblelio.fusionsdk.entity.FsInitParams;
import com.oblelio.fusionsdk.helper.FsLocalSaveHelper;
import com.oblelio.fusionsdk.helper.FusionConfigHelper;
import com.oblelio.fusionsdk.util.JyJsonObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ApiRequestCallbackTest {

	/**
	 * Message both hooks get, with code -1 and null data, when the response is no JSON object.
	 */
	private static final String SERVER_ERROR = "API请求发生服务器错误！请联系GM解决";

	private final List<String> calls = new ArrayList<String>();
	private final FsLocalSaveHelper saved = FsLocalSaveHelper.getInstance();
	private Activity activity;

	private class Recorder extends ApiRequestCallback {
		Recorder(String loadingTip) {
			super(activity, loadingTip, "http://localhost/api");
		}

		Recorder() {
			super(activity, "http://localhost/api");
		}

		public void onApiRequestCallback(int code, String msg, Map<String, Object> data) {
			calls.add("map " + code + " " + msg + " " + (data == null ? null : data.get("uid")));
		}

		public void onApiRequestJsonCallback(int code, String msg, JSONObject data) {
			calls.add("json " + code + " " + msg + " " + (data == null ? null : data.optString("uid")));
		}

		public void onNetworkErrOkCallback() {
			calls.add("ok");
		}

		public void onNetworkErrCancelCallback() {
			calls.add("cancel");
		}

		public JyJsonObject getDataJson(FsInitParams fsInitParams) {
			return null;
		}
	}

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		saved.setShowLoadingDialog(false);
		saved.setShowErrTip(false);
		saved.getFsInitParams().networkErrorReconnectType = 0;
	}

	/** Fails a request of the given type with the given reconnect type; the dialog it shows, or null. */
	private AlertDialog failRequest(int requestType, int reconnectType) {
		// Resetting first makes the latest dialog null when this failure shows none, rather than
		// one left by an earlier call.
		ShadowAlertDialog.reset();
		saved.getFsInitParams().networkErrorReconnectType = reconnectType;
		new Recorder().onRequestCallback(requestType, false, null);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void resultReachesBothHooks() {
		// A JSON response reaches the map hook before the JSON hook, with its top-level uid in
		// both.
		new Recorder().onRequestCallback(101, true, "{\"code\":0,\"msg\":\"ok\",\"uid\":\"u1\"}");
		new Recorder().onRequestCallback(101, true, "<html>502</html>");
		assertEquals(List.of("map 0 ok u1", "json 0 ok u1", "map -1 " + SERVER_ERROR + " null",
				"json -1 " + SERVER_ERROR + " null"), calls);
	}

	@Test
	public void networkFailureDialogFollowsReconnectType() {
		AlertDialog dialog = failRequest(107, 1);
		assertEquals("网络连接失败", shadowOf(dialog).getTitle());
		assertFalse(shadowOf(dialog).isCancelable());
		// Button clicks are posted to the main looper, so the ok and cancel hooks run only at the
		// idle below; type 1 offers both buttons.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		failRequest(108, 1).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of("ok", "cancel"), calls);

		dialog = failRequest(107, 2);
		// Type 2 keeps only the OK button; the negative one is hidden.
		assertEquals("确定", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
		assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());

		// Type 3 shows no dialog, nor does request type 101 with type 1, so the dialog depends on
		// the request type too; with the error tip off no toast appears.
		assertNull(failRequest(107, 3));
		assertNull(failRequest(101, 1));
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void networkFailureShowsTipWhenAsked() {
		saved.setShowErrTip(true);
		// The tip appears even with reconnect type 0 and names the failing request type.
		failRequest(107, 0);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("发送API请求数据失败, 网络连接出错requestType = 107"));
	}

	@Test
	public void networkFailureGoesToBuglyWhenConfigured() throws Exception {
		// With is_bugly "0" from the loaded config, nothing is logged under CrashReport.
		failRequest(100, 0);
		assertTrue(ShadowLog.getLogsForTag("CrashReport").isEmpty());
		// Changes the loaded config in place through the private sdkConfig field, so the next
		// failure reads is_bugly as "1".
		Field config = FusionConfigHelper.class.getDeclaredField("sdkConfig");
		config.setAccessible(true);
		((Properties) config.get(FusionConfigHelper.getInstance())).setProperty("is_bugly", "1");
		assertNotNull(failRequest(107, 2));
		assertFalse(ShadowLog.getLogsForTag("CrashReport").isEmpty());
	}

	@Test
	public void loadingDialogShowsUntilResponse() {
		saved.setShowLoadingDialog(true);
		Recorder recorder = new Recorder("加载中");
		// The progress dialog comes up only once the main looper idles after construction, and the
		// response dismisses it after a further idle.
		shadowOf(Looper.getMainLooper()).idle();
		ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("加载中", shadowOf(dialog).getMessage());
		recorder.onRequestCallback(101, true, "{\"code\":0,\"msg\":\"ok\"}");
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}
}
