/*
 * A one-method callback that receives a string tag.
 */
package talbenor.mv.utils;

/**
 * 传给 X5WebView.addJavascriptInterface 的 JS 接口对象所实现的类型
 */
public interface WebViewJavaScriptFunction {
    void onJsFunctionCalled(String tag);
}
