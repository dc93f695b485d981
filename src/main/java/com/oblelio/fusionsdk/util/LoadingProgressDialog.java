/*
 * The one loading dialog of the fusion SDK: a progress dialog with a tip, shown while an API
 * request runs.
 */
package com.oblelio.fusionsdk.util;

import android.app.ProgressDialog;
import android.content.Context;

public class LoadingProgressDialog {

	private static final LoadingProgressDialog instance = new LoadingProgressDialog();

	private ProgressDialog progressDialog;

	public static LoadingProgressDialog getInstance() {
		return instance;
	}

	public void showProgressDialog(Context context, String tip) {
		progressDialog = ProgressDialog.show(context, null, tip);
	}

	public void disProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
}
