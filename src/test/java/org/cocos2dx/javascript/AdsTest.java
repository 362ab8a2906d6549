/*
 * Robolectric tests of AppActivity's ad calls: banner show and hide, the interstitial and rewarded
 * video flows, the native ad's placement and close mark, and getHttpBitmap against a local HTTP
 * server. Each test sets up a fresh activity and then drains the main looper, because the ad
 * classes used here (FullScreenAd, ATBannerView) report loads and shows through posted tasks.
 * Assertions read AppActivity's static fields, which the latest setup assigned.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeAdView;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    AppActivity activity;

    @Before
    public void start() {
        // setup() runs create, start, postCreate, resume and visible; idle() then runs what those
        // steps posted, such as the ad loads.
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        idle();
    }

    static void idle() {
        // Runs every task that is due now on the paused main looper; tasks scheduled for later
        // stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<String> logged(String tag) {
        // Only this test's messages are returned, because Robolectric resets ShadowLog between
        // tests.
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    @Test
    public void bannerShowsOnceLoadedAndHidesOnRequest() {
        assertEquals(View.GONE, AppActivity.mBannerView.getVisibility());
        AppActivity.showBannerAd();
        // The banner becomes VISIBLE only after idle(), because its load callbacks arrive through
        // the main looper.
        idle();
        assertEquals(View.VISIBLE, AppActivity.mBannerView.getVisibility());
        AppActivity.hideBannerAd();
        // Hiding takes effect without idle() and gives INVISIBLE, not the initial GONE.
        assertEquals(View.INVISIBLE, AppActivity.mBannerView.getVisibility());
    }

    @Test
    public void interstitialShowsWhenReadyElseLoadsAndReloadsAfterClose() {
        // Setup already loaded an ad, so this call uses it up. a() turns false at once, while the
        // show itself waits in the queue.
        AppActivity.showIntersAd();
        assertFalse(AppActivity.mInterstitialAd.a());
        // No ad is ready now, so this call shows nothing. After idle() there is exactly one show
        // log, and the close leads to a new load.
        AppActivity.showIntersAd();
        idle();
        List<String> log = logged(Constants.LogTag);
        assertEquals(1, log.stream().filter(m -> m.startsWith("onInterstitialAdShow")).count());
        assertTrue(log.contains("onInterstitialAdClose========================="));
        // Ready again, because the load started after the close had its posted callback run in the
        // same idle().
        assertTrue(AppActivity.mInterstitialAd.a());
    }

    @Test
    public void rewardedVideoTellsTheGameOrToastsWhenNoneIsReady() {
        // The first call shows the ad loaded at setup; the second finds none ready and toasts.
        AppActivity.showVideoAd();
        AppActivity.showVideoAd();
        idle();
        // The game is told exactly once, through the script line logged under the bridge's tag.
        assertEquals(List.of("videoShowComplete(true);"), logged("Cocos2dxJavascriptJavaBridge"));
        assertEquals("暂无视频广告，请稍等...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nativeAdIsRenderedAtTheGivenPlaceAndRemovedByItsCloseMark() {
        // The arguments are fractions of the screen. x and width scale screenPXWidth, while y and
        // height scale screenPXHeight plus screenBottomMargin, truncated: on a 320 px wide screen,
        // x 0.1 gives 32 px and width 0.5 gives 160 px.
        AppActivity.showNativeAd(0.1, 0.2, 0.5, 0.25);
        ATNativeAdView adView = AppActivity.anyThinkNativeAdView;
        // No idle() is needed, because the ad view is already in its container when showNativeAd
        // returns.
        assertSame(AppActivity.mNativeAdContent, adView.getParent());
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) AppActivity.mNativeAdContent.getLayoutParams();
        int height = AppActivity.screenPXHeight + AppActivity.screenBottomMargin;
        assertEquals((int) (0.5 * AppActivity.screenPXWidth), lp.width);
        assertEquals((int) (0.25 * height), lp.height);
        assertEquals((int) (0.1 * AppActivity.screenPXWidth), lp.leftMargin);
        assertEquals((int) (0.2 * height), lp.topMargin);
        TextView title = adView.findViewById(Constants.getResourceId(activity, "native_ad_title", "id"));
        // The title is the text NativeDemoRender took from the ad's title.
        assertEquals("Native ad native_placement", title.getText().toString());

        // Child 1 of the ad view is the close mark, and a click on it detaches the ad view from
        // its container at once.
        adView.getChildAt(1).performClick();
        assertNull(adView.getParent());

        // Moves the main looper clock on three seconds and runs the tasks that fall due in that
        // time before showing again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        AppActivity.showNativeAd(0.1, 0.2, 0.5, 0.25);
        // Showing again leaves one child in the container, not two stacked ad views.
        assertEquals(1, AppActivity.mNativeAdContent.getChildCount());
        AppActivity.hideNativeAd();
        assertEquals(0, AppActivity.mNativeAdContent.getChildCount());
    }

    @Test
    public void getHttpBitmapDecodesAServedImageOrGivesNull() throws Exception {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(4, 3, java.awt.image.BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", png);
        // Port 0 lets the system pick a free loopback port, which is read back below for the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Only /ad.png has a handler, so other paths get the server's 404 and /missing.png tests
        // the failure path.
        server.createContext("/ad.png", exchange -> {
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        server.start();
        String address = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
        try {
            Bitmap bitmap = AppActivity.getHttpBitmap(address + "/ad.png");
            assertNotNull(bitmap);
            assertEquals(4, bitmap.getWidth());
            // A 404 gives null rather than an exception.
            assertNull(AppActivity.getHttpBitmap(address + "/missing.png"));
        } finally {
            // stop(0) shuts the server at once, so the port is freed even when an assertion fails.
            server.stop(0);
        }
    }
}
