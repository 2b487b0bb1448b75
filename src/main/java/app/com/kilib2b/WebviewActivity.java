/*
 * Shows a full-screen WebView that opens a fixed shop URL and maps the hardware back key onto the
 * page history. onCreate configures the WebView's settings and client, then calls initData to load
 * the page; onKeyDown sends the back key to onBack.
 */
package app.com.kilib2b;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebviewActivity extends AppCompatActivity {
    WebView wv_webview;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        wv_webview=this.findViewById(R.id.wv_webview);
        WebSettings settings = wv_webview.getSettings();
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
//设置网页自适应手机屏幕
        settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);// 适应分辨率
        settings.setSupportZoom(false);//设置为false ，不能使用Webview左下角+-
        settings.setBuiltInZoomControls(false);//设置内建的缩放控件若为false，则该WebView不可缩放
        settings.setJavaScriptEnabled(true);//启用支持javascript
        settings.setAppCacheEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAllowFileAccess(true);
        // A plain WebViewClient keeps link navigation inside this WebView rather than opening an
        // external browser.
        wv_webview.setWebViewClient(new WebViewClient());
        // Mixed content mode exists only from API 21; compatibility mode lets an HTTPS page load
        // some HTTP resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings
                    .setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Loading runs last so the first page already uses every setting and the client above.
        initData();
    }
    private void initData() {
        wv_webview.loadUrl("https://www.b2bshop.example/");
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.e("webview",keyCode+"");
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Only the back key is intercepted; every other key falls through to the default
                // handling.
                return onBack(true);
        }
        return super.onKeyDown(keyCode, event);
    }
    // 返回键：在网页历史中后退，位于移动端首页或无历史时关闭页面；始终消费该按键
    private boolean onBack(boolean isBack) {
        if (wv_webview.canGoBack()) {
            Log.e("webview",wv_webview.canGoBack()+"----"+wv_webview.getUrl());
            // The comparison is exact, so this URL with a query string or fragment goes back
            // instead of closing.
            if(wv_webview.getUrl().equals("https://www.b2bshop.example/mobile.html")){
                this.finish();
            }else{
                wv_webview.goBack();
            }
        }else{
            this.finish();
        }
        return true;
    }
}
