/*
 * Each test starts the activity through the shared consent helper. It then calls the registered
 * RPGGame object by reflection with String arguments, as page script would, and checks the effects
 * through Robolectric shadows: files, Settings.Secure, toasts, clipboard, started intents and
 * finishing.
 */
package talbenor.mv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.webkit.WebView;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Arrays;

import talbenor.mv.utils.X5WebView;

/** The RPGGame bridge that the activity hands the page after 同意, and the activity's public helpers. */
@RunWith(RobolectricTestRunner.class)
public class RPGGameTest {
    private TBS_X5Activity activity;
    private Object rpgGame;

    @Before
    public void consent() {
        Utils.init(RuntimeEnvironment.getApplication());
        activity = TBS_X5ActivityTest.startAndConsent().get();
        rpgGame = TBS_X5ActivityTest.webView(activity).getJavascriptInterface("RPGGame");
    }

    /**
     * Looks up the public method that takes one String per argument, so call("Load", "x") finds
     * Load(String); a method with other parameter types gives NoSuchMethodException. setAccessible
     * lets invoke through even when the object's class is not public.
     */
    private Object call(String name, String... args) throws Exception {
        Class<?>[] types = new Class<?>[args.length];
        Arrays.fill(types, String.class);
        Method method = rpgGame.getClass().getMethod(name, types);
        method.setAccessible(true);
        // The cast spreads the array as the argument list; with no args it calls a no-argument
        // method such as getDeviceUID.
        return method.invoke(rpgGame, (Object[]) args);
    }

    @Test
    public void saveAndLoadKeepEachFileEncrypted() throws Exception {
        // Saving slot1 twice checks that a later Save replaces the earlier one, and slot2 checks
        // that different keys map to separate files.
        call("Save", "slot1", "old");
        call("Save", "slot1", "{\"存档\":1}");
        call("Save", "slot2", "second save");

        assertEquals("{\"存档\":1}", call("Load", "slot1"));
        assertEquals("second save", call("Load", "slot2"));
        // Save writes a file named after the key in the app's files directory, and the raw bytes
        // of that file must not show the saved text.
        String onDisk = new String(Files.readAllBytes(activity.getFileStreamPath("slot1").toPath()), "UTF-8");
        assertFalse(onDisk.contains("存档"));
        // A key that was never saved loads as the empty string, not null.
        assertEquals("", call("Load", "never-saved"));
    }

    @Test
    public void deviceUidIsTheMd5OfTheAndroidIdUuid() throws Exception {
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        String uid = (String) call("getDeviceUID");
        assertTrue(uid.matches("[0-9a-f]{32}"));
        // getUUID is read after ANDROID_ID was set, so the expected value is the md5 of the same
        // id with an empty second argument.
        assertEquals(TBS_X5Activity.md5(TBS_X5Activity.getUUID(), ""), uid);

        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "ffee0011");
        // A new ANDROID_ID must give a new uid, so the value is not fixed when the activity
        // starts.
        assertNotEquals(uid, call("getDeviceUID"));
    }

    @Test
    public void bridgeReachesTheActivity() throws Exception {
        call("showToast", "短提示");
        assertEquals("短提示", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
        call("showToastLong", "长提示");
        assertEquals("长提示", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());

        Thread bridgeThread = new Thread(() -> {  // the page calls the bridge on the WebView's own thread
            try {
                call("showToast", "页面提示");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        bridgeThread.start();
        bridgeThread.join();
        // join waits for the call to return, and idle then runs anything the call posted to the
        // main looper, so the toast is checked whichever way it was shown.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("页面提示", ShadowToast.getTextOfLatestToast());

        call("copyToClipboard", "邀请码 42");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("邀请码 42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        call("OpenWeb", "https://example.com/help");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.com/help", intent.getDataString());

        assertEquals("7.6", call("getAppVersionName"));
        call("destroy");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void webViewRunsJavaScript() {
        X5WebView x5WebView = activity.findViewById(R.id.x5web);
        assertTrue(((WebView) x5WebView.getView()).getSettings().getJavaScriptEnabled());
    }

    @Test
    public void publicHelpers() throws Exception {
        // The digest is the well-known MD5 of "abc", so the second argument is appended to the
        // first before hashing.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", TBS_X5Activity.md5("ab", "c"));
        // Empty input and the text "null" both give an empty string instead of a digest.
        assertEquals("", TBS_X5Activity.md5("", "k"));
        assertEquals("", TBS_X5Activity.md5("null", "k"));

        String text = "勇者 Lv.99 ♥";
        // A three-character key and non-ASCII text still round-trip, and the ciphertext must
        // differ from the text.
        String encrypted = TBS_X5Activity.AESEncrypt(text, "key");
        assertNotEquals(text, encrypted);
        assertEquals(text, TBS_X5Activity.AESDecrypt(encrypted, "key"));
        assertEquals(text, TBS_X5Activity.zlibGunzip(TBS_X5Activity.zlibGzip(text)));
    }
}
