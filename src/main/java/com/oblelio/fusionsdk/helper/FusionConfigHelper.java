/*
 * Holds the fusion SDK config, the asset fusion_sdk_config.properties, loaded once at app start
 * by setSdkConfig. getSdkParam gives null for a key the config lacks, and for any key before the
 * config is loaded.
 */
package com.oblelio.fusionsdk.helper;

import android.content.Context;

import com.oblelio.fusionsdk.util.JyLog;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class FusionConfigHelper {

	private static final String CONFIG_FILE = "fusion_sdk_config.properties";

	private static final FusionConfigHelper instance = new FusionConfigHelper();

	private final Properties sdkConfig = new Properties();

	public static FusionConfigHelper getInstance() {
		return instance;
	}

	public void setSdkConfig(Context context) {
		try (InputStream in = context.getAssets().open(CONFIG_FILE)) {
			sdkConfig.load(in);
		} catch (IOException e) {
			JyLog.e("setSdkConfig: can't read " + CONFIG_FILE, e);
		}
	}

	public String getSdkParam(String key) {
		return sdkConfig.getProperty(key);
	}
}
