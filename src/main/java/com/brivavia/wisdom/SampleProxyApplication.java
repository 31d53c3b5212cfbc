/*
 * Proxy application that names JApp as the real application for RFix loading.
 */
package com.brivavia.wisdom;

import com.tencent.rfix.loader.app.RFixProxyApplication;

public class SampleProxyApplication extends RFixProxyApplication {
    public SampleProxyApplication() {
        super("com.brivavia.wisdom.JApp", null);
    }
}
