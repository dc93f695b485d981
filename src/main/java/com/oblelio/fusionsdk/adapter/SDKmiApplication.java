/*
 * Runs once when the app process starts. It loads the fusion SDK config, reads the channel app id
 * and key from it, and initialises MiCommplatform before any activity uses the adapter.
 */
package com.oblelio.fusionsdk.adapter;

import android.app.Application;

import com.oblelio.fusionsdk.helper.FusionConfigHelper;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

public class SDKmiApplication extends Application {
	
	@Override
    public void onCreate() {
        super.onCreate();
        // This must run before getSdkParam below, because those reads depend on the config it
        // loads.
        FusionConfigHelper.getInstance().setSdkConfig(this.getApplicationContext());
        
        //初始化 appid, appkey
        MiAppInfo appInfo = new MiAppInfo();
        appInfo.setAppId(FusionConfigHelper.getInstance().getSdkParam("app_id"));
        appInfo.setAppKey(FusionConfigHelper.getInstance().getSdkParam("app_key"));
        
        // Init is given the Application itself, so it happens once per process and not once per
        // activity.
        MiCommplatform.Init(this, appInfo);
	}

	
}
