// Stand-in for the XUI library (not served): only XToast's shared settings, which the app changes;
// the app shows no XToast, so nothing reads them.
package com.xuexiang.xui.widget.toast;

import android.view.Gravity;

public final class XToast {
    private XToast() {
    }

    public static final class Config {
        private static final int DEFAULT_GRAVITY = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        private static final Config INSTANCE = new Config();
        private int gravity = DEFAULT_GRAVITY;

        private Config() {
        }

        public static Config get() {
            return INSTANCE;
        }

        public Config setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Config resetGravity() {
            gravity = DEFAULT_GRAVITY;
            return this;
        }
    }
}
