/*
 * Robolectric tests of AppActivity's start-up layout and its small static helpers: a toast from
 * another thread, vibration lengths, the policy link and dp/px conversion. Each test sets up a
 * fresh activity and drains the main looper before asserting on AppActivity's static fields.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    AppActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startShowsTheEngineViewAndCreatesEveryScreen() {
        // The engine layout is the first child of the content frame, and the GL surface view is
        // the first child of that. The banner sits in the content frame itself, while the login,
        // certification and dialog screens sit in the engine layout.
        FrameLayout content = activity.findViewById(android.R.id.content);
        ViewGroup engineLayout = (ViewGroup) content.getChildAt(0);
        assertTrue(engineLayout.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        assertSame(content, AppActivity.mBannerView.getParent());
        for (View screen : new View[] {AppActivity.mNativeView, AppActivity.loginView, AppActivity.mCertificationView,
                AppActivity.adultDialog, AppActivity.tips2055Dialog, AppActivity.tips2100Dialog}) {
            assertSame(engineLayout, screen.getParent());
        }
        // At start only the login screen is visible; the certification view and the minors' dialog
        // wait as INVISIBLE.
        assertEquals(View.VISIBLE, AppActivity.loginView.getVisibility());
        assertEquals(View.INVISIBLE, AppActivity.mCertificationView.getVisibility());
        assertEquals(View.INVISIBLE, AppActivity.adultDialog.getVisibility());
        // Both full-screen ads are ready, because their load callbacks, posted during setup, ran
        // in the idle() call.
        assertTrue(AppActivity.mInterstitialAd.a());
        assertTrue(AppActivity.mRewardVideoAd.a());
    }

    @Test
    public void showToastFromAnotherThreadShowsItsText() throws InterruptedException {
        // showToast is called off the main thread, so the toast exists only after the main looper
        // is idled.
        Thread worker = new Thread(() -> AppActivity.showToast("你好"));
        worker.start();
        // join ensures the post has happened before idle() runs.
        worker.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("你好", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void vibrateAsksForLongOrShort() {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        AppActivity.vibrate(true);
        // The vibrator's shadow records the length of the last vibration: 400 ms for a long one
        // and 50 ms for a short one.
        assertEquals(400, shadowOf(vibrator).getMilliseconds());
        AppActivity.vibrate(false);
        assertEquals(50, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void openPolicyStartsAViewIntentForPolicyUrl() {
        AppActivity.openPolicy();
        // getNextStartedActivity returns the intent that openPolicy started, and its URI comes
        // from the meta-data key policy_url.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse(Constants.getSdkConfigString(activity, "policy_url")), intent.getData());
    }

    @Test
    public void screenUnitsFollowTheDisplayDensity() {
        float density = activity.getResources().getDisplayMetrics().density;
        // dp2px rounds to the nearest pixel, so at density 1.5, 33 dp is 49.5 px and becomes 50;
        // px2dip maps 100 dp's pixels back to exactly 100.
        assertEquals((int) (100 * density + 0.5), AppActivity.dp2px(100));
        assertEquals(100, AppActivity.px2dip(AppActivity.dp2px(100)));
        // screenDPWidth is the pixel width divided by density and truncated: 1080 px at density
        // 2.75 gives 392.
        assertEquals((int) (AppActivity.screenPXWidth / density), AppActivity.screenDPWidth);
    }
}
