/*
 * Robolectric tests of sign-in and anti-addiction handling: the login screen shown at start, the
 * QQ and WeChat buttons, the failure flags passed to OnLoginNotify, and the dialog and web-page
 * forms of an instruction. Each test sets up a fresh activity and pauses and stops it afterwards.
 * instruction builds an AntiAddictRet with a fixed title, content and url, varying only type and
 * modal.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.user.UserLoginRet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    ActivityController<AppActivity> controller;
    AppActivity activity;

    @Before
    public void start() {
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
        idle();
    }

    @After
    public void stop() {
        // Pauses and stops the activity after each test, so its hooks for leaving the screen also
        // run.
        controller.pause().stop();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    void tap(String id) {
        AppActivity.loginView.findViewById(Constants.getResourceId(activity, id, "id")).performClick();
        idle();
    }

    /**
     * According to these tests, type 1 shows as an AlertDialog and type 3 as a web page in a
     * PopupWindow, and modal 1 makes dismissal log the user out.
     */
    static AntiAddictRet instruction(int type, int modal) {
        AntiAddictRet ret = new AntiAddictRet();
        ret.type = type;
        ret.modal = modal;
        ret.title = "健康游戏提示";
        ret.content = "您今日游戏时间已达上限";
        ret.url = "https://rules.game-backend.example/notice.html";
        return ret;
    }

    @Test
    public void loginScreenIsOfferedAtStartAndQqOrWeChatSignInHidesIt() {
        // Start-up has already toasted the expired-login message and shown the login screen.
        assertEquals("您尚未登录或者之前的登录已过期，请重试", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, AppActivity.loginView.getVisibility());
        // A QQ tap hides the login screen at once, without waiting for a login result.
        tap("btn_qq");
        assertEquals(View.INVISIBLE, AppActivity.loginView.getVisibility());
        AppActivity.userLogout();
        assertEquals(View.VISIBLE, AppActivity.loginView.getVisibility());
        tap("btn_wx");
        assertEquals(View.INVISIBLE, AppActivity.loginView.getVisibility());
    }

    @Test
    public void failureFlagsShowTheirMessage() {
        tap("btn_qq");
        // Flag 1004 gives the toast about mobile QQ not being installed but leaves the login
        // screen hidden; 2004 gives the WeChat failure toast and shows the login screen again.
        activity.userListener.OnLoginNotify(new UserLoginRet(1004));
        idle();
        assertEquals("手机未安装手Q，请安装后重试", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, AppActivity.loginView.getVisibility());
        activity.userListener.OnLoginNotify(new UserLoginRet(2004));
        idle();
        assertEquals("微信登录失败，请重试", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, AppActivity.loginView.getVisibility());
    }

    @Test
    public void dialogInstructionWithModalOneLogsOutOnDismissal() {
        tap("btn_qq");
        // Calls the listener held in YSDKApi.antiAddictListener directly with a dialog-type
        // instruction that has modal 1.
        YSDKApi.antiAddictListener.onTimeLimitNotify(instruction(1, 1));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("健康游戏提示", shadowOf(dialog).getTitle().toString());
        assertEquals("您今日游戏时间已达上限", shadowOf(dialog).getMessage().toString());
        // The positive button dismisses the dialog; with modal 1 that logs the user out, which
        // brings back the login screen and clears mAntiAddictExecuteState.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(View.VISIBLE, AppActivity.loginView.getVisibility());
        assertFalse(AppActivity.mAntiAddictExecuteState);
    }

    @Test
    public void webInstructionOpensThePageInAPopUpThatItsButtonCloses() {
        // The popup is found through the application's shadow, which records the latest
        // PopupWindow shown.
        YSDKApi.antiAddictListener.onLoginLimitNotify(instruction(3, 0));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        WebView web = popup.getContentView().findViewById(Constants.getResourceId(activity, "pop_window_webview", "id"));
        assertEquals("https://rules.game-backend.example/notice.html", shadowOf(web).getLastLoadedUrl());
        // The close button dismisses the popup at once and clears mAntiAddictExecuteState.
        popup.getContentView().findViewById(Constants.getResourceId(activity, "pop_window_close", "id")).performClick();
        assertFalse(popup.isShowing());
        assertFalse(AppActivity.mAntiAddictExecuteState);
    }
}
