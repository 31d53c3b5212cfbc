/*
 * Drives BrowserActivity under Robolectric. A plain Activity dispatches through StartActUtils, and
 * the intent it records launches the browser. findWebView then digs the page out of the decor view
 * so that its shadow can be queried. The first test calls the registered JavaScript interface by
 * reflection and checks which native screen each event starts. The second test feeds a scan result
 * into onActivityResult and reads back the JavaScript the page was asked to evaluate.
 */
package com.brivavia.wisdom.hall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.brivavia.wisdom.MainActivity;
import com.brivavia.wisdom.bean.kotlin.LocalScanInfo;
import com.brivavia.wisdom.ui.activity.basicFunction.browser.BrowserActivity;
import com.brivavia.wisdom.ui.activity.h5.message.ServiceMessageListActivity;
import com.brivavia.wisdom.utils.StartActUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.Gson;
import com.huawei.hms.ml.scan.HmsScan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

/** An H5 page in BrowserActivity calling the native bridge AndroidInterface.onEvent. */
@RunWith(RobolectricTestRunner.class)
public class BrowserActivityBridgeTest {

    /**
     * Searches the view tree depth-first and returns the first WebView in child order, or null
     * when neither the view nor any descendant is one; a screen holding two WebViews yields the
     * earlier one.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void pageLoadsTheDispatchedUrlAndItsEventsOpenNativeScreens() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        StartActUtils.startActivityUtil(home, "90");
        Intent intent = shadowOf(home).getNextStartedActivity();
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();

        WebView page = findWebView(browser.getWindow().getDecorView());
        // The page must have loaded exactly the data string of the dispatched intent, so any
        // change the browser makes to the URL fails here.
        assertEquals(intent.getDataString(), shadowOf(page).getLastLoadedUrl());
        Object bridge = shadowOf(page).getJavascriptInterface("AndroidInterface");
        // The bridge is typed only as Object here, so onEvent is looked up by its two String
        // parameters; getMethod finds public methods only, and a renamed or re-typed method fails
        // with NoSuchMethodException.
        Method onEvent = bridge.getClass().getMethod("onEvent", String.class, String.class);
        onEvent.setAccessible(true);

        // Lets more than one second pass after launch before the first event, as the other tests
        // do before a tap.
        Thread.sleep(1100);
        onEvent.invoke(bridge, BrowserActivity.EVENT_START_ORIGIN_BUSINESS, "{\"id\":\"7301\"}");
        // Runs whatever the bridge posted to the main looper, so the started activity is recorded
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ServiceMessageListActivity.class.getName(),
                shadowOf(browser).getNextStartedActivity().getComponent().getClassName());

        // This event takes an empty payload; it must both start MainActivity and finish the
        // browser.
        onEvent.invoke(bridge, BrowserActivity.EVENT_START_MIAN_ACTIVITY, "");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(browser).getNextStartedActivity().getComponent().getClassName());
        assertTrue(browser.isFinishing());
    }

    @Test
    public void aScannedCodeReachesThePageWhole() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        StartActUtils.startActivityUtil(home, "90");
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        WebView page = findWebView(browser.getWindow().getDecorView());

        // The scanner the page started answers with a code whose text holds an apostrophe.
        String text = "Tom's seat 12";
        // onActivityResult is protected, so it is fetched with getDeclaredMethod on
        // BrowserActivity and made accessible; this lookup succeeds only while BrowserActivity
        // declares its own override.
        Method result = BrowserActivity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        result.setAccessible(true);
        result.invoke(browser, 50001, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT_CODE", 0).putExtra("SCAN_RESULT", new HmsScan(text, HmsScan.QRCODE_SCAN_TYPE, 0)));

        // The evaluated call has the form javascript:<event>(<argument>), where the argument is a
        // JSON string literal; Gson unwraps it to a String that is itself LocalScanInfo JSON, and
        // "Tom's seat 12" must come through both layers with its apostrophe intact.
        String call = shadowOf(page).getLastEvaluatedJavascript();
        String start = "javascript:" + BrowserActivity.EVENT_SCAN_QR_CODE + "(";
        assertTrue(call, call.startsWith(start) && call.endsWith(")"));
        String argument = new Gson().fromJson(call.substring(start.length(), call.length() - 1), String.class);
        assertEquals(text, GsonUtils.fromJson(argument, LocalScanInfo.class).getOriginalValue());
    }
}
