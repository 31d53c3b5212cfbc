/*
 * Screen that relies wholly on AbsRFixDevActivity; its onCreate only passes the saved state to the
 * parent.
 */
package com.brivavia.wisdom.ui.activity.base;

import android.os.Bundle;

import com.tencent.rfix.lib.dev.AbsRFixDevActivity;

public class RFixDevActivity extends AbsRFixDevActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
