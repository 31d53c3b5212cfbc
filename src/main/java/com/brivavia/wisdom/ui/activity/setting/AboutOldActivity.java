/*
 * Older variant of the "About us" screen using its own layout: it sets the header title, shows the
 * back view and writes the version name into the version label. The back view is its only click
 * target and closes the screen.
 */
package com.brivavia.wisdom.ui.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.utils.Utils;

/**
 * 关于我们
 */

public class AboutOldActivity extends BaseActivity {
    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.about_version)
    TextView aboutVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_about_old);
        ButterKnife.bind(this);
        headerTitle.setText("关于我们");
        headerBack.setVisibility(View.VISIBLE);
        // The label is the fixed prefix followed by whatever Utils.getVersionName returns for this
        // context.
        aboutVersion.setText("版本:" + Utils.getVersionName(this));
    }

    /**
     * Bound to the back view only; it finishes the activity.
     */
    @OnClick(R.id.header_back)
    public void onViewClicked() {
        finish();
    }
}
