/*
 * Starts third-party login through ShareSDK and clears stored third-party authorization. A caller
 * sets a platform name and then calls startLogin. That call initializes the SDK, drops any
 * still-valid authorization, installs a listener and asks the platform for the user's info.
 * Results come back asynchronously through the OnLoginForOtherListner given to the constructor.
 * The static RemoveAccount maps a type code to a platform and clears its account.
 */
package com.xy.bandcare.system.htpps;

import android.content.Context;
import android.text.TextUtils;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.twitter.Twitter;

import com.xy.bandcare.system.htpps.impl.OnLoginForOtherListner;

import java.util.HashMap;

public class LoginApi {
	private String platform;
	private OnLoginForOtherListner listner;
	private Context mContext;

	/**已发起登录请求*/
	public static final int SEND_SUCESS = 0;
	/**没有设置platform*/
	public static final int ERROR01 = 1;
	/**获取的平台对象为空*/
	public static final int ERROR02 = 2;

	public LoginApi(Context mContext, OnLoginForOtherListner listner) {
		this.listner = listner;
		this.mContext = mContext;
	}

	public String getPlatform() {
		return platform;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}
	
	/**
	 * Only "01" to "04" pick a platform. Any other code leaves the name empty so nothing is
	 * removed, and a null type throws.
	 */
	public static void RemoveAccount(Context mContext,String type){
		String platform_other = "";
		if (type.equals("01")) {
			platform_other = QQ.NAME;
		} else if (type.equals("02")) {
			platform_other = SinaWeibo.NAME;
		} else if (type.equals("03")) {
			platform_other = Facebook.NAME;
		} else if (type.equals("04")) {
			platform_other = Twitter.NAME;
		}

		if (!TextUtils.isEmpty(platform_other)) {
			ShareSDK.initSDK(mContext);
			Platform plat = ShareSDK.getPlatform(platform_other);
			if (plat != null) {

				plat.removeAccount(true);
			}
		}
	}

	/**
	 * Returns only whether the request was issued, not whether login succeeded. It gives ERROR01
	 * when no platform is set and ERROR02 when ShareSDK returns no platform for that name.
	 * Otherwise it gives SEND_SUCESS, and the login outcome is still pending.
	 */
	public int startLogin() {

		int op = ERROR01;

		if (platform != null) {
			ShareSDK.initSDK(mContext);
			Platform plat = ShareSDK.getPlatform(platform);
			if (plat == null) {

				op = ERROR02;

			} else {

				if (plat.isAuthValid()) {
					// 授权信息仍有效时先移除账号，强制重新授权
					plat.removeAccount(true);
				}
				ShareSDK.removeCookieOnAuthorize(true);
				plat.SSOSetting(false); // 设置false表示使用SSO授权方式
				// The listener must be in place before showUser below. Each callback forwards only
				// ACTION_USER_INFOR events and ignores every other action.
				plat.setPlatformActionListener(new PlatformActionListener() {

					public void onError(Platform plat, int op, Throwable arg2) {

						if (op == Platform.ACTION_USER_INFOR) {
							listner.onLoginError(plat, arg2);
						}
						arg2.printStackTrace();
					}

					public void onComplete(Platform plat, int op,
							HashMap<String, Object> arg2) {
						if (op == Platform.ACTION_USER_INFOR
								&& listner != null) {
							listner.onLoginSucess(plat, op, arg2);
						}
					}

					public void onCancel(Platform plat, int op) {

						if (op == Platform.ACTION_USER_INFOR) {
							listner.onCancel(plat);
						}
					}
				});

				plat.showUser(null);

				op = SEND_SUCESS;
			}
		}
		return op;
	}
}
