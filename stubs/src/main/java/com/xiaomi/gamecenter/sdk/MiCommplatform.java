/*
 * Stand-in for the Xiaomi game-center platform, a sign-in and billing service that is not rebuilt
 * here. Login answers at once with an account of this process; pay always answers unpaid.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.RemoteException;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.UUID;

public class MiCommplatform {

	/** The platform's result code of a purchase that was not paid. */
	private static final int PAY_FAILED = -18003;

	private static final String UID = String.valueOf(Math.abs(UUID.randomUUID().getMostSignificantBits()));

	private static MiCommplatform instance;

	protected MiCommplatform() {
	}

	public static void Init(Context context, MiAppInfo appInfo) {
		instance = new MiCommplatform();
	}

	public static MiCommplatform getInstance() {
		return instance;
	}

	public void miLogin(Activity activity, OnLoginProcessListener listener) {
		listener.finishLoginProcess(0, new MiAccountInfo(UID, UUID.randomUUID().toString()));
	}

	public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) throws RemoteException {
		listener.finishPayProcess(PAY_FAILED);
	}
}
