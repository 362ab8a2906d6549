/*
 * Hosts the Cocos2d-x game surface and surrounds it with ad placements, Tencent YSDK login and
 * anti-addiction handling, and a local real-name and play-time check for minors. onCreate records
 * screen sizes and insets, builds the banner, interstitial, rewarded-video and native ad objects,
 * and stacks the native ad, login, certification, adult and time-warning overlays into the game's
 * content layout. It then starts YSDK with its login and anti-addiction listeners. Almost all
 * state is static, so the static entry points only work after a task-root onCreate has filled it.
 * Network calls run on worker threads and post view changes back with runOnUiThread, while
 * lifecycle callbacks are forwarded to SDKWrapper.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Vibrator;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import c.a.d.b.n;

import com.anythink.banner.api.ATBannerView;
import com.anythink.banner.api.b_2;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.c_2;
import com.anythink.nativead.api.e;
import com.anythink.nativead.api.f;
import com.anythink.nativead.api.h;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.antiaddiction.listener.AntiAddictListener;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.UserRelationRet;
import com.tencent.ysdk.module.user.WakeupRet;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

public class AppActivity extends Cocos2dxActivity {
    /**
     * Assigned only by the task-root instance in onCreate and read by every static method; it
     * stays null until then, and the static entry points depend on it.
     */
    public static AppActivity app;
    /**
     * Filled once by getAndroiodScreenProperty. The pixel values scale the fractional rectangle
     * that showNativeAd receives.
     */
    public static int screenPXWidth = 0, screenPXHeight = 0;
    public static int screenDPWidth = 0, screenDPHeight = 0;
    /**
     * The last rectangle passed to showNativeAd, kept as fractions of the screen width and of the
     * screen height plus the bottom margin.
     */
    private static double mLeft = 0,mTop = 0,mWidth = 0,mHeight = 0;
    /**
     * Created at class load on the main looper, so anything posted to it runs on the UI thread
     * whichever thread posts it.
     */
    public static Handler m_Handler = new Handler(Looper.getMainLooper());
    /**
     * mAppActivity is the context used for alert dialogs, toasts, vibration, ad display and the
     * policy intent. mAppView holds the window's decor view.
     */
    public static Activity mAppActivity = null;
    public static View mAppView = null;
    static ATBannerView mBannerView = null;
    static ATNativeAdView anyThinkNativeAdView;
    static c.a.e.b.a_2 mInterstitialAd;
    static h mNativeAd;
    static com.anythink.nativead.api.a_2 atNative;
    static c.a.f.b.a_2 mRewardVideoAd;
    static SharedPreferences preferences;
    /**
     * Pixel insets worked out in onCreate. screenBottomMargin is added to screenPXHeight in
     * showNativeAd, so height fractions are taken over the full height including the navigation
     * bar.
     */
    static int screenTopMargin = 0;
    static int screenBottomMargin = 0;
    /**
     * Set by hideBannerAd and cleared by showBannerAd. While it is true, the banner listener's
     * no-argument callback leaves the banner hidden when a new load arrives.
     */
    static boolean bannerHide = false;
    /**
     * True when the certification form was reopened from the adult dialog. Its close button then
     * goes back to that dialog instead of ending the process.
     */
    static boolean isReCer = false;
    /**
     * Makes the 20:55 warning fire on only one timer tick. It is reset to false wherever
     * startCheckTime is reached from the certification paths.
     */
    static boolean tips55minute = false;
    /**
     * One timer shared by every startCheckTime call. Each call cancels the previous timer, so two
     * minute tasks never run at once.
     */
    static Timer timer;
    /**
     * Outcome of the birthday check for the current form submission. It is false whenever the ID
     * number fails validation or its date cannot be parsed, and it is saved as creisAdult on
     * acceptance.
     */
    static boolean isAdult = false;
    static int adViewWidth = 0;
    static int adViewHeight = 0;

    static View loginView;
    static View mCertificationView;
    static EditText userName;
    static EditText userIDCardNumber;
    /**
     * Birth date cut out of the ID number as year-month-day text. It is saved as "birthday" for
     * minors and parsed again by showCertificationView on later runs.
     */
    static String dateStr;

    /**
     * Rebuilt on every confirm tap, before the input is validated, and read later on
     * realCheckIdCard's worker thread. realCheckIdCard therefore always uses the URL from the most
     * recent confirm tap.
     */
    static String idCardUrl;

    /**
     * Full-screen overlay offering to certify again or to quit. checkHolidayAndGameTime shows it
     * when play is not allowed.
     */
    static View adultDialog;

    /**
     * Warning overlay that the minute timer shows at 20:55.
     */
    static View tips2055Dialog;

    /**
     * Overlay that the minute timer shows throughout hour 21. Its only button ends the process.
     */
    static View tips2100Dialog;

    //原生广告展示
    static ViewGroup mNativeAdContent;

    /**
     * Root inflated from view_ad_native and added to the game layout. The container
     * mNativeAdContent is looked up inside it.
     */
    static View mNativeView;

    /**
     * A non-root instance returns right after super.onCreate, which leaves the static fields as
     * the root instance set them. app must be assigned before getBottomStatusHeight, which reads
     * app.getResources(), and before the create methods, which inflate through app. The native ad
     * view is added before the login, certification and adult overlays, so those later children
     * draw above it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        if (!isTaskRoot()) {
            return;
        }
        SDKWrapper.getInstance().init(this);
        app = this;
        mAppActivity = this;
        mAppView = getWindow().getDecorView();

        getAndroiodScreenProperty();

        // Navigation bar height in pixels, or 0 when checkNavigationBarShow reports that the bar
        // is hidden.
        screenBottomMargin=getBottomStatusHeight(getApplicationContext());
        Log.d(Constants.LogTag, "screenBottomMargin: "+screenBottomMargin + "px");
        screenTopMargin = getStatusBarHeight(getResources());
        Log.d(Constants.LogTag, "screenTopMargin: "+screenTopMargin + "px");

        // From P onwards the window is laid out into the display cutout and the top margin is
        // dropped. On earlier versions the status bar height is folded into the bottom margin: a
        // 72 px status bar and a 126 px navigation bar give 198 px.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
            screenTopMargin = 0;
        }else {
            screenBottomMargin += screenTopMargin;
        }
        createBannerAd();
        createIntersAd();
        createVideoAd();
        createNativeAd();

        // This preferences file holds canShowCer, creisAdult and birthday across runs.
        preferences = getSharedPreferences("canShowCer",MODE_PRIVATE);

        createLoginView();
        createCertificationView();
        createAdultDialog();

        YSDKApi.init(true);
        YSDKApi.setUserListener(userListener);
        // Both callbacks treat a result the same way. The switch on ruleFamily does nothing for
        // any value, so every notification with ret 0 goes to executeInstruction, and any other
        // ret is only logged.
        YSDKApi.setAntiAddictListener(new AntiAddictListener() {
            @Override
            public void onLoginLimitNotify(AntiAddictRet antiAddictRet) {
                Log.d(Constants.LogTag, "onLoginLimitNotify: "+antiAddictRet.toString());
                if(antiAddictRet.ret == 0){
                    switch (antiAddictRet.ruleFamily){
                        case "xg_work_noplay":
                            break;
                        case "xg_holiday_noplay":
                            break;
                        case "xg_work_tip":
                            break;
                        case "xg_holiday_tip":
                            break;
                        case "xg_alltime_noplaytime":
                            break;
                        case "xg_guset":
                            break;
                        default:
                            break;
                    }
                    executeInstruction(antiAddictRet);
                }else{
                    Log.d(Constants.LogTag, "onLoginLimitNotify: AntiAddictRet.RET_FAIL");
                }
            }

            @Override
            public void onTimeLimitNotify(AntiAddictRet antiAddictRet) {
                Log.d(Constants.LogTag, "onTimeLimitNotify: "+antiAddictRet.toString());
                if(antiAddictRet.ret == 0){
                    switch (antiAddictRet.ruleFamily){
                        case "xg_work_noplay":
                            break;
                        case "xg_holiday_noplay":
                            break;
                        case "xg_work_tip":
                            break;
                        case "xg_holiday_tip":
                            break;
                        case "xg_alltime_noplaytime":
                            break;
                        case "xg_guset":
                            break;
                        default:
                            break;
                    }
                    executeInstruction(antiAddictRet);
                }else{
                    Log.d(Constants.LogTag, "onTimeLimitNotify: AntiAddictRet.RET_FAIL");
                }
            }
        });
    }

    /**
     * The banner is added straight to the android.R.id.content FrameLayout as a sibling after the
     * game layout, so it draws above every overlay that is added inside that layout. Its placement
     * id comes from the "ad_banner" config value.
     */
    void createBannerAd(){
        Log.e(Constants.LogTag, "createBanner========================");
        mBannerView = new ATBannerView(AppActivity.this);
        //your placement ID
        mBannerView.setPlacementId(Constants.getSdkConfigString(AppActivity.this.getApplication(), "ad_banner"));
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int w = dm.widthPixels;
        // The banner is as wide as the screen and one sixth as tall, pinned bottom-centre. A 1080
        // px width gives 180 px.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(w, (int)(w/6.0f));
        lp.gravity = (Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
        mBannerView.setLayoutParams(lp);
        ((FrameLayout) this.getWindow().getDecorView().findViewById(android.R.id.content)).addView(mBannerView);
        // The banner starts GONE and takes no space. It becomes visible only through the
        // listener's no-argument a() callback.
        mBannerView.setVisibility(View.GONE);
        // Apart from logging, the listener reacts in two places: a() shows the banner unless
        // bannerHide is set, and d(...) hides it through hideBannerAd, which also sets bannerHide.
        mBannerView.setBannerAdListener(new b_2() {
            @Override
            public void a() {
                Log.e(Constants.LogTag, "onBannerLoaded====================");
                if(!bannerHide){
                    mBannerView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void a(c.a.d.b.a_2 entity) {
                Log.e(Constants.LogTag, "onBannerAutoRefreshed====================");
            }

            @Override
            public void a(n error) {
                Log.e(Constants.LogTag, "onBannerAutoRefreshFail: "+error.c());
            }

            @Override
            public void b(c.a.d.b.a_2 entity) {
                Log.e(Constants.LogTag, "onBannerShow====================");
            }

            @Override
            public void b(n adError) {
                Log.e(Constants.LogTag, "onBannerFailed: "+adError.c());
            }

            @Override
            public void c(c.a.d.b.a_2 entity) {
                Log.e(Constants.LogTag, "onBannerClicked====================");
            }

            @Override
            public void d(c.a.d.b.a_2 entity) {
                Log.e(Constants.LogTag, "onBannerClose====================");
                hideBannerAd();
            }
        });
    }

    /**
     * The placement id comes from the "ad_inters" config value. The listener only logs, except
     * c(...), which calls mInterstitialAd.b() again. b() is also called once at the end of
     * creation.
     */
    void createIntersAd(){
        Log.e(Constants.LogTag, "createIntersAd=========================");
        mInterstitialAd = new c.a.e.b.a_2(this, Constants.getSdkConfigString(AppActivity.this.getApplication(), "ad_inters"));
        mInterstitialAd.a(new c.a.e.b.c_2() {

            @Override
            public void a() {
                Log.e(Constants.LogTag, "onInterstitialAdLoaded=========================");
            }

            @Override
            public void a(c.a.d.b.a_2 entity) {
                Log.e(Constants.LogTag, "onInterstitialAdVideoStart=========================");
            }

            @Override
            public void a(n errorCode) {
                Log.e(Constants.LogTag, "onInterstitialAdVideoError: "+errorCode.c());
            }

            @Override
            public void b(c.a.d.b.a_2 entity) {
                Log.e(Constants.LogTag, "onInterstitialAdVideoEnd=========================");
            }

            @Override
            public void b(n adError) {
                Log.e(Constants.LogTag, "onInterstitialAdLoadFail: "+adError.c());
            }

            @Override
            public void c(c.a.d.b.a_2 entity) {
                Log.e(Constants.LogTag, "onInterstitialAdClose=========================");
                mInterstitialAd.b();
            }

            @Override
            public void d(c.a.d.b.a_2 entity) {
                Log.e(Constants.LogTag, "onInterstitialAdShow=========================");
            }

            @Override
            public void e(c.a.d.b.a_2 entity) {
                Log.e(Constants.LogTag, "onInterstitialAdClicked=========================");
            }
        });
        // Called here at creation so that mInterstitialAd.a() can return true by the first
        // showIntersAd call.
        mInterstitialAd.b();
    }

    /**
     * The placement id comes from the "ad_video" config value. The b(...) callback calls
     * mRewardVideoAd.b() again, the same way the interstitial handler re-arms its object.
     */
    void createVideoAd(){
        Log.e(Constants.LogTag, "createVideoAd==========================");
        mRewardVideoAd = new c.a.f.b.a_2(this,Constants.getSdkConfigString(AppActivity.this.getApplication(), "ad_video"));
        mRewardVideoAd.a(new c.a.f.b.c_2() {
            @Override
            public void a() {
                Log.e(Constants.LogTag, "onRewardedVideoAdLoaded==========================");
            }

            @Override
            public void a(c.a.d.b.a_2 entity) {
                Log.e(Constants.LogTag, "onRewardedVideoAdPlayEnd==========================");
            }

            @Override
            public void a(n adError) {
                Log.e(Constants.LogTag, "onRewardedVideoAdFailed: "+adError.c());
            }

            @Override
            public void a(n adError, c.a.d.b.a_2 entity) {
                Log.e(Constants.LogTag, "onRewardedVideoAdPlayFailed: "+adError.c());
            }

            @Override
            public void b(c.a.d.b.a_2 entity) {
                Log.e(Constants.LogTag, "onRewardedVideoAdClosed============================");
                mRewardVideoAd.b();
            }

            // The callback that logs onReward is the only place that tells the game script a video
            // completed. It posts videoShowComplete(true) to the GL thread through runOnGLThread,
            // because script evaluation goes through Cocos2dxJavascriptJavaBridge there.
            @Override
            public void c(c.a.d.b.a_2 entity) {
                Log.e(Constants.LogTag, "onReward============================");
                app.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("videoShowComplete(true);");
                    }
                });
            }

            @Override
            public void d(c.a.d.b.a_2 entity) {
                Log.e(Constants.LogTag, "onRewardedVideoAdPlayClicked============================");
            }

            @Override
            public void e(c.a.d.b.a_2 entity) {
                Log.e(Constants.LogTag, "onRewardedVideoAdPlayStart==========================");
            }
        });
        //Start download ad
        mRewardVideoAd.b();
    }

    /**
     * Inflates the native ad layout into the game layout before atNative exists, so
     * mNativeAdContent is ready when showNativeAd first runs. The first load request is sent at
     * the end.
     */
    void createNativeAd(){
        mNativeView = this.getLayoutInflater().inflate(Constants.getResourceId(getApplication(),"view_ad_native","layout"),null, false);
        // Child 0 of android.R.id.content is the game layout. Every overlay builder uses this same
        // lookup, so all overlays share one parent and stack in the order they are added.
        ViewGroup content = (ViewGroup) ((FrameLayout)getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        content.addView(mNativeView,p);
        mNativeAdContent = mNativeView.findViewById(Constants.getResourceId(getApplication(),"view_ad_view","id"));
        // The placement id comes from the "ad_native" config value. The listener only logs load
        // success or failure; nothing reacts to them.
        atNative = new com.anythink.nativead.api.a_2(this, Constants.getSdkConfigString(getApplication(),"ad_native"), new f() {
            @Override
            public void a() {
                Log.e(Constants.LogTag, "onNativeAdLoaded=======================");
            }

            @Override
            public void a(n adError) {
                Log.e(Constants.LogTag, "onNativeAdLoadFail: "+adError);
            }
        });
        // The ATNativeAdView is created once and reused by every showNativeAd call.
        if(anyThinkNativeAdView == null){
            anyThinkNativeAdView = new ATNativeAdView(this);
        }
        loadNativeAd();
    }

    /**
     * The form starts INVISIBLE and is shown by showCertificationView or by the adult dialog's
     * reCer button. The root click listener only logs, so taps on the overlay are consumed instead
     * of reaching the game underneath.
     */
    void createCertificationView(){
        mCertificationView = app.getLayoutInflater().inflate(Constants.getResourceId(app.getApplication(),"view_certification","layout"),null, false);
        ViewGroup content = (ViewGroup) ((FrameLayout)app.getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        content.addView(mCertificationView,p);
        mCertificationView.setVisibility(View.INVISIBLE);

        userName = mCertificationView.findViewById(Constants.getResourceId(app.getApplication(),"view_name","id"));
        userIDCardNumber = mCertificationView.findViewById(Constants.getResourceId(app.getApplication(),"view_number","id"));

        mCertificationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e(Constants.LogTag, "mCertificationView========");
            }
        });

        ImageView cerClose = mCertificationView.findViewById(Constants.getResourceId(app.getApplication(),"view_ad_close","id"));
        cerClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e(Constants.LogTag, "cerClose onClose========");
                // When the form was opened from the adult dialog (isReCer), closing it returns to
                // that dialog. When it was opened on a first run, closing it ends the process.
                if(isReCer){
                    adultDialog.setVisibility(View.VISIBLE);
                    mCertificationView.setVisibility(View.INVISIBLE);
                }else{
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            }
        });

        ImageView cerConfirm = mCertificationView.findViewById(Constants.getResourceId(app.getApplication(),"view_ad_click","id"));
        cerConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name and the ID number are checked separately, so a wrong name and a wrong
                // number raise two toasts. Nothing moves on unless both pass.
                String userNameStr = userName.getText().toString();
                String userIDCardNumberStr = userIDCardNumber.getText().toString();

                Log.e(Constants.LogTag, "cerConfirm");

                // Reset before each attempt, so an invalid number or a failed date parse never
                // keeps an earlier adult result.
                isAdult = false;
                // The request body is a JSON object of name, cardNo and the game_app_key config
                // value. It is passed through AES.encode and sent as the content query parameter
                // of api_url plus /api/idCard/check.
                String content = "{\"name\":\""+userNameStr+"\",\"cardNo\":\""+userIDCardNumberStr+"\",\"gameAppkey\":\""+ Constants.getSdkConfigString(AppActivity.this.getApplication(), "game_app_key")+"\"}";
                Log.e(Constants.LogTag, "content length: "+content.length());
                idCardUrl = Constants.getSdkConfigString(AppActivity.this.getApplication(), "api_url")+"/api/idCard/check?content="+AES.encode(content);

                boolean name = false;
                // The name is accepted when Utils.checkStrChese passes and it has at least two
                // characters.
                if(Utils.checkStrChese(userNameStr) && userNameStr.length()>1){
                    name = true;
                }else{
                    showToast("姓名输入有误，请重新输入！");
                }

                boolean number = false;
                if(Utils.checkIDCard(userIDCardNumberStr)){
                    // Characters at indexes 6–9, 10–11 and 12–13 of the number are joined as
                    // year-month-day. That is where an 18-digit resident ID number keeps the birth
                    // date.
                    dateStr = userIDCardNumberStr.substring(6,10)+"-"+userIDCardNumberStr.substring(10,12)+"-"+userIDCardNumberStr.substring(12,14);
                    Log.e(Constants.LogTag, "出生日期： "+dateStr);
                    // With three y letters, SimpleDateFormat reads the year literally when
                    // parsing, so a four-digit year is taken as written.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat( "yyy-MM-dd");
                    try {
                        Date sDate = simpleDateFormat.parse(dateStr);
                        isAdult = Utils.checkAdult(sDate);
                    }catch (Exception e){
                        e.printStackTrace();
                        isAdult = false;
                    }
                    number = true;
                }else{
                    showToast("身份证号输入有误，请重新输入！");
                }

                // A minor goes through the play-time check with isCertifying true, and the
                // birthday is committed straight away, before any server check. An adult goes
                // directly to realCheckIdCard.
                if(name && number){
                    if(!isAdult){
                        checkHolidayAndGameTime(true);

                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putString("birthday",dateStr);
                        editor.commit();
                    }else{
                        realCheckIdCard();
                    }
                }
            }
        });
    }

    /**
     * When Utils.checkGameTime() is false, the adult dialog replaces the certification form
     * without any network call. Otherwise a worker thread sends a GET to api_url plus
     * /api/juvenile/playGame and reads data.playGame. The isCertifying flag chooses what happens
     * when play is allowed: certification continues, or an already-certified minor's minute timer
     * is restarted.
     */
    static void checkHolidayAndGameTime(boolean isCertifying){
        //////判断游戏时间
        if(Utils.checkGameTime()){
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String reslut = Utils.httpGet(Constants.getSdkConfigString(app.getApplication(), "api_url")+"/api/juvenile/playGame");
                    Log.e(Constants.LogTag, reslut);
                    try {
                        JSONObject object = new JSONObject(reslut);
                        Log.e(Constants.LogTag, "playGame: "+object.getJSONObject("data").getBoolean("playGame"));
                        // When data.playGame is true, certification continues to realCheckIdCard,
                        // or tips55minute is cleared and startCheckTime runs for a returning
                        // minor. When it is false, the adult dialog is shown on the UI thread.
                        if(object.getJSONObject("data").getBoolean("playGame")){
                            if(isCertifying){
                                realCheckIdCard();
                            }else {
                                tips55minute = false;
                                startCheckTime();
                            }
                        }else {
                            app.runOnUiThread(new Runnable() { //我们执行了一个修改UI的操作
                                @Override
                                public void run() {
                                    adultDialog.setVisibility(View.VISIBLE);
                                    mCertificationView.setVisibility(View.INVISIBLE);
                                }
                            });
                        }
                    } catch (Exception e) {
                        // Network failure, a missing data or playGame key, or a non-JSON reply all
                        // end here with a toast, and the overlays stay as they were.
                        showToast("认证失败");
                        e.printStackTrace();
                    }
                }
            }).start();
        }else{
            app.runOnUiThread(new Runnable() { //我们执行了一个修改UI的操作
                @Override
                public void run() {
                    adultDialog.setVisibility(View.VISIBLE);
                    mCertificationView.setVisibility(View.INVISIBLE);
                }
            });
        }
    }

    /**
     * When platform_str equals the literal compared here, the ID is sent to the server, and
     * data.resultCode 0 means accepted. Any other code, or any exception, only raises a toast and
     * leaves the form open. On every other platform the form is accepted locally with the same
     * save steps. On acceptance canShowCer becomes false, creisAdult records isAdult, and a minor
     * starts the minute timer.
     */
    static void realCheckIdCard(){
        Log.e(Constants.LogTag, "开始验证身份信息。。。。");
        if(Constants.getSdkConfigString(app.getApplication(), "platform_str").equals("tapTapApp")){
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Reads the static idCardUrl that the confirm button built most recently.
                    String reslut = Utils.httpGet(idCardUrl);
                    Log.e(Constants.LogTag, "reslut: "+reslut);
                    try {
                        JSONObject object = new JSONObject(reslut);
                        Log.e(Constants.LogTag, "认证结果: "+object.getJSONObject("data").getInt("resultCode"));
                        if(object.getJSONObject("data").getInt("resultCode") == 0){
                            Log.e(Constants.LogTag, "实名认证成功：" + (isAdult?"成年":"未成年"));

                            app.runOnUiThread(new Runnable() { //我们执行了一个修改UI的操作
                                @Override
                                public void run() {
                                    mCertificationView.setVisibility(View.INVISIBLE);
                                    //认证信息保存到本地
                                    SharedPreferences.Editor editor = preferences.edit();
                                    editor.putBoolean("canShowCer", false);
                                    editor.putBoolean("creisAdult", isAdult);
                                    editor.commit();

                                    // Only minors get the minute timer. tips55minute is cleared
                                    // first, so the 20:55 warning can fire again in this session.
                                    if (!isAdult) {
                                        tips55minute = false;
                                        startCheckTime();
                                    }
                                }
                            });
                            showToast("实名认证成功!");
                        }else{
                            Log.e(Constants.LogTag, "实名认证失败。。。");
                            showToast("身份信息不匹配");
                        }
                    } catch (Exception e) {
                        Log.e(Constants.LogTag, "实名认证失败1。。。");
                        showToast("认证失败");
                        e.printStackTrace();
                    }
                }
            }).start();
        }else{
            app.runOnUiThread(new Runnable() { //我们执行了一个修改UI的操作
                @Override
                public void run() {
                    mCertificationView.setVisibility(View.INVISIBLE);
                    //认证信息保存到本地
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putBoolean("canShowCer", false);
                    editor.putBoolean("creisAdult", isAdult);
                    editor.commit();

                    if (!isAdult) {
                        tips55minute = false;
                        startCheckTime();
                    }
                }
            });
            showToast("实名认证成功!");
        }
    }

    /**
     * On a first run, where canShowCer is missing or true, the form is shown. After certification,
     * only a stored minor is checked again: creisAdult defaults to true, so a missing flag skips
     * the check.
     */
    static void showCertificationView(){
        if (preferences.getBoolean("canShowCer", true)) {
            //未认证弹出认证框
            mCertificationView.setVisibility(View.VISIBLE);
            isReCer = false;
        } else {
            Log.e(Constants.LogTag, "已实名认证过：isAdult " + preferences.getBoolean("creisAdult", true));
            if (!preferences.getBoolean("creisAdult", true)) {
                // The stored birthday is parsed again on every call, so a minor who has since come
                // of age passes with no check. If no birthday was saved, the fixed default string
                // here is parsed instead.
                String birthday = preferences.getString("birthday", "1991-11-11");
                Log.e(Constants.LogTag, "认证时的出生日期： " + birthday);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyy-MM-dd");
                try {
                    Date sDate = simpleDateFormat.parse(birthday);
                    if (!Utils.checkAdult(sDate)) {
                        checkHolidayAndGameTime(false);
                    }
                } catch (Exception e) {
                    checkHolidayAndGameTime(false);
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The task runs at once and then every 60000 ms on the timer's own thread, so dialog changes
     * are posted through runOnUiThread. The timer is never cancelled except by the next
     * startCheckTime call.
     */
    static void startCheckTime(){
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();

        TimerTask task = new TimerTask(){
            public void run() {
                try {
                    Date date = new Date(System.currentTimeMillis());
                    Log.e(Constants.LogTag,"nowTime-> " + Utils.getHour(date) + ":" + Utils.getMinute(date));
                    // Fires on the tick that falls in minute 55 of hour 20. tips55minute stops a
                    // second tick in the same minute from showing the warning again.
                    if(!tips55minute && Utils.getHour(date) == 20 && Utils.getMinute(date) == 55){//20:55
                        Log.e(Constants.LogTag,"游戏时间还剩5分钟");
                        tips55minute = true;
                        app.runOnUiThread(new Runnable() { //我们执行了一个修改UI的操作
                            @Override
                            public void run() {
                                tips2055Dialog.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                    // True on every tick from 21:00 to 21:59, so the 21:00 dialog is set visible
                    // again each minute of that hour.
                    if(Utils.getHour(date) == 21){//21:00
                        Log.e(Constants.LogTag,"时间到了，强制下线！");
                        app.runOnUiThread(new Runnable() { //我们执行了一个修改UI的操作
                            @Override
                            public void run() {
                                tips2100Dialog.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        timer.schedule(task, 0, 60*1000);//60s
    }

    /**
     * Builds the adult, 20:55 and 21:00 overlays, in that order, above the certification form. All
     * three start INVISIBLE and share the same match-parent params.
     */
    void createAdultDialog(){
        adultDialog = app.getLayoutInflater().inflate(Constants.getResourceId(app.getApplication(),"view_adult","layout"),null, false);
        ViewGroup content = (ViewGroup) ((FrameLayout)app.getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        content.addView(adultDialog,p);
        adultDialog.setVisibility(View.INVISIBLE);
        adultDialog.setOnClickListener(new View.OnClickListener() {//屏蔽点击事件
            @Override
            public void onClick(View v) {
                Log.e(Constants.LogTag, "adultDialog========");
            }
        });
        // The same "view_ad_click" id is looked up in each of the three layouts and finds a
        // different button each time. It ends the process in the adult and 21:00 dialogs and only
        // hides the 20:55 dialog.
        ImageView ivClose = adultDialog.findViewById(Constants.getResourceId(app.getApplication(),"view_ad_click","id"));
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });

        ImageView ivZhuCeAdult = adultDialog.findViewById(Constants.getResourceId(app.getApplication(),"reCer","id"));
        ivZhuCeAdult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reopens the form with isReCer set, so closing it comes back to this dialog
                // instead of ending the process.
                mCertificationView.setVisibility(View.VISIBLE);
                adultDialog.setVisibility(View.INVISIBLE);
                isReCer = true;
            }
        });

        tips2055Dialog = app.getLayoutInflater().inflate(Constants.getResourceId(app.getApplication(),"view_tips2055","layout"),null, false);
        content.addView(tips2055Dialog,p);
        tips2055Dialog.setVisibility(View.INVISIBLE);
        tips2055Dialog.setOnClickListener(new View.OnClickListener() {//屏蔽点击事件
            @Override
            public void onClick(View v) {
                Log.e(Constants.LogTag, "20:55Dialog========");
            }
        });
        ImageView ivClose2055 = tips2055Dialog.findViewById(Constants.getResourceId(app.getApplication(),"view_ad_click","id"));
        ivClose2055.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tips2055Dialog.setVisibility(View.INVISIBLE);
            }
        });

        tips2100Dialog = app.getLayoutInflater().inflate(Constants.getResourceId(app.getApplication(),"view_tips2100","layout"),null, false);
        content.addView(tips2100Dialog,p);
        tips2100Dialog.setVisibility(View.INVISIBLE);
        tips2100Dialog.setOnClickListener(new View.OnClickListener() {//屏蔽点击事件
            @Override
            public void onClick(View v) {
                Log.e(Constants.LogTag, "2100Dialog========");
            }
        });
        ImageView ivClose2100 = tips2100Dialog.findViewById(Constants.getResourceId(app.getApplication(),"view_ad_click","id"));
        ivClose2100.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
    }

    /**
     * The login overlay is added before the certification and adult overlays, so they cover it
     * when both are visible. It starts INVISIBLE and is shown by userLogout or by an unknown login
     * flag.
     */
    void createLoginView(){
        loginView = app.getLayoutInflater().inflate(Constants.getResourceId(app.getApplication(),"custom_login","layout"),null, false);
        ViewGroup content = (ViewGroup) ((FrameLayout)app.getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        loginView.setVisibility(View.INVISIBLE);
        content.addView(loginView,p);

        loginView.setOnClickListener(new View.OnClickListener() {//屏蔽点击事件
            @Override
            public void onClick(View v) {

            }
        });

        // The QQ and WeChat buttons only start a YSDK login. The outcome comes back through
        // userListener.
        ImageView ivLoginQQ = loginView.findViewById(Constants.getResourceId(app.getApplication(),"btn_qq","id"));
        ivLoginQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginQQ();
            }
        });
        ImageView ivLoginWX = loginView.findViewById(Constants.getResourceId(app.getApplication(),"btn_wx","id"));
        ivLoginWX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginWX();
            }
        });
    }

    /**
     * Receives every YSDK login result. Flag 0 hides the login overlay. Any other flag ends either
     * in userLogout or, for 1004, in a toast alone.
     */
    UserListener userListener = new UserListener() {
        @Override
        public void OnLoginNotify(UserLoginRet userLoginRet) {
            Log.d(Constants.LogTag, "OnLoginNotify: "+userLoginRet.toString());
            switch (userLoginRet.flag) {
                case 0:
                    Log.d(Constants.LogTag, "login success=====");
                    loginView.setVisibility(View.INVISIBLE);

                    // A successful login whose type is not 2 starts YSDK anti-addiction timing,
                    // which leads to later onTimeLimitNotify results.
                    if(userLoginRet.getLoginType() != 2){
                        YSDKApi.setAntiAddictGameStart();
                    }
                    break;

                default:
                    String msg = null;
                    switch (userLoginRet.flag) {
                        // Known failure flags map to a toast message. Flag 1004 shows its toast
                        // and returns, so no logout happens and the login overlay keeps its state.
                        case (1002):
                            msg = "QQ登录失败，请重试";
                            break;
                        case (1003):
                            msg = "QQ登录异常，请重试";
                            break;
                        case (1004):
                            msg = "手机未安装手Q，请安装后重试";
                            showToast(msg);
                            return;
                        case (1005):
                            msg = "手机手Q版本太低，请升级后重试";
                            break;
                        case (3100):
                            msg = "您尚未登录或者之前的登录已过期，请重试";
                            break;
                        case (2000):
                            msg = "手机未安装微信，请安装后重试";
                            break;
                        case (2001):
                            msg = "手机微信版本太低，请升级后重试";
                            break;
                        case (2003):
                            msg = "用户拒绝了授权，请重试";
                            break;
                        case (2004):
                            msg = "微信登录失败，请重试";
                            break;
                        case (3101):
                            msg = "您的账号没有进行实名认证，请实名认证后重试";
                            break;
                        case (3103):
                            msg = "您的账号没有进行实名认证，请完成实名认证后重试";
                            break;
                        case (3104):
                            msg = "免登录校验失败，请重启重试";
                            break;
                        case (3105):
                            msg = "您已退出登录，请重新登录";
                            break;
                        case (1001):
                        case (2002):
                            msg = "用户取消授权，请重试";
                            break;
                        // An unmapped flag shows the login overlay with no toast. It still falls
                        // through to userLogout, which shows the overlay again.
                        default:
                            // 其他情况不提示，直接显示登录界面
                            loginView.setVisibility(View.VISIBLE);
                            break;
                    }

                    if (msg != null) {
                        showToast(msg);
                    }
                    // Every failure path except 1004 ends in logout, which also makes the login
                    // overlay visible.
                    userLogout();
            }
        }

        @Override
        public void OnWakeupNotify(WakeupRet wakeupRet) {
            Log.d(Constants.LogTag, "OnWakeupNotify: "+wakeupRet.toString());
        }

        @Override
        public void OnRelationNotify(UserRelationRet userRelationRet) {
            Log.d(Constants.LogTag, "UserRelationRet: "+userRelationRet.toString());
        }
    };
    /**
     * True while an anti-addiction alert or web popup is open. While it is set, further
     * instructions of types 1–3 are dropped without being reported.
     */
    public static boolean mAntiAddictExecuteState = false;

    private static void changeExecuteState(boolean isExecute){
        mAntiAddictExecuteState = isExecute;
    }

    /**
     * Type 1 or 2 opens a non-cancelable alert with the title and content from YSDK. Type 3 opens
     * a web popup. Any other type returns without reporting. With modal 1, acknowledging the alert
     * or closing the popup also logs the user out.
     */
    public static void executeInstruction(AntiAddictRet antiAddictRet){
        final int modal = antiAddictRet.modal;
        int type = antiAddictRet.type;
        switch (type){
            case 1:
            case 2:
                if(mAntiAddictExecuteState) return;
                changeExecuteState(true);
                // 提示弹窗
                AlertDialog.Builder dialog = new AlertDialog.Builder(mAppActivity);
                dialog.setTitle(antiAddictRet.title);
                dialog.setMessage(antiAddictRet.content);
                dialog.setPositiveButton("知道了", new DialogInterface.OnClickListener(){
                    public void onClick(DialogInterface dialogInterface, int which){
                        // modal is copied to a final local so the click handlers can read it after
                        // this method has returned.
                        if(modal == 1){
                            userLogout();
                        }
                        changeExecuteState(false);
                    }
                });
                dialog.setCancelable(false);
                dialog.show();
                break;
            case 3:
                if(mAntiAddictExecuteState) return;
                changeExecuteState(true);
                // 网页弹窗
                View pop_view = View.inflate(mAppActivity, Constants.getResourceId(app.getApplication(), "pop_window_web_layout", "layout"), null);
                WebView pop_web = pop_view.findViewById(Constants.getResourceId(app.getApplication(),"pop_window_webview", "id") );
                // The popup page loads antiAddictRet.url with JavaScript enabled, and a plain
                // WebViewClient keeps navigation inside the popup.
                pop_web.getSettings().setJavaScriptEnabled(true);
                pop_web.setWebViewClient(new WebViewClient());
                pop_web.loadUrl(antiAddictRet.url);
                // The size is 1000 by 1000 raw pixels, not scaled by density, and the popup is
                // centred on screen.
                final PopupWindow popupWindow = new PopupWindow(pop_view, 1000, 1000);
                popupWindow.setTouchable(true);
                popupWindow.setOutsideTouchable(false);
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                Button pop_window_close_button = pop_view.findViewById(Constants.getResourceId(app.getApplication(),"pop_window_close", "id") );
                pop_window_close_button.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View view) {
                        if(modal == 1){
                            userLogout();
                        }
                        popupWindow.dismiss();
                        changeExecuteState(false);
                    }
                });
                popupWindow.showAtLocation(pop_view, Gravity.CENTER, 0, 0);
                break;
            default:
                return;
        }

        // Reported as soon as the alert or popup is shown, stamped with the current time in
        // milliseconds, not when the user dismisses it.
        YSDKApi.reportAntiAddictExecute(antiAddictRet, System.currentTimeMillis());
    }

    /**
     * Dp sizes are pixel sizes divided by density and truncated: 1080 px at density 3.0 gives 360
     * dp. The results are kept in the static screen fields for showNativeAd and for scripts.
     */
    public void getAndroiodScreenProperty() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);

        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        float density = dm.density;
        int densityDpi = dm.densityDpi;

        int screenWidthDp = (int) (screenWidth / density);
        int screenHeightDp = (int) (screenHeight / density);

        Log.d(Constants.LogTag, "屏幕宽度（像素）：" + screenWidth);
        Log.d(Constants.LogTag, "屏幕高度（像素）：" + screenHeight);
        Log.d(Constants.LogTag, "屏幕密度（0.75 / 1.0 / 1.5）：" + density);
        Log.d(Constants.LogTag, "屏幕密度dpi（120 / 160 / 240）：" + densityDpi);
        Log.d(Constants.LogTag, "屏幕宽度（dp）：" + screenWidthDp);
        Log.d(Constants.LogTag, "屏幕高度（dp）：" + screenHeightDp);

        screenDPWidth = screenWidthDp;
        screenDPHeight = screenHeightDp;

        screenPXWidth = screenWidth;
        screenPXHeight = screenHeight;
    }

    /**
     * Adds 0.5 before the int cast, which rounds non-negative results to the nearest integer. 100
     * px at density 2.75 gives 36.36 + 0.5, which becomes 36.
     */
    public static int px2dip(double value) {
        float scale = app.getApplicationContext().getResources().getDisplayMetrics().density;
        return (int) (value / scale + 0.5);
    }

    /**
     * 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, which becomes 28.
     */
    public static int dp2px(double value) {
        float scale = app.getApplicationContext().getResources().getDisplayMetrics().density;
        return (int) (value * scale + 0.5);
    }

    /**
     * Does nothing until createNativeAd has assigned atNative. It is called at creation, whenever
     * showNativeAd finds no ad, and 3 seconds after each show.
     */
    public static void loadNativeAd(){
        if(atNative != null){
            Log.e(Constants.LogTag, "loadNativeAd=================");
            dp2px(10);
            adViewWidth = 600;
            adViewHeight = 600;
            Map<String, Object> localMap = new HashMap<>();
            // Both map entries take adViewWidth, 600. The map goes to atNative.a before
            // atNative.b() is called.
            localMap.put("key_width", adViewWidth);
            localMap.put("key_height", adViewWidth);
            atNative.a(localMap);
            atNative.b();
        }
    }

    /**
     * The arguments are fractions of the screen. With left 0.1, top 0.6, width 0.8 and height 0.3
     * on a 1080×2160 screen with a 126 px bottom margin, the container becomes 864×685 px at a
     * left margin of 108 and a top margin of 1371. If atNative.a() returns null, the method only
     * asks for another load.
     */
    public static void showNativeAd(final double left,final double top,final double width,final double height){
        if(atNative == null){
            loadNativeAd();
            return;
        }
        mLeft = left;
        mTop = top;
        mWidth = width;
        mHeight = height;
        final h atNativeAd = atNative.a();
        if (atNativeAd != null) {
            if (anyThinkNativeAdView != null) {
                // Clears the previous ad, and re-attaches the view when hideNativeAd or the close
                // listener has detached it, which leaves getParent() null.
                anyThinkNativeAdView.removeAllViews();
                if(anyThinkNativeAdView.getParent() == null){
                    mNativeAdContent.addView(anyThinkNativeAdView,
                            new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                }
                // Heights are scaled by screenPXHeight plus screenBottomMargin, so a top of 1.0
                // reaches the bottom of the navigation bar area.
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((int)( mWidth * screenPXWidth), (int)(mHeight * (screenPXHeight+screenBottomMargin)));
                lp.leftMargin = (int)(mLeft * screenPXWidth);
                lp.topMargin = (int)(mTop * (screenPXHeight+screenBottomMargin));
                mNativeAdContent.setLayoutParams(lp);
            }

            mNativeAd = atNativeAd;
            mNativeAd.a(new e() {
                @Override
                public void a(ATNativeAdView atNativeAdView) {
                    Log.e(Constants.LogTag, "onAdVideoEnd===========================");
                }

                @Override
                public void a(ATNativeAdView atNativeAdView, int progress) {
                    Log.e(Constants.LogTag,"native ad onAdVideoProgress:" + progress);
                }

                @Override
                public void a(ATNativeAdView atNativeAdView, c.a.d.b.a_2 aTAdInfo) {
                    Log.e(Constants.LogTag, "onAdClicked: "+aTAdInfo.toString());
                }

                @Override
                public void b(ATNativeAdView atNativeAdView) {
                    Log.e(Constants.LogTag, "onAdVideoStart===========================");
                }

                @Override
                public void b(ATNativeAdView atNativeAdView, c.a.d.b.a_2 aTAdInfo) {
                    Log.e(Constants.LogTag, "onAdImpressed: "+aTAdInfo.toString());
                }
            });
            // The close listener removes the ad view from its parent, which has the same effect on
            // this view as hideNativeAd.
            mNativeAd.a(new c_2() {
                @Override
                public void a(ATNativeAdView atNativeAdView, c.a.d.b.a_2 aTAdInfo) {
                    Log.i(Constants.LogTag,"native ad onAdCloseButtonClick");
                    if (atNativeAdView.getParent() != null) {
                        ((ViewGroup) atNativeAdView.getParent()).removeView(atNativeAdView);
                    }
                }
            });
            // The reused ad view and a new NativeDemoRender are passed to atNativeAd, followed by
            // the renderer's click view.
            NativeDemoRender nativeAdRender = new NativeDemoRender(mAppActivity);
            atNativeAd.a(anyThinkNativeAdView,nativeAdRender);
            atNativeAd.a(anyThinkNativeAdView, nativeAdRender.getClickView(), null);

            Handler.Callback mCallback = new Handler.Callback() {
                public boolean handleMessage(Message msg) {
                    loadNativeAd();

                    return false;
                }
            };
            // Handler(Callback) binds to the calling thread's Looper. About 3000 ms later it calls
            // loadNativeAd there, so a fresh ad is requested after every show.
            new Handler(mCallback).sendEmptyMessageDelayed(0,3000);
        }else{
            loadNativeAd();
        }
    }

    /**
     * Blocking download, so it must run off the main thread. It returns null on any failure,
     * including a stream that does not decode as an image. The connect timeout is 6 seconds.
     */
    public static Bitmap getHttpBitmap(String url){
        URL myFileUrl = null;
        Bitmap bitmap = null;
        try {
            myFileUrl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection)myFileUrl.
                    openConnection();
            conn.setConnectTimeout(6000);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            InputStream is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Acts only on a banner that is attached to a parent. Visibility is not changed here: after
     * mBannerView.a() is called, the listener's no-argument callback shows the banner now that
     * bannerHide is false.
     */
    public static void showBannerAd() {
        Log.e(Constants.LogTag, "showBannerAd==========================");
        if(mBannerView != null && mBannerView.getParent() != null){
            Log.e(Constants.LogTag, "showBannerAd11==========================");
            bannerHide = false;
            mBannerView.a();
        }
    }

    public static void hideBannerAd() {
        Log.e(Constants.LogTag, "hideBannerAd==========================");
        if(mBannerView != null && mBannerView.getParent() != null) {
            bannerHide = true;
            // INVISIBLE keeps the banner's layout space, unlike the GONE state it starts in.
            mBannerView.setVisibility(View.INVISIBLE);
        }
    }

    public static void showIntersAd() {
        Log.e(Constants.LogTag, "showIntersAd==========================");
        // When mInterstitialAd.a() is false, only b() is called and nothing is shown, so the
        // caller has to try again later.
        if (mInterstitialAd.a()) {
            mInterstitialAd.a(mAppActivity);
        } else {
            mInterstitialAd.b();
        }
    }

    public static void showVideoAd() {
        Log.e(Constants.LogTag, "showVideoAd==========================");
        // When mRewardVideoAd.a() is false, b() is called and a toast asks the user to wait.
        // videoShowComplete is not sent in this case, because it only comes from the onReward
        // callback.
        if (mRewardVideoAd.a()) {
            mRewardVideoAd.a(mAppActivity);
        } else {
            mRewardVideoAd.b();
            showToast("暂无视频广告，请稍等...");
        }
    }

    public static void hideNativeAd() {
        Log.e(Constants.LogTag, "hideNativeAd=================");
        if(mNativeAdContent != null){
            mNativeAdContent.removeAllViews();
        }
    }

    /**
     * Static and reached from worker threads, such as the certification and play-time callbacks,
     * as well as from the UI thread.
     */
    public static void showToast(String text) {
        TToast.show(mAppActivity, text);
    }

    public static void vibrate(boolean longVibrate) {
        Vibrator vibrator = (Vibrator) mAppActivity.getSystemService(VIBRATOR_SERVICE);
        // A long vibration lasts 400 ms and a short one 50 ms.
        vibrator.vibrate(longVibrate ? 400 : 50);
    }

    public static void loginQQ() {
        Log.d(Constants.LogTag, "loginQQ=============");
        // The result arrives asynchronously in userListener.OnLoginNotify.
        YSDKApi.login(ePlatform.QQ);
    }

    public static void loginWX() {
        Log.d(Constants.LogTag, "loginWX=============");
        YSDKApi.login(ePlatform.WX);
    }

    /**
     * Shows the login overlay, so callers must be on the UI thread. The callers here are dialog
     * click handlers and the login listener.
     */
    public static void userLogout() {
        Log.d(Constants.LogTag, "userLogout=============================");
        YSDKApi.logout();

        loginView.setVisibility(View.VISIBLE);
    }

    // 是否有底部导航栏
    public static boolean checkNavigationBarShow(@NonNull Context context) {
        // Starts from the framework's config_showNavigationBar value. The qemu.hw.mainkeys system
        // property, read by reflection, overrides it: "1" means hidden and "0" means shown. A
        // navigationbar_is_min setting of 1 then overrides both. Any exception keeps whatever
        // value had been reached by then.
        boolean show;
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        if (resourceId > 0) {
            show = resources.getBoolean(resourceId);
        } else {
            show = false;
        }
        String navBarOverride = "";
        try {
            Class c = Class.forName("android.os.SystemProperties");
            Method m = c.getMethod("get", String.class);
            navBarOverride = (String) m.invoke(c, "qemu.hw.mainkeys");

            // Before Lollipop the setting is read from System settings; from Lollipop on it is
            // read from Global settings.
            int value = Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ?
                    Settings.System.getInt(context.getContentResolver(), "navigationbar_is_min", 0) :
                    Settings.Global.getInt(context.getContentResolver(), "navigationbar_is_min", 0);
            if ("1".equals(navBarOverride)) {
                show = false;
            } else if ("0".equals(navBarOverride)) {
                show = true;
            }
            if(value == 1){
                show = false;
            }
        } catch (Exception e) {
        }
        return show;
    }

    // 获取虚拟导航栏的高度
    public static int getBottomStatusHeight(Context context){
        // The navigation bar height is the real screen height minus the app height, less the
        // status bar. With 2340 real, 2160 app and an 80 px status bar, the difference of 180
        // gives 100 px. A difference no larger than the status bar gives 0.
        boolean isNavigationBarShow = checkNavigationBarShow(context);

        int navigationHeight = 0;
        if(isNavigationBarShow){
            int totalHeight = getDpi(context);

            int contentHeight = getScreenHeight(context);

            int w=totalHeight-contentHeight;
            // Reads app.getResources(), so this works only after onCreate has assigned app.
            if(w>getStatusBarHeight(app.getResources())){
                navigationHeight = w-getStatusBarHeight(app.getResources());
            }
            Log.d(Constants.LogTag,"--显示虚拟导航了totalHeight: " + totalHeight);
            Log.d(Constants.LogTag,"--显示虚拟导航了contentHeight: " + contentHeight);
            Log.d(Constants.LogTag,"--显示虚拟导航了--" );
        }else{
            Log.d(Constants.LogTag,"--没有虚拟导航 或者虚拟导航隐藏--" );
        }

        return navigationHeight;
    }

    /**
     * 获取屏幕原始尺寸高度，包括虚拟功能键高度
     *
     * @param context
     * @return
     */
    public static int getDpi(Context context) {
        // Reads getRealMetrics by reflection, which includes the system bars. It returns 0 if
        // reflection fails, and getBottomStatusHeight then sees a negative difference and returns
        // 0.
        int dpi = 0;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        @SuppressWarnings("rawtypes")
        Class c;
        try {
            c = Class.forName("android.view.Display");
            @SuppressWarnings("unchecked")
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, displayMetrics);
            dpi = displayMetrics.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dpi;
    }

    /**
     * 获取屏幕高度
     * @param c
     * @return
     */
    public static int getScreenHeight(Context c) {
        // The height from the app's resources, subtracted from getDpi's real height in
        // getBottomStatusHeight.
        DisplayMetrics dm = c.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    public static int getStatusBarHeight(Resources res) {
        // Looks up the framework's status_bar_height dimension and returns its size in pixels.
        int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = res.getDimensionPixelSize(resourceId);
        Log.d(Constants.LogTag,"getStatusBarHeight: " + statusBarHeight);
        return statusBarHeight;
    }

    public static void openPolicy(){
        Log.e(Constants.LogTag, "openPolicy========");
        // Opens the "policy_url" config value with ACTION_VIEW, so the system chooses the app that
        // handles it.
        Uri uri = Uri.parse(Constants.getSdkConfigString(mAppActivity.getApplication(), "policy_url"));
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(uri);
        mAppActivity.startActivity(intent);
    }

    /**
     * The result goes to YSDK as well as to SDKWrapper, so login flows started through
     * YSDKApi.login receive their results.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(Constants.LogTag, "onActivityResult");
        super.onActivityResult(requestCode, resultCode, data);

        YSDKApi.onActivityResult(requestCode, resultCode, data);
        SDKWrapper.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Logs out of YSDK every time the activity stops, before the superclass and SDKWrapper handle
     * the stop.
     */
    @Override
    protected void onStop() {
        YSDKApi.logout();
        super.onStop();
        SDKWrapper.getInstance().onStop();
    }

    @Override
    public void onBackPressed() {
        SDKWrapper.getInstance().onBackPressed();

        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        SDKWrapper.getInstance().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Mirrors onCreate: a non-root instance skips SDKWrapper teardown, so only the instance that
     * set it up tears it down.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!isTaskRoot()) {
            return;
        }

        SDKWrapper.getInstance().onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        SDKWrapper.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();

        SDKWrapper.getInstance().onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        SDKWrapper.getInstance().onRestart();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // SDKWrapper restores its state before the superclass does, the same order
        // onSaveInstanceState uses when saving.
        SDKWrapper.getInstance().onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();

        SDKWrapper.getInstance().onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        SDKWrapper.getInstance().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        SDKWrapper.getInstance().onStart();
        super.onStart();
    }

    /**
     * The GL surface uses 5-6-5 RGB with no alpha, a 16-bit depth buffer and an 8-bit stencil. It
     * is registered with SDKWrapper before being returned to Cocos2dxActivity.
     */
    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

        SDKWrapper.getInstance().setGLSurfaceView(glSurfaceView, this);

        return glSurfaceView;
    }


}
