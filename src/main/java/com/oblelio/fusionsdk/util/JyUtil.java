/*
 * Small UI helpers of the fusion SDK.
 */
package com.oblelio.fusionsdk.util;

import android.content.Context;
import android.widget.Toast;

public class JyUtil {

	public static void showTip(Context context, String tip) {
		Toast.makeText(context, tip, Toast.LENGTH_LONG).show();
	}
}
