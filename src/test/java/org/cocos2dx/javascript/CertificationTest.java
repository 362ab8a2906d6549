/*
 * Robolectric tests of the real-name certification screen. They cover the local checks of name and
 * ID number, the local adult path, the server path for tapTapApp and for a minor, and the ID and
 * adult rules at their edges. setConfig rewrites the meta-data that Constants reads, so each test
 * picks platform_str and api_url before confirming. Server answers arrive off the main thread, so
 * waitFor polls while draining the main looper.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import gameserver.GameServer;

import java.util.Calendar;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CertificationTest {
    /**
     * Both numbers pass checkIDCard. For MINOR_ID the weighted sum is 127, and 127 % 11 = 6
     * matches its last digit, 6.
     */
    static final String ADULT_ID = "11010519491231002X";
    static final String MINOR_ID = "110105201506010016";
    AppActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        idle();
        AppActivity.showCertificationView();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls up to 200 times with 50 ms sleeps, about 10 seconds in all, and runs due main-looper
     * tasks after each sleep so that results posted from the request thread are applied. It fails
     * if the condition is still false at the end.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    void setConfig(String key, String value) {
        // getSdkConfigString reads the meta-data anew on each call, so the change applies to the
        // next confirm.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData.putString(key, value);
    }

    void tap(View screen, String id) {
        // Clicks the view with that id inside the given screen and then runs the tasks the click
        // posted.
        screen.findViewById(Constants.getResourceId(activity, id, "id")).performClick();
        idle();
    }

    void confirm(String name, String number) {
        AppActivity.userName.setText(name);
        AppActivity.userIDCardNumber.setText(number);
        // Clicking view_ad_click submits the name and number that were typed in.
        tap(AppActivity.mCertificationView, "view_ad_click");
    }

    void assertNotCertified() {
        assertEquals(View.VISIBLE, AppActivity.mCertificationView.getVisibility());
        // canShowCer stays true, or is absent and read as true, while the player is not certified.
        assertTrue(AppActivity.preferences.getBoolean("canShowCer", true));
    }

    @Test
    public void badNameOrIdNumberGivesItsToastAndCertifiesNothing() {
        // Tom has no Han characters, so the name check fails and the name toast appears.
        confirm("Tom", ADULT_ID);
        assertEquals("姓名输入有误，请重新输入！", ShadowToast.getTextOfLatestToast());
        assertNotCertified();
        // The first 17 digits are the same as ADULT_ID's, whose sum of 167 calls for X, so the
        // final 1 fails.
        confirm("张三", "110105194912310021");
        assertEquals("身份证号输入有误，请重新输入！", ShadowToast.getTextOfLatestToast());
        assertNotCertified();
    }

    @Test
    public void adultIsCertifiedLocallyAndNotAskedAgain() {
        // With the default configuration an adult is certified at once: the view hides, canShowCer
        // becomes false and creisAdult becomes true.
        confirm("张三", ADULT_ID);
        assertEquals(View.INVISIBLE, AppActivity.mCertificationView.getVisibility());
        assertFalse(AppActivity.preferences.getBoolean("canShowCer", true));
        assertTrue(AppActivity.preferences.getBoolean("creisAdult", false));
        assertEquals("实名认证成功!", ShadowToast.getTextOfLatestToast());

        // Once canShowCer is false, showCertificationView shows neither the certification view nor
        // the minors' dialog.
        AppActivity.showCertificationView();
        idle();
        assertEquals(View.INVISIBLE, AppActivity.mCertificationView.getVisibility());
        assertEquals(View.INVISIBLE, AppActivity.adultDialog.getVisibility());
    }

    @Test
    public void onTapTapTheGameServerDecides() throws Exception {
        // On tapTapApp even an ID number that passes the local checks is sent to api_url, and the
        // server's answer decides.
        setConfig("platform_str", "tapTapApp");
        GameServer refusing = new GameServer(true, 1);
        setConfig("api_url", refusing.url());
        try {
            confirm("张三", ADULT_ID);
            waitFor(() -> "身份信息不匹配".equals(ShadowToast.getTextOfLatestToast()));
            assertNotCertified();
        } finally {
            // Stopped in finally, so the port is freed even if waitFor fails.
            refusing.stop();
        }
        GameServer agreeing = new GameServer(true, 0);
        setConfig("api_url", agreeing.url());
        try {
            confirm("张三", ADULT_ID);
            waitFor(() -> "实名认证成功!".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(View.INVISIBLE, AppActivity.mCertificationView.getVisibility());
            assertTrue(AppActivity.preferences.getBoolean("creisAdult", false));
        } finally {
            agreeing.stop();
        }
    }

    @Test
    public void minorOutsidePlayTimeGetsTheMinorsDialogWhichCanReturnToCertification() throws Exception {
        // platform_str keeps its default here; the minor's confirm still waits on this server
        // before the minors' dialog appears.
        GameServer server = new GameServer(false, 0);
        setConfig("api_url", server.url());
        try {
            confirm("李四", MINOR_ID);
            waitFor(() -> AppActivity.adultDialog.getVisibility() == View.VISIBLE);
        } finally {
            server.stop();
        }
        assertEquals(View.INVISIBLE, AppActivity.mCertificationView.getVisibility());
        // The stored birthday is digits 7 to 14 of the number, written as yyyy-MM-dd.
        assertEquals("2015-06-01", AppActivity.preferences.getString("birthday", null));
        // reCer on the minors' dialog switches back to the certification view, and view_ad_close
        // there switches back to the dialog.
        tap(AppActivity.adultDialog, "reCer");
        assertEquals(View.VISIBLE, AppActivity.mCertificationView.getVisibility());
        assertEquals(View.INVISIBLE, AppActivity.adultDialog.getVisibility());
        tap(AppActivity.mCertificationView, "view_ad_close");
        assertEquals(View.VISIBLE, AppActivity.adultDialog.getVisibility());
    }

    @Test
    public void unreachableGameServerFailsTheCheck() throws Exception {
        setConfig("platform_str", "tapTapApp");
        // Started and stopped at once, so its URL points at a port where nothing listens; the
        // failed request ends in the failure toast.
        GameServer stopped = new GameServer(true, 0);
        stopped.stop();
        setConfig("api_url", stopped.url());
        confirm("张三", ADULT_ID);
        waitFor(() -> "认证失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNotCertified();
    }

    @Test
    public void idCardAndAdultRulesAtTheirEdges() {
        assertTrue(Utils.checkIDCard(ADULT_ID));
        // The weighted sum is 118, and 118 % 11 = 8 picks the check character 4; the next line's 5
        // therefore fails.
        assertTrue(Utils.checkIDCard("110105198001010024"));
        assertFalse(Utils.checkIDCard("110105198001010025"));
        assertFalse(Utils.checkIDCard("110105194902300012"));
        // Only 17 characters, so the regex rejects it.
        assertFalse(Utils.checkIDCard("11010519800101002"));

        // Exactly 18 years before now counts as adult, because !after accepts the eighteenth
        // birthday's own instant; one day later does not.
        Calendar eighteenthBirthday = Calendar.getInstance();
        eighteenthBirthday.add(Calendar.YEAR, -18);
        assertTrue(Utils.checkAdult(eighteenthBirthday.getTime()));
        eighteenthBirthday.add(Calendar.DAY_OF_MONTH, 1);
        assertFalse(Utils.checkAdult(eighteenthBirthday.getTime()));
    }
}
