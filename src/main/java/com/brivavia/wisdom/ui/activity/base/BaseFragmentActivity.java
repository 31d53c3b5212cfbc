package com.brivavia.wisdom.ui.activity.base;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * Base FragmentActivity whose only added behaviour is wrapping the base context with
 * ViewPumpContextWrapper in attachBaseContext, so views that subclasses inflate pass through
 * ViewPump.
 */
public class BaseFragmentActivity extends FragmentActivity {

    public BaseFragmentActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

}
