/*
 * Drives three kinds of ads from the com.qq.e SDK (banner, interstitial and a native template
 * view) inside one Activity, steered by JSON commands. onCreate stores the activity and placement
 * ids and must run before command. command reads "func" to pick the ad kind, then passes the
 * matching object under "action" to banner, interstitial or nativeTemplate, or tears the ad down
 * when that object's "close" is true. The listeners report through SDKCallBack.Extend with code 0
 * when shown, 1 on failure, 2 on click and 3 on close, each with a message built by creatJson. The
 * last func read sits in a field that every listener reads when it fires, and onDestroy releases
 * whatever ads are still held.
 */
package com.alritra.gamecenter.android.third;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.BannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.ads.cfg.BrowserType;
import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial.InterstitialAD;
import com.qq.e.ads.interstitial.InterstitialADListener;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.alritra.gamesdk.api.SDKCallBack;
import com.alritra.gamesdk.util.SDKLog;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TencentAd {
	/**
	 * Current banner; it is replaced on each banner show and set to null when closed or destroyed.
	 */
	private BannerView bannerView;
	/**
	 * Overlay holding the banner, attached to the activity's content by getRootView; a fresh one
	 * is made on each banner show.
	 */
	private ViewGroup bannerContainer;
	
	/**
	 * Current interstitial; it is closed and destroyed before a new one is made, and set to null
	 * on close.
	 */
	private InterstitialAD iad;
	
	/**
	 * Created on the first native command and reused by every later load.
	 */
	private NativeExpressAD nativeExpressAD;// 自模板广告
	/**
	 * View from the latest native load, swapped out in onADLoaded.
	 */
	private NativeExpressADView nativeExpressADView;
	private ViewGroup nativeContainer;// 自模板广告
	
	/**
	 * Func of the most recent command; listeners read it only when they fire, so a later command
	 * changes the action reported by an ad shown earlier.
	 */
	private String func;
	private Activity mActivity;

	/**
	 * Placement ids and app id set by onCreate; each ad kind pairs tencentId with its own
	 * placement id.
	 */
	private String banner_posid;
	private String native_media_posId;
	private String interstitial_posId;
	private String tencentId;
	
	//action
	private static final String ACTION_TENCENT_BANNER = "ACTION_TENCENT_BANNER";
	private static final String ACTION_TENCENT_INTERSTITIAL = "ACTION_TENCENT_INTERSTITIAL";
	private static final String ACTION_TENCENT_NATIVE_TEMPLETE = "ACTION_TENCENT_NATIVE_TEMPLETE";
	
	/**
	 * 广告初始化
	 * @param activity
	 * @param banner_posId 横幅广告位id
	 * @param native_media_posId 模板广告位（先做兼容）
	 * @param interstitial_posId 插屏广告位id
	 * @param tencentId Id，有都是相同的，一个产品一个Id
	 * 
	 */
	public void onCreate(Activity activity,String banner_posId,String native_media_posId,
			String interstitial_posId,String tencentId) {
		SDKLog.i("====>onCreate" + activity.getClass().getSimpleName());
		// Every ad constructor and overlay uses this activity, so onCreate has to come before
		// command.
		mActivity = activity;
		this.banner_posid = banner_posId;
		this.native_media_posId = native_media_posId;
		this.interstitial_posId = interstitial_posId;
		this.tencentId = tencentId;
	}
	
	/**
	 * 按func分发广告指令（横幅、插屏、自模板）
	 * @param extendInfo json指令，包含func与action
	 * @param extend 广告回调
	 * 
	 */
	public void command(String extendInfo,final SDKCallBack.Extend extend) {
		SDKLog.i("extendInfo==>" + extendInfo);
		try {
			// Expected shape, e.g.
			// {"func":"ACTION_TENCENT_BANNER","action":{"banner":{"close":"false","isTop":true}}};
			// text that is not a JSON object lands in the catch below and nothing runs.
			JSONObject jsonObject = new JSONObject(extendInfo);
			// optString gives "" when func is missing, so no branch matches and the call does
			// nothing.
			func = jsonObject.optString("func");
			JSONObject action = jsonObject.optJSONObject("action");
			SDKLog.i("============func："+func+",==action："+action+","+"==" + func.equals("ACTION_INTERSTITIAL")+"===" + action+!String.valueOf(action).equals(""));
			if(!TextUtils.isEmpty(func) && func.equals(ACTION_TENCENT_BANNER)){
				SDKLog.i("extendInfo==>action" + action);
				JSONObject data = action == null ? null : action.optJSONObject("banner");
				SDKLog.i("extendInfo==>data" + data);
				boolean close;
				// A missing or empty action, or one without "banner", does nothing.
				if(data != null){
					// close is read as text, so both "true" and JSON true give true, with case
					// ignored; a missing value gives "" and therefore false, which shows the
					// banner.
					close = Boolean.parseBoolean(data.optString("close"));
					// Closing empties and destroys the banner, but the container itself stays
					// attached to the activity.
					if (close) {
						if(bannerContainer != null)
							bannerContainer.removeAllViews();
						if (bannerView != null) {
							bannerView.destroy();
							bannerView = null;
						}
					} else {
						banner(extend,data);
					}
				}
				
			}else if(!TextUtils.isEmpty(func) && func.equals(ACTION_TENCENT_INTERSTITIAL)){
				SDKLog.i("extendInfo==>ACTION_INTERSTITIAL");
				// A missing or empty action, or one without "interstitial", does nothing.
				if(action != null && !action.toString().equals("{}")){
					SDKLog.i("extendInfo==>action" + action.toString());
					JSONObject data = action.optJSONObject("interstitial");
					SDKLog.i("extendInfo==>data" + data);
					if (data == null) {
						return;
					}
					boolean close;
					close = Boolean.parseBoolean(data.optString("close"));
					// Same close rule as the banner; closing dismisses any popup window, destroys
					// the ad and drops the reference.
					if (close) {
						if (iad != null) {
							iad.closePopupWindow();
							iad.destroy();
							iad = null;
						}
					} else {
						interstitial(extend,data);
					}
				}
			} else if(!TextUtils.isEmpty(func) && func.equals(ACTION_TENCENT_NATIVE_TEMPLETE)){// 自模板广告
				// A missing or empty action does nothing; unlike the other kinds there is no
				// "close" flag, so any "native" object leads to a load.
				if(action != null && !action.toString().equals("{}")){
					SDKLog.i("extendInfo==>action" + action.toString());
					JSONObject data = action.optJSONObject("native");
					SDKLog.i("extendInfo==>data" + data);
					if (data == null) {
						return;
					}
					
					nativeTemplate(extend, data);
				}
			}
		
		} catch (JSONException e) {
			SDKLog.i("======>exception"+e);
			e.printStackTrace();
		}
	}

	/**
	 * 展现横幅广告
	 * @param extend 广告回调
	 * @param data 横幅广告位配置信息
	 * 
	 */
	private void banner(final SDKCallBack.Extend extend,final JSONObject data) {
		SDKLog.i("SDK--BINNER:==>" + data);
		// An earlier banner is detached and destroyed first, so only one banner view is held at a
		// time.
		if (bannerView != null) {
			if (bannerContainer != null) {
				bannerContainer.removeView(bannerView);
			}
			bannerView.destroy();
			bannerView = null;
		}
		// A new banner view is made for every show; refresh, showClose and isTop come from data,
		// defaulting to 0, false and false (bottom) when absent.
		bannerView = new BannerView(mActivity, ADSize.BANNER, tencentId,banner_posid);
		//设置广告轮播时间，为0或30~120之间的数字，单位为s,0标识不自动轮播
		bannerView.setRefresh(data.optInt("refresh"));
		//用户设置是否显示关闭按钮，仅关闭按钮悬浮于广告内容层之上，不影响banner尺寸
		bannerView.setShowClose(data.optBoolean("showClose"));
		//设置广告的位置，true：置顶(top);false：置底(bottom)
		if (bannerContainer != null) {
			((ViewGroup) bannerContainer.getParent()).removeView(bannerContainer);
		}
		// The old container was detached from its parent just above, so each show leaves one fresh
		// overlay on the activity.
		bannerContainer = getRootView(mActivity, data.optBoolean("isTop"));
				
		bannerView.setADListener(new BannerADListener() {

			@Override
			public void onNoAD(AdError adError) {
				SDKLog.i("广告加载失败"+adError.getErrorMsg());
				String js = creatJson(func,"展示失败");
				extend.callback(1, js);
			}

			@Override
			public void onADReceiv() {
				SDKLog.i("广告已经加载完毕，read to show");
				String js = creatJson(func,"展示成功");
				extend.callback(0, js);
			}

			@Override
			public void onADExposure() {
				SDKLog.i("广告瀑光时发起回调");
			}

			@Override
			public void onADClosed() {
				SDKLog.i("当广告关闭时,只有在使用banner广告自身的关闭按钮时才生效");
				// The container is cleared before code 3 is reported.
				if (bannerContainer != null && bannerContainer.getChildCount() > 0) 
					bannerContainer.removeAllViews();
				String js = creatJson(func,"关闭banner");
				extend.callback(3, js);
			}

			@Override
			public void onADClicked() {
				SDKLog.i("当广告点击时发起的回调");
				String json = creatJson(func,"点击banner");
				extend.callback(2, json);
			}

			@Override
			public void onADLeftApplication() {
				SDKLog.i("点击广告离开程序时调用");
			}

			@Override
			public void onADOpenOverlay() {
				SDKLog.i("当打开广告浮层时调用");
			}

			@Override
			public void onADCloseOverlay() {
				
			}
		});
		

		// The view is placed in the container before loading; results come back only through the
		// listener above.
		bannerContainer.addView(bannerView);
		bannerView.loadAD();
	}

	/**
	 * 展现插屏广告
	 * @param extend 广告回调
	 * @param data 插屏广告位配置信息
	 * 
	 */
	private void interstitial(final SDKCallBack.Extend extend, final JSONObject data) {
		SDKLog.i("SDK--INTERSTITIAL:==>" + data);
		// Any earlier interstitial is dismissed and destroyed so a new load cannot leave two
		// alive.
		if (iad != null) {
			iad.closePopupWindow();
			iad.destroy();
			iad = null;
		}
		iad = new InterstitialAD(mActivity, tencentId,interstitial_posId);
		iad.setADListener(new InterstitialADListener() {
			@Override
			public void onADReceive() {
				SDKLog.i("广告已经加载完毕，read to show");
				// showAsPopupWindow defaults to false when absent, which takes the show() path.
				if(data.optBoolean("showAsPopupWindow")){//插屏广告是否以弹窗形式展示
					iad.showAsPopupWindow();
				}else{
					iad.show();
				}
				// Success is reported right after the show call inside onADReceive, not from
				// onADOpened or onADExposure.
				String js = creatJson(func,"展示成功");
				extend.callback(0, js);
			}

			@Override
			public void onNoAD(AdError adError) {
				SDKLog.i("展示失败"+adError.getErrorMsg());
				String js = creatJson(func,"展示失败");
				extend.callback(1, js);
			}

			
			@Override
			public void onADOpened() {
				SDKLog.i("插屏广告展开时回调");
			}

			@Override
			public void onADExposure() {
				SDKLog.i("广告瀑光时发起回调");
			}

			@Override
			public void onADClicked() {
				SDKLog.i("插屏广告点击时回调");
				String json = creatJson(func,"点击插屏");
				extend.callback(2, json);
			}

			@Override
			public void onADLeftApplication() {
				SDKLog.i("插屏广告点击离开应用时回调");
			}

			@Override
			public void onADClosed() {
				SDKLog.i("插屏广告关闭时回调");
				String js = creatJson(func,"关闭插屏");
				extend.callback(3, js);
			}
		});
		// Nothing is shown here; display happens once onADReceive runs.
		iad.loadAD();
	}

	/**
	 * 展现自模板广告
	 * @param extend 广告回调
	 * @param data 自模板广告位配置信息
	 * 
	 */
	private void nativeTemplate(final SDKCallBack.Extend extend,final JSONObject data) {
		SDKLog.i("SDK--MEDIA:==>");
		// The loader, its listener and the centred container are built only on the first native
		// command; later calls reuse them, so width and height in later commands are not applied.
		if (nativeExpressAD == null) {
			// 设置广告监听器
			nativeContainer = getNativeRootView(mActivity);
			NativeExpressAD.NativeExpressADListener nativeExpressADListener = new NativeExpressAD.NativeExpressADListener() {

				@Override
				public void onADLoaded(List<NativeExpressADView> adList) {
					SDKLog.i("广告数据加载成功，返回了可以用来展示广告的NativeExpressADView");
					// The previous view is removed from the container and destroyed.
					if(nativeExpressADView != null){
						nativeContainer.removeView(nativeExpressADView);
						nativeExpressADView.destroy();
					}
					// With an empty list the container is left without an ad view and no callback
					// is sent.
					if (adList.size() > 0) {
						nativeExpressADView = adList.get(0);
						nativeContainer.addView(nativeExpressADView);
						nativeContainer.setVisibility(View.VISIBLE);
						// For the native ad, codes 0 and 1 come from the render callbacks below,
						// not from loading.
						nativeExpressADView.render();
					}
				}

				@Override
				public void onNoAD(AdError error) {
					// No callback is sent when no ad is filled.
					SDKLog.i("无广告填充");
				}

				@Override
				public void onADClosed(NativeExpressADView adView) {
					SDKLog.i("广告被关闭，将不再显示广告，此时广告对象已经释放资源，不可以再次用来展示了");
					// The container is hidden as well as cleared, since onADLoaded made it
					// visible.
					if (nativeContainer != null && nativeContainer.getChildCount() > 0) {
						nativeContainer.removeAllViews();
						nativeContainer.setVisibility(View.GONE);
					}
					String json = creatJson(func,"点击插屏");
					extend.callback(3, json);
				}

				@Override
				public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
					SDKLog.i("NativeExpressADView渲染广告成功");
					String json = creatJson(func,"展示成功");
					extend.callback(0, json);
				}

				@Override
				public void onRenderFail(NativeExpressADView nativeExpressADView) {
					SDKLog.i("NativeExpressADView渲染广告失败");
					String json = creatJson(func,"展示失败");
					extend.callback(1, json);
				}

				@Override
				public void onADExposure(NativeExpressADView nativeExpressADView) {
					SDKLog.i("广告曝光");
				}

				@Override
				public void onADClicked(NativeExpressADView nativeExpressADView) {
					SDKLog.i("广告点击");
					String json = creatJson(func,"点击原生广告");
					extend.callback(2, json);
				}

				@Override
				public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
					SDKLog.i("因为广告点击等原因离开当前app时调用");
				}

				@Override
				public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
					SDKLog.i("广告展开遮盖时调用");
				}

				@Override
				public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
					SDKLog.i("广告关闭遮盖时调用");
				}
			};

			
			// Ad size comes from data's width and height, each 0 when absent.
			nativeExpressAD = new NativeExpressAD(mActivity, new com.qq.e.ads.nativ.ADSize(data.optInt("width"), data.optInt("height")),// 广告尺寸
					tencentId, native_media_posId, nativeExpressADListener);

			// 设置点击广告跳标准浏览器或者内置浏览器
			nativeExpressAD.setBrowserType(BrowserType.Inner);
			// 广告播放接口
			VideoOption videoOption = new VideoOption.Builder()
					.setAutoPlayMuted(true)// 自动播放时静音
					.setAutoPlayPolicy(1)// 自动播放策略
					.build();
			nativeExpressAD.setVideoOption(videoOption);			
			// 是否下载弹出确认
			nativeExpressAD.setDownAPPConfirmPolicy(DownAPPConfirmPolicy.Default);
		}
		
		// 广告加载接口
		nativeExpressAD.loadAD(1);
	}
	
	/**
	 * 创建json字符串（方便回调接口data显示消息）
	 * @param func 类型或标识
	 * @param msg 消息
	 * @return json
	 * 
	 */
	private String creatJson(String func,String msg){
		// Example: creatJson("ACTION_TENCENT_BANNER", msg) gives
		// {"action":"ACTION_TENCENT_BANNER","msg":msg}; if a put fails, the result stays null and
		// that null is what the callback receives.
		String data = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("action", func);
			jsonObject.put("msg", msg);
			data = jsonObject.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}
	
	
	/**
	 * Releases each held ad: the banner is destroyed, the interstitial closed and destroyed, the
	 * native loader reference dropped and the current native view destroyed; overlay containers
	 * stay attached.
	 */
	public void onDestroy(Activity activity) {
		SDKLog.i("====>onDestroy" + activity.getClass().getSimpleName());
		if (bannerView != null) {
			bannerView.destroy();
			bannerView = null;
		}
		
		if (iad != null) {
			iad.closePopupWindow();
			iad.destroy();
			iad = null;
		}
		
		if (nativeExpressAD != null) {
			nativeExpressAD = null;
		}
		
		if(nativeExpressADView!=null){
			nativeExpressADView.destroy();
		}
		
	}
	
	/**
	 * Each call adds a new wrap-content FrameLayout over the activity's content. It is centred
	 * horizontally at the top when isTop is true and at the bottom otherwise, and the caller keeps
	 * it to detach later.
	 */
	private static ViewGroup getRootView(Activity context,boolean isTop) {
	    FrameLayout frameLayout = new FrameLayout(context);//创建布局
	    FrameLayout.LayoutParams params =new FrameLayout.LayoutParams(
	            ViewGroup.LayoutParams.WRAP_CONTENT,
	            ViewGroup.LayoutParams.WRAP_CONTENT);
	    if(isTop)
	    	params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;//这个参数便是控制横幅广告的位置
	    else 
	    	params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
	    context.addContentView(frameLayout, params);
	    return frameLayout;
	}
	
	/**
	 * Like getRootView but centred both ways; used once, for the native container.
	 */
	private static ViewGroup getNativeRootView(Activity context) {
	    FrameLayout frameLayout = new FrameLayout(context);
	    FrameLayout.LayoutParams params =new FrameLayout.LayoutParams(
	            ViewGroup.LayoutParams.WRAP_CONTENT,
	            ViewGroup.LayoutParams.WRAP_CONTENT);
	    params.gravity = Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL;
	    context.addContentView(frameLayout, params);
	    return frameLayout;
	}
	
}
