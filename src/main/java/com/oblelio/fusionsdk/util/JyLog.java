/*
 * The fusion SDK's log, written to android.util.Log.
 */
package com.oblelio.fusionsdk.util;

import android.util.Log;

public class JyLog {

	private static final String TAG = "FusionSDK";

	public static void e(String msg) {
		Log.e(TAG, msg);
	}

	public static void e(String msg, Throwable tr) {
		Log.e(TAG, msg, tr);
	}
}
