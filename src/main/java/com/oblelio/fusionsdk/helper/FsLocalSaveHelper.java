/*
 * Settings of the fusion SDK kept for the process: whether API requests show a loading dialog and
 * an error tip, and the init parameters.
 */
package com.oblelio.fusionsdk.helper;

import com.oblelio.fusionsdk.entity.FsInitParams;

public class FsLocalSaveHelper {

	private static final FsLocalSaveHelper instance = new FsLocalSaveHelper();

	private final FsInitParams fsInitParams = new FsInitParams();

	private boolean showLoadingDialog;

	private boolean showErrTip;

	public static FsLocalSaveHelper getInstance() {
		return instance;
	}

	public boolean isShowLoadingDialog() {
		return showLoadingDialog;
	}

	public void setShowLoadingDialog(boolean showLoadingDialog) {
		this.showLoadingDialog = showLoadingDialog;
	}

	public boolean isShowErrTip() {
		return showErrTip;
	}

	public void setShowErrTip(boolean showErrTip) {
		this.showErrTip = showErrTip;
	}

	public FsInitParams getFsInitParams() {
		return fsInitParams;
	}
}
