/*
 * Hosts a three-tab bottom bar: a statistics tab, a living-alone statistics tab, and the
 * AcademicLeaderSettingFragment settings tab. A header above it has a back button and a right-hand
 * button that opens SignStatActivity. onCreate sets the layout, binds the views, loads
 * preferences, role and a SignStatisticViewModel, and then builds the tabs. setIndex lets other
 * code switch tabs by position.
 */
package com.brivavia.wisdom.ui.activity.student.sign.newStatistic;

import android.content.Context;
import android.content.Intent;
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
import com.brivavia.wisdom.ui.activity.student.dormAlone.DormAloneStatisticAcademicGradeFragment;
import com.brivavia.wisdom.ui.activity.student.sign.SignAcademicStatistic1Fragment;
import com.brivavia.wisdom.ui.activity.student.sign.SignStatActivity;
import com.brivavia.wisdom.ui.activity.student.sign.SignStatisticViewModel;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;

public class AcademicSignShowActivity extends BaseActivity {
    @BindView(R.id.header_back)
    TextView header_back;
    @BindView(R.id.header_title)
    TextView header_title;
    @BindView(R.id.header_right)
    TextView header_right;
    @BindView(R.id.bottom_tab)
    BottomTabBar bottomTab;

    private Context context;
    private int role;
    private String mUid;
    private SharedPreferences preferences;

    /**
     * The ViewModelProvider is scoped to this activity, so the model survives configuration
     * changes and is the same instance for anything that requests it from this activity.
     */
    private SignStatisticViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_sign_show);
        // Binding must come before initFragment, which writes to header_title and header_right.
        ButterKnife.bind(this);

        initConstants();

        initFragment();
    }

    private void initConstants() {
        context = this;
        preferences = getSharedPreferences("info", Context.MODE_PRIVATE);
        role = JUtils.getDepartRoleType(context);

        viewModel = new ViewModelProvider(this).get(SignStatisticViewModel.class);

        bottomTab = (BottomTabBar) findViewById(R.id.bottom_tab);
    }

    private void initFragment() {
        header_title.setText(R.string.main54);
        // The right header text is set and made visible here, turning it into the button that
        // opens SignStatActivity.
        header_right.setText("详情");

        header_right.setVisibility(View.VISIBLE);
        try{
            // Tab positions follow the order of addTabItem: 0 statistics, 1 living-alone
            // statistics, 2 settings. Any exception during setup is only printed, so the activity
            // still opens.
            bottomTab.init(getSupportFragmentManager()).setFontSize(12).setTabPadding(5, 5, 5).setImgSize(20, 20)
                    .setChangeColor(ContextCompat.getColor(context, R.color.main_color), ContextCompat.getColor(context, R.color.gray2))
                    .addTabItem("统计", R.drawable.ic_pie_chart, SignAcademicStatistic1Fragment.class)
                    .addTabItem("独居统计", R.drawable.ic_pie_chart_split, DormAloneStatisticAcademicGradeFragment.class)
                    .addTabItem("设置", R.drawable.ic_settings_gray, AcademicLeaderSettingFragment.class)
                    .setTabBarBackgroundColor(Color.WHITE).isShowDivider(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * index is a tab position as fixed by the addTabItem order in initFragment, so only 0 to 2
     * name a tab.
     */
    public void setIndex(int index){
        bottomTab.setCurrentTab(index);
    }

    @OnClick({R.id.header_back, R.id.header_right})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.header_back:{
                // The activity finishes only when isFastClickAction returns true for this id;
                // otherwise the tap is ignored.
                if (ToolUtils.isFastClickAction(view.getId())) {
                    finish();
                }
            }break;
            case R.id.header_right:{
                if (ToolUtils.isFastClickAction(view.getId())) {
                    mContext.startActivity(new Intent(mContext, SignStatActivity.class));
                }
            }break;
        }
    }
}
