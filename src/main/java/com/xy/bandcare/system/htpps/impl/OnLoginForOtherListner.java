package com.xy.bandcare.system.htpps.impl;

import cn.sharesdk.framework.Platform;

import java.util.HashMap;

/**
 * Callbacks for a ShareSDK platform authorization: success with the platform's result map, failure
 * with its cause, or cancellation.
 */
public interface OnLoginForOtherListner {
    /**
     * 授权成功
     * @param platform
     * @param i
     * @param hashMap
     */
    void onLoginSucess(Platform platform, int i, HashMap<String, Object> hashMap);

    /**
     * 授权失败
     * @param platform
     * @param throwable
     */
    void onLoginError(Platform platform, Throwable throwable);

    /**
     * 授权取消
     * @param platform
     */
    void onCancel(Platform platform);
}
