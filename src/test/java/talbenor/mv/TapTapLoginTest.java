/*
 * Runs the activity with Config.taptap on against the TapTap classes on the test classpath, whose
 * static fields each test sets to choose the outcome. With no current account, login fails and the
 * activity finishes without loading. With an account, its union id goes to the compliance check,
 * whose code decides between loading the page and closing with a long toast.
 */
package talbenor.mv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;
import com.taptap.sdk.compliance.TapTapCompliance;
import com.taptap.sdk.core.TapTapSdk;
import com.taptap.sdk.login.TapTapAccount;
import com.taptap.sdk.login.TapTapLogin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Config.taptap set true: TapTap login and the anti-addiction check stand before the game. */
@RunWith(RobolectricTestRunner.class)
public class TapTapLoginTest {
    @Before
    public void enableTapTap() {
        Utils.init(RuntimeEnvironment.getApplication());
        Config.taptap = true;
    }

    /**
     * These fields are static and outlive a test, so each is put back to its starting value;
     * otherwise later tests in the same JVM would run with TapTap on or with a leftover account.
     */
    @After
    public void restore() {
        Config.taptap = false;
        TapTapLogin.currentAccount = null;
        TapTapCompliance.startupResult = 1200;
        TapTapCompliance.startupUserId = null;
    }

    @Test
    public void newUserWhoseLoginFailsNeverReachesTheGame() {
        TBS_X5Activity activity = TBS_X5ActivityTest.startAndConsent().get();

        assertEquals(Config.APP_ID, TapTapSdk.options.clientId);
        assertEquals(Config.ClientToken, TapTapSdk.options.clientToken);
        // startup was never reached, since login failed first.
        assertNull(TapTapCompliance.startupUserId);
        assertTrue(activity.isFinishing());
        assertNull(TBS_X5ActivityTest.webView(activity).getLastLoadedUrl());
    }

    @Test
    public void passedCheckLoadsTheGame() {
        TapTapLogin.currentAccount = new TapTapAccount("union-7");
        // Code 500 is the passing result here; 1000, 1050 and 1200 below all close the game.
        TapTapCompliance.startupResult = 500;
        TBS_X5Activity activity = TBS_X5ActivityTest.startAndConsent().get();

        assertEquals("union-7", TapTapCompliance.startupUserId);
        assertEquals(TBS_X5ActivityTest.PAGE, TBS_X5ActivityTest.webView(activity).getLastLoadedUrl());
        assertNotNull(TBS_X5ActivityTest.webView(activity).getJavascriptInterface("RPGGame"));
    }

    @Test
    public void refusedCheckClosesTheGameWithItsMessage() {
        TapTapLogin.currentAccount = new TapTapAccount("union-7");
        int[] codes = {1000, 1050, 1200};
        String[] messages = {"防沉迷验证退出，游戏将关闭", "防沉迷时间已达上限，游戏将退出", "网络连接异常或验证失败，请检查网络后重试"};
        for (int i = 0; i < codes.length; i++) {
            // Clearing stored consent lets each start show the privacy dialog again, which
            // startAndConsent needs in order to press 同意.
            RuntimeEnvironment.getApplication().getSharedPreferences("WebViewSetting", Context.MODE_PRIVATE).edit().clear().commit();
            TapTapCompliance.startupResult = codes[i];
            TBS_X5Activity activity = TBS_X5ActivityTest.startAndConsent().get();

            // Codes and messages pair by index, so 1050 must give the time-limit message.
            assertEquals(messages[i], ShadowToast.getTextOfLatestToast());
            assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
            assertTrue(activity.isFinishing());
            assertNull(TBS_X5ActivityTest.webView(activity).getLastLoadedUrl());
        }
    }
}
