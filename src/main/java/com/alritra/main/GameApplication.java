/*
 * Forwards the application's three lifecycle callbacks to the ThirdSDKManager singleton, each only
 * after the framework's own handling has run. The SDK adapters therefore see the base context,
 * application creation and configuration changes in the order the system delivers them.
 */
package com.alritra.main;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.alritra.gamecenter.android.thirdSDK.manager.ThirdSDKManager;

/**
 * The app: hands its callbacks to the SDK adapters.
 */
public class GameApplication extends Application {

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		ThirdSDKManager.getIns().onAttachBaseContext(base, this);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		ThirdSDKManager.getIns().onApplicationCreate(this);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		ThirdSDKManager.getIns().onConfigurationChanged(newConfig);
	}
}
