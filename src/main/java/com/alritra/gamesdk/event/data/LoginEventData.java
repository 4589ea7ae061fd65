package com.alritra.gamesdk.event.data;

import android.content.Context;

import com.alritra.gamesdk.api.SDKCallBack;

public class LoginEventData {

    /**
     * A login, or a command to an SDK: thirdExtendInfo carries the command's JSON and extend gets
     * its results.
     */
    public static class Login {
        /**
         * Every field may be null unless the sender fills it.
         */
        public Context context;
        public String sdkName;
        public String thirdExtendInfo;
        public SDKCallBack.Extend extend;
    }
}
