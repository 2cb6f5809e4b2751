/*
 * Drives the launcher activity through start-up and checks each stage. These are the privacy
 * dialog that keeps the WebView hidden and unloaded, and stored consent that skips the dialog on a
 * later start. They also cover the back key, immersive flags after refocus and WebView teardown on
 * destroy. startAndConsent and webView are static so that RPGGameTest and TapTapLoginTest reuse
 * the same start sequence and reach the shadow of the view that X5WebView.getView returns.
 */
package talbenor.mv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;

import com.blankj.utilcode.util.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.file.Files;

import talbenor.mv.utils.X5WebView;

@RunWith(RobolectricTestRunner.class)
public class TBS_X5ActivityTest {
    static final String PAGE = "file:///android_asset/www/index.html";
    /**
     * Tests mask with these three flags so that other flags the activity may also set do not
     * affect the comparison.
     */
    static final int HIDDEN_UI = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    @Before
    public void initUtils() {
        Utils.init(RuntimeEnvironment.getApplication());
    }

    /** Starts the launcher activity as the app starts it and presses 同意 on the privacy dialog. */
    static ActivityController<TBS_X5Activity> startAndConsent() {
        // setup runs create, start, resume and visible, so the privacy dialog is already on screen
        // when it returns.
        ActivityController<TBS_X5Activity> controller = Robolectric.buildActivity(TBS_X5Activity.class).setup();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The dialog posts its button handler to the main looper; idle runs it, so whatever
        // consent triggers has happened before the controller is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    static ShadowWebView webView(TBS_X5Activity activity) {
        X5WebView x5WebView = activity.findViewById(R.id.x5web);
        // Robolectric shadows the platform WebView, so the view that getView returns is cast to it
        // before shadowOf.
        return shadowOf((WebView) x5WebView.getView());
    }

    @Test
    public void firstStartAsksForPrivacyConsentBeforeLoading() {
        TBS_X5Activity activity = Robolectric.buildActivity(TBS_X5Activity.class).setup().get();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("隐私政策", shadowOf(dialog).getTitle().toString());
        assertTrue(shadowOf(dialog).getMessage().toString().contains("作为" + activity.getString(R.string.app_name) + "的运营者"));
        assertEquals("同意", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals("拒绝", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        // While the dialog waits, no URL is loaded and the view stays INVISIBLE, yet fullscreen
        // and hidden system bars are already set.
        assertNull(webView(activity).getLastLoadedUrl());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.x5web).getVisibility());
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals(HIDDEN_UI, activity.findViewById(R.id.x5web).getSystemUiVisibility() & HIDDEN_UI);
    }

    @Test
    public void consentIsStoredAndLoadsTheGame() throws Exception {
        TBS_X5Activity activity = startAndConsent().get();

        File prefs = new File(activity.getApplicationInfo().dataDir, "shared_prefs/WebViewSetting.xml");
        // Reading the preferences file itself checks that consent reached disk as userChoose=T in
        // WebViewSetting, not only memory.
        assertTrue(new String(Files.readAllBytes(prefs.toPath()), "UTF-8").contains("<string name=\"userChoose\">T</string>"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.x5web).getVisibility());
        assertEquals(PAGE, webView(activity).getLastLoadedUrl());
        assertNotNull(webView(activity).getJavascriptInterface("RPGGame"));
    }

    @Test
    public void laterStartWithStoredConsentLoadsAtOnce() {
        RuntimeEnvironment.getApplication().getSharedPreferences("WebViewSetting", Context.MODE_PRIVATE)
                .edit().putString("userChoose", "T").commit();
        TBS_X5Activity activity = Robolectric.buildActivity(TBS_X5Activity.class).setup().get();

        // Robolectric resets shown dialogs between tests, so null here means this start showed no
        // dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.x5web).getVisibility());
        assertEquals(PAGE, webView(activity).getLastLoadedUrl());
        assertNotNull(webView(activity).getJavascriptInterface("RPGGame"));
    }

    @Test
    public void backKeyGoesBackOrAsksBeforeExit() {
        TBS_X5Activity activity = startAndConsent().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

        webView(activity).setCanGoBack(true);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // With history to go back to, the back key is spent on one goBack in the page.
        assertEquals(1, webView(activity).getGoBackInvocations());

        webView(activity).setCanGoBack(false);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("系统提示", shadowOf(dialog).getTitle().toString());
        assertEquals("确定要退出吗?", shadowOf(dialog).getMessage().toString());
        assertEquals("确定", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // Pressing the negative button and running its posted handler must leave the activity
        // open.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void focusHidesSystemUiAgainAndDestroyDestroysWebView() {
        ActivityController<TBS_X5Activity> controller = startAndConsent();
        TBS_X5Activity activity = controller.get();
        View x5web = activity.findViewById(R.id.x5web);
        ShadowWebView webView = webView(activity);

        // Clearing the flags imitates the system showing the bars; regaining focus must hide them
        // again.
        x5web.setSystemUiVisibility(0);
        activity.onWindowFocusChanged(true);
        assertEquals(HIDDEN_UI, x5web.getSystemUiVisibility() & HIDDEN_UI);

        // The shadow was fetched before destroy so it can still be checked afterwards; the
        // lifecycle goes pause, stop, destroy as on a device.
        controller.pause().stop().destroy();
        assertTrue(webView.wasDestroyCalled());
    }
}
