/*
 * Entry activity that receives results from the WX open SDK for this app. The API object is built
 * in onCreate from the "WXAPPID" value and passes both the launch intent and any later intent to
 * this activity's onReq/onResp. Sign-in results are only logged. Every other response type is
 * treated as a share: it is shown as a toast and forwarded to SDKCallBacks with its error code,
 * and then the activity finishes.
 */
package com.example.chinesechess.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.ysdk.module.user.impl.wx.YSDKWXEntryActivity;
import com.alritra.gamecenter.android.thirdSDK.manager.ThirdSDKManager;
import com.alritra.gamesdk.api.SDKCallBacks;
import com.alritra.gamesdk.util.SDKLog;
import com.alritra.gamesdk.util.SDKToast;

public class WXEntryActivity extends YSDKWXEntryActivity {

	private IWXAPI api;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// 通过WXAPIFactory工厂，获取IWXAPI的实例
	    api = WXAPIFactory.createWXAPI(this, ThirdSDKManager.getString("WXAPPID"), false);
	    api.handleIntent(getIntent(), this);
		
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		// setIntent keeps getIntent() in step with the newest intent before it is handled.
		setIntent(intent);
        api.handleIntent(intent, this);
        super.onNewIntent(intent);
	}

	@Override
	public void onReq(BaseReq req) {
		super.onReq(req);
	}
	
	@Override
	public void onResp(BaseResp resp) {
		if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {// 授权返回
			SDKLog.i("授权！！");
		} else {// 分享
			SDKLog.i("分享！！");
			onRespShare(resp);
		}
		super.onResp(resp);
	}
	
	public void onRespShare(BaseResp resp) {
		Log.i("weixin","onRespShare errCode="+resp.errCode);
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			SDKToast.Toast("微信分享发送被拒绝");
			break;
		case BaseResp.ErrCode.ERR_OK:
			SDKToast.Toast("微信分享成功");
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			SDKToast.Toast("微信分享取消");
			break;
		default:
			SDKToast.Toast("微信分享发送返回");
			break;
		}
		// The raw errCode is passed on for every outcome, including those that fall to the default
		// toast.
		SDKCallBacks.getIns().onWeixinCallback(resp.errCode);
		finish();
	}
}
