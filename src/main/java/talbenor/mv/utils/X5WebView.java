/*
 * Both constructors, the one code calls and the one layout inflation calls, end in the same
 * settings step, so a view made either way gets identical settings.
 */
package talbenor.mv.utils;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * 游戏所用的 X5 WebView：打开 JavaScript（RPGGame 接口需要）和 DOM 存储（html5 游戏需要）
 */
public class X5WebView extends WebView {
    public X5WebView(Context context) {
        super(context);
        initWebViewSettings();
    }

    public X5WebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initWebViewSettings();
    }

    private void initWebViewSettings() {
        WebSettings webSetting = getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDomStorageEnabled(true);
    }
}
