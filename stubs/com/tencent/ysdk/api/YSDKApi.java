// Stand-in for Tencent's sign-in and anti-addiction SDK: no sign-in service is reached.
// It keeps in memory whether a user is logged in and reports it to the user listener on
// the main thread; antiAddictListener is where the rules service would deliver an instruction.
package com.tencent.ysdk.api;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.antiaddiction.listener.AntiAddictListener;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;

public class YSDKApi {
    public static AntiAddictListener antiAddictListener;
    private static UserListener userListener;
    private static boolean loggedIn = false;

    public static void init(boolean autoLogin) {
    }

    public static void setUserListener(UserListener listener) {
        userListener = listener;
        notifyLogin(loggedIn ? 0 : 3100);
    }

    public static void setAntiAddictListener(AntiAddictListener listener) {
        antiAddictListener = listener;
    }

    /**
     * Reports success at once, without the QQ or WeChat sign-in screen the real SDK opens, and
     * ignores the platform.
     */
    public static void login(ePlatform platform) {
        loggedIn = true;
        notifyLogin(0);
    }

    public static void logout() {
        loggedIn = false;
    }

    public static void setAntiAddictGameStart() {
    }

    public static void reportAntiAddictExecute(AntiAddictRet antiAddictRet, long time) {
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private static void notifyLogin(final int flag) {
        final UserListener listener = userListener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.OnLoginNotify(new UserLoginRet(flag));
            }
        });
    }
}
