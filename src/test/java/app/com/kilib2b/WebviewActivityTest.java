/*
 * Robolectric tests that start whichever activity the launcher intent names, then check that it
 * opens the shop with JavaScript on and that the back key either steps through the web view's
 * history or finishes the activity. The @Before method builds a fresh activity for each test, and
 * the shadow web view records loads, history and goBack calls.
 */
package app.com.kilib2b;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebviewActivityTest {
    private WebviewActivity activity;
    private ShadowWebView web;

    @Before
    public void launchFromLauncher() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("app.com.kilib2b");
        // The launcher's class is loaded by reflection and cast to WebviewActivity, so setup fails
        // here if it is another class; setup() runs the create-start-resume lifecycle.
        activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(WebviewActivity.class), intent).setup().get();
        web = shadowOf(activity.wv_webview);
    }

    private boolean back() {
        return activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
    }

    @Test
    public void startLoadsTheShop() {
        assertEquals("https://www.b2bshop.example/", web.getLastLoadedUrl());
        assertTrue(activity.wv_webview.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void backStepsBackAndClosesOnMobileHome() {
        // History becomes home then list page, so back has an earlier entry to return to.
        web.pushEntryToHistory(web.getLastLoadedUrl());
        web.pushEntryToHistory("https://www.b2bshop.example/list.html");
        assertTrue(back());
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        // With the mobile page current, back is expected to finish instead of going back.
        web.pushEntryToHistory("https://www.b2bshop.example/mobile.html");
        back();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backOnFirstPageCloses() {
        // With no pushed history, back still reports the key as handled and closes.
        assertTrue(back());
        assertTrue(activity.isFinishing());
    }
}
