/*
 * Hosts the teacher's sign-in statistics screen: after ButterKnife binds the header and the tab
 * bar, it reads the department role, obtains a SignStatisticViewModel scoped to this activity and
 * fills a bottom tab bar with three fragments, a team statistics tab, a dorm-alone class list tab
 * and TeacherSettingFragment. setIndex lets code that holds this activity switch tabs, and the
 * back button closes it. initConstants must run before initFragment, because the tab colours are
 * read through context.
 */
package com.brivavia.wisdom.ui.activity.student.sign.newStatistic;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjm.bottomtabbar.BottomTabBar;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.student.dormAlone.DormAloneStatisticClassListFragment;
import com.brivavia.wisdom.ui.activity.student.sign.SignStatisticViewModel;
import com.brivavia.wisdom.ui.activity.student.sign.SignTeamStatFragment;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;

public class TeacherSignShowActivity extends BaseActivity {

    @BindView(R.id.bottom_tab)
    BottomTabBar bottomTab;
    @BindView(R.id.header_title)
    TextView header_title;
    @BindView(R.id.header_back)
    TextView header_back;
    @BindView(R.id.header_right)
    TextView header_right;

    private Context context;
    private String mUid;
    private int role;
    private SharedPreferences preferences;
    /**
     * Obtained from ViewModelProvider(this), so it survives configuration changes and any fragment
     * that asks the activity's provider receives this same instance.
     */
    private SignStatisticViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_sign_show);
        // Binding must come before initFragment, which writes to header_title.
        ButterKnife.bind(this);
        initConstants();
        initFragment();
    }

    private void initConstants() {
        context = this;
        preferences = getSharedPreferences("info", MODE_PRIVATE);
        role = JUtils.getDepartRoleType(context);
        viewModel = new ViewModelProvider(this).get(SignStatisticViewModel.class);
        bottomTab = findViewById(R.id.bottom_tab);
    }

    private void initFragment() {
        header_title.setText(R.string.main54);
        // Any exception while building the tabs is printed and swallowed, so the screen still
        // opens, possibly with an incomplete tab bar.
        try {
            bottomTab.init(getSupportFragmentManager())
                    .setFontSize(12)
                    .setTabPadding(5f, 5, 5)
                    .setImgSize(20, 20)
                    .setChangeColor(ContextCompat.getColor(context, R.color.main_color), ContextCompat.getColor(context, R.color.gray2))
                    .addTabItem("统计", R.drawable.ic_pie_chart, SignTeamStatFragment.class)
                    .addTabItem("独居统计", R.drawable.ic_pie_chart_split, DormAloneStatisticClassListFragment.class)
                    .addTabItem("设置", R.drawable.ic_settings_gray, TeacherSettingFragment.class)
                    .setTabBarBackgroundColor(Color.WHITE)
                    .isShowDivider(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * value goes straight to BottomTabBar.setCurrentTab; the tabs were added in the order
     * statistics, dorm-alone list, settings.
     */
    public void setIndex(int value) {
        bottomTab.setCurrentTab(value);
    }

    @OnClick({R.id.header_back})
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.header_back) {
            // finish runs only when ToolUtils.isFastClickAction returns true for this view id, so
            // its verdict decides whether a press closes the screen.
            if (ToolUtils.isFastClickAction(viewId)) {
                finish();
            }
        }
    }
}
