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
import com.brivavia.wisdom.ui.activity.basicFunction.browser.BrowserActivity;
import com.brivavia.wisdom.ui.activity.h5.message.ServiceMessageListActivity;
import com.brivavia.wisdom.utils.StartActUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

/** An H5 page in BrowserActivity calling the native bridge AndroidInterface.onEvent. */
@RunWith(RobolectricTestRunner.class)
public class BrowserActivityBridgeTest {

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
        assertEquals(intent.getDataString(), shadowOf(page).getLastLoadedUrl());
        Object bridge = shadowOf(page).getJavascriptInterface("AndroidInterface");
        Method onEvent = bridge.getClass().getMethod("onEvent", String.class, String.class);
        onEvent.setAccessible(true);

        Thread.sleep(1100);
        onEvent.invoke(bridge, BrowserActivity.EVENT_START_ORIGIN_BUSINESS, "{\"id\":\"7301\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ServiceMessageListActivity.class.getName(),
                shadowOf(browser).getNextStartedActivity().getComponent().getClassName());

        onEvent.invoke(bridge, BrowserActivity.EVENT_START_MIAN_ACTIVITY, "");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(browser).getNextStartedActivity().getComponent().getClassName());
        assertTrue(browser.isFinishing());
    }
}
