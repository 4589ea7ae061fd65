/*
 * An adapter's extra login types, each with a shown label, a registered name and a force flag.
 */
package com.alritra.gamecenter.android.thirdSDK;

import com.alritra.gamesdk.login.model.data.LoginConfig;

import java.util.ArrayList;

public interface SDKExLogin extends SDKBase {
    ArrayList<LoginConfig.SdkInfo> getExLoginType();
}
